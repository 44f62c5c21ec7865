/*
 * Click listener that closes the forgot-password screen by finishing its activity, with no result
 * set and no other cleanup.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ForgotPasswordActivity;

public class ForgotPasswordCloseListener implements View.OnClickListener{
    final ForgotPasswordActivity activity;

    public ForgotPasswordCloseListener(ForgotPasswordActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view){
        activity.finish();
    }
}
