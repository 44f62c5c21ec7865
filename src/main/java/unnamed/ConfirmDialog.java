/*
 * Shows one message with confirm and cancel buttons in a full-width sheet at the bottom of the
 * screen, and reports the choice through a DialogCallback2. The constructor only stores the
 * message and the callback. onCreate, which the framework runs on the first show, inflates the
 * layout and wires both buttons to onClick. Each button dismisses the dialog and notifies the
 * callback at most once.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogCallback2 callback;
    private String message;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    public ConfirmDialog(Context context, DialogCallback2 callback, String message) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_confirm);

        messageView = (TextView) findViewById(R.id.tv_message);
        messageView.setText(message);
        confirmButton = (Button) findViewById(R.id.tv_message_ok);
        cancelButton = (Button) findViewById(R.id.btn_message_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Window size, gravity and animation are set before super.show() so the first appearance
     * already uses them: the width fills the screen, the height wraps the content, and the dialog
     * is placed at the bottom.
     */
    @Override
    public void show() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Clearing the callback after its first call means a second tap, even on the other button
        // before dismissal completes, cannot report twice; with a null callback the click still
        // dismisses.
        switch (v.getId()) {
            case R.id.btn_message_cancel:
                if (callback != null) {
                    callback.cancel();
                    callback = null;
                }
                this.dismiss();
                break;
            case R.id.tv_message_ok:
                if (callback != null) {
                    callback.onConfirm();
                    callback = null;
                }
                this.dismiss();
                break;
        }
    }
}
