/*
 * Login button listener. It reads both inputs and trims them, then shows a hint toast for the
 * first empty field, checking username before password. When both are filled it calls
 * LoginActivity.login().
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener{

	final LoginActivity context;
	
	public LoginClickListener(LoginActivity context){
		this.context = context;
	}
	
		@Override
		public void onClick(View arg0) {
			String username = LoginActivity.getUsernameInput(context).getText().toString().trim();
			String password = LoginActivity.getPasswordInput(context).getText().toString().trim();
			// Trimming means whitespace-only input counts as empty: "  " shows the username hint.
			if (username.contentEquals("")) {
				Toast.makeText(context.getApplicationContext(),
						context.getString(R.string.login_inputView_hint),
						Toast.LENGTH_LONG).show();
			} else if (password.contentEquals("")) {
				Toast.makeText(context.getApplicationContext(),
						context.getString(R.string.password_et_hint),
						Toast.LENGTH_LONG).show();
			} else {
				// Reached only when both trimmed fields are non-empty.
				context.login();
			}
		}
	}
