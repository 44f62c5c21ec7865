/*
 * Submit handler that reads the trimmed account text, then either submits it through the activity
 * or explains the rejection with a long toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ForgotPasswordActivity;

public class ForgotPasswordSubmitListener implements View.OnClickListener{
    final ForgotPasswordActivity activity;

    public ForgotPasswordSubmitListener(ForgotPasswordActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view){
        String account = ForgotPasswordActivity.getAccountEdit(activity).getText().toString().trim();
        
        // Validation runs first, so an empty entry reaches the empty-user toast only when
        // isValidAccount rejects it. Any other rejected text gets the invalid-user toast.
        if(activity.isValidAccount(account)) {
            activity.submitAccount(account);
        } else if((account == null || account.contentEquals("")))
        	Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.str_null_user), Toast.LENGTH_LONG).show();
        else{
        	Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.str_invalid_user), Toast.LENGTH_LONG).show();
        }
    }
}
