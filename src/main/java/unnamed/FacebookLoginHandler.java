/*
 * Runs Facebook registration on the handler's thread. ShareSdkLoginListener sends message 0 after
 * filling the activity's fb fields, and this handler passes the token, open id, gender, name and
 * icon to thirdPartyRegister. Any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.LoginActivity;

public class FacebookLoginHandler extends Handler{

		final LoginActivity context;
		
		public FacebookLoginHandler(LoginActivity context){
			super();
			this.context = context;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				context.thirdPartyRegister("http://appserv.example/BadmintonLoginController/facebookLogin", context.fbToken, context.openId, "5", context.fbGender, context.fbUserName, context.fbIconUrl);
				break;
			default:
				break;
			}
		}
	}
