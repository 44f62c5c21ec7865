/*
 * Prompts the user to log in, with a login view and a cancel view shown in a full-width sheet at
 * the bottom of the screen. Login starts the AccountsLogin activity from the stored context and
 * then dismisses; cancel only dismisses. The layout and listeners are set in onCreate, and the
 * window placement in show().
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.newactivity.AccountsLogin;

public class LoginPromptDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView loginView;
    private TextView closeView;

    public LoginPromptDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_login:
                Intent intent = new Intent(context, AccountsLogin.class);
                context.startActivity(intent);
                this.dismiss();
                break;
            case R.id.tv_login_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_prompt);
        loginView = (TextView) findViewById(R.id.tv_login_login);
        closeView = (TextView) findViewById(R.id.tv_login_cancel);

        closeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
    }

    /**
     * Padding is cleared and the attributes are written before super.show() so the first display
     * already spans the full width, wraps its height, sits at the bottom and uses the dialog
     * animation style.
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
}
