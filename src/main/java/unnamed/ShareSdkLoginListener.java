/*
 * ShareSDK authorization listener for the login screen. On completion it copies token, user id,
 * gender, icon and name from the platform's stored data into LoginActivity fields. It then sends
 * message 0 to the activity's handler so registration runs on that thread, and records an
 * analytics event. Errors and cancellation do nothing.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareSdkLoginListener implements PlatformActionListener{
	
	final LoginActivity context;
	
	public ShareSdkLoginListener(LoginActivity context){
		this.context = context;
	}

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			
		}

		@Override
		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {
			
			context.fbToken = arg0.getDb().getToken();
			context.openId = arg0.getDb().getUserId();
			context.fbGender = arg0.getDb().getUserGender();
			context.fbIconUrl = arg0.getDb().getUserIcon();
			context.fbUserName = arg0.getDb().getUserName();
			// The fields are set before sending because the handler reads them when it processes
			// message 0.
			context.handler.sendEmptyMessage(0);
			//统计
			MobclickAgent.onEvent(context.getApplicationContext(), "LoginFacebook");
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			
		}
	}
