package unnamed;

import com.zalriro.flypowersmart.R;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Action menu for one item. Complaint opens ScoreDialog, delete opens DetailDialog, and cancel
 * only closes. The author id and post id are passed on unchanged.
 */
public class ChoiceDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String postId;
    private String authorId;

    public ChoiceDialog(Context context, String authorId, String postId) {
        super(context, R.style.CommonDialog);
        this.postId = postId;
        this.authorId = authorId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before any follow-up dialog is shown, so only one is on screen. Ids not in the
        // switch only close it.
        this.dismiss();
        switch (v.getId()) {
            case R.id.tv_message_complaint:
                new ScoreDialog(context, this.authorId, this.postId).show();
                break;
            case R.id.tv_message_delete:
                new DetailDialog(context, this.authorId, this.postId).show();
                break;
            case R.id.tv_message_cancel:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        TextView tvMessageComplaint = (TextView)findViewById(R.id.tv_message_complaint);
        TextView tvMessageDelete = (TextView)findViewById(R.id.tv_message_delete);
        TextView tvMessageCancel = (TextView)findViewById(R.id.tv_message_cancel);

        // Delete is offered only when the author is the current user. authorId must be non-null or equals
        // throws.
        if (authorId.equals(ProtocolUtils.userId)) {
            tvMessageDelete.setVisibility(View.VISIBLE);
        } else {
            tvMessageDelete.setVisibility(View.GONE);
        }


        tvMessageComplaint.setOnClickListener(this);
        tvMessageDelete.setOnClickListener(this);
        tvMessageCancel.setOnClickListener(this);
    }
}
