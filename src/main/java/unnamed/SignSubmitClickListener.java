/*
 * Validates the sign-up form and asks the activity to register the account only if every check
 * passes. The checks run in a fixed order. The first one that fails shows its message and returns,
 * so the user sees one problem at a time.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SignActivityEn;

public class SignSubmitClickListener implements View.OnClickListener {
    final SignActivityEn activity;

    public SignSubmitClickListener(SignActivityEn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three fields are trimmed, so leading or trailing spaces never count toward the match
        // or the length limit.
        String usernameString = SignActivityEn.getUsernameEdit(activity).getText().toString().trim();
        String passwordString = SignActivityEn.getPasswordEdit(activity).getText().toString().trim();
        String rePassWordString = SignActivityEn.getRePasswordEdit(activity).getText().toString().trim();
        if ((usernameString == null) || (usernameString.equals(""))) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.input_username), Toast.LENGTH_LONG).show();
            return;
        }
        if (!this.activity.isValidEmail(usernameString)) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_email), Toast.LENGTH_LONG).show();
            return;
        }
        if ((passwordString == null) || (passwordString.equals(""))) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.input_password), Toast.LENGTH_LONG).show();
            return;
        }
        // Matching is checked before the password rules, so two different invalid passwords report
        // only the mismatch.
        if (!rePassWordString.contentEquals(passwordString)) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.inconsistent_password), Toast.LENGTH_LONG).show();
            return;
        }
        if (!this.activity.isValidPassword(passwordString)) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.password_constraint), Toast.LENGTH_LONG).show();
            return;
        }
        // Accepts 6 to 16 characters inclusive. For example, a 5-character password is rejected
        // and a 16-character one passes.
        if ((passwordString.length() > 16) || (passwordString.length() < 6)) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.illegal_passwordlength), Toast.LENGTH_LONG).show();
            return;
        }
        this.activity.register(usernameString, passwordString);

    }
}
