/*
 * Shows an OK view and a cancel view and, on OK, sends the delete request for the stored postId
 * through ZalriroApi. ChoiceDialog opens it from its delete option, which it shows only when the
 * item's author is the current user.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Asks to confirm deleting the item identified by postId.
 */
public class DetailDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String postId;
    private String authorId;

    public DetailDialog(Context context, String authorId, String postId) {
        super(context, R.style.CommonDialog);
        this.postId = postId;
        this.authorId = authorId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the dialog on every click, so cancel needs no work
        // of its own, and the delete call runs after the dialog is dismissed.
        this.dismiss();
        switch (v.getId()) {
            case R.id.tv_detail_ok:
                ZalriroApi.deletePost(this.postId);
                break;
            case R.id.tv_detail_cancel:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail);
        TextView tvDetailOk = (TextView)findViewById(R.id.tv_detail_ok);
        TextView tvDetailCancel = (TextView)findViewById(R.id.tv_detail_cancel);

        tvDetailOk.setOnClickListener(this);
        tvDetailCancel.setOnClickListener(this);
    }
}
