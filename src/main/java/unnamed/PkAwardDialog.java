/*
 * Shows a PK award result: the difference and the previous rank from the PKAwardBean, framed by
 * string resources, with a close button. The window is sized to its content and centred. Closing
 * dismisses the dialog and posts a ListItem on the default EventBus for subscribers elsewhere.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import de.greenrobot.event.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.PKAwardBean;

public class PkAwardDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageButton closeButton;
    private TextView diffView;
    private TextView preNumberView;
    private PKAwardBean award;

    public PkAwardDialog(Context context, int theme, PKAwardBean award) {
        super(context, theme);
        this.context = context;
        this.award = award;
    }

    /**
     * Runs from onCreate after setContentView, because called earlier findViewById would not find
     * these views. The award must be non-null and have an errDesc, since both texts read from it.
     */
    private void bindViews() {
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        diffView = (TextView) findViewById(R.id.tv_pk_award_diff);
        preNumberView = (TextView) findViewById(R.id.tv_pk_award_number);

        closeButton.setOnClickListener(this);
        // The difference sits between a prefix string and a suffix string, for example prefix +
        // "5" + suffix when getDiff() yields 5.
        String diff = context.getString(R.string.pk_award_diff_prefix) + award.getErrDesc().getDiff() + context
                .getString(R.string.pk_award_diff_suffix);
        this.diffView.setText(diff);
        String number = context.getString(R.string.pk_award_previous_rank) + award.getErrDesc()
                .getPreNumber();
        this.preNumberView.setText(number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The event is posted after the dialog is dismissed, so subscribers react once the
            // dialog is closing.
            case R.id.btn_close:
                this.dismiss();
                EventBus.getDefault().post(new ListItem("0", 1, 9));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pk_reward);
        bindViews();
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogWindowAnim);
        window.setGravity(Gravity.CENTER);
        super.show();
    }
}
