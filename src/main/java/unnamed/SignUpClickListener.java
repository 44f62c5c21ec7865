/*
 * Sign-up button listener that starts SignActivityEn from LoginActivity with an explicit intent,
 * leaving the login screen in place underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.activity.SignActivityEn;

public class SignUpClickListener implements View.OnClickListener{
	
	final LoginActivity context;
	
	public SignUpClickListener(LoginActivity context){
		this.context = context;
	}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context,SignActivityEn.class);
			context.startActivity(intent);
		}
	}
