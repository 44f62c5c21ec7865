/*
 * Click listener that creates a Facebook platform instance, using the activity as context, and
 * hands it to LoginActivity.loginWithPlatform to start the login.
 */
package unnamed;

import android.view.View;

import cn.sharesdk.facebook.Facebook;

import com.zalriro.flypowersmart.activity.LoginActivity;

public class FacebookLoginClickListener implements android.view.View.OnClickListener {

	final LoginActivity context;
	
	public FacebookLoginClickListener(LoginActivity context){
		this.context = context;
	}

		@Override
		public void onClick(View arg0) {
			LoginActivity.loginWithPlatform(context, new Facebook(context));
		}
	}
