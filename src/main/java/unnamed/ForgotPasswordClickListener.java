/*
 * Click listener that opens ForgotPasswordActivity from LoginActivity with an explicit intent. The
 * login activity is not finished, so it stays underneath on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.ForgotPasswordActivity;
import com.zalriro.flypowersmart.activity.LoginActivity;

public class ForgotPasswordClickListener implements View.OnClickListener{

	final LoginActivity context;
	
	public ForgotPasswordClickListener(LoginActivity context){
		this.context = context;
	}
	
		@Override
		public void onClick(View arg0) {
			Intent intent=new Intent(context,ForgotPasswordActivity.class);
			context.startActivity(intent);
		}	
	}
