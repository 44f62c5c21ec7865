/*
 * Receives the result of third-party platform authorization. On completion it passes the
 * platform's stored access token and user id to the activity's thirdPartyLogin with type "1", then
 * logs an analytics event. On error it removes the platform's account, and a cancel does nothing.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareLoginListener2 implements PlatformActionListener {
	final LoginActivity activity;

	public ShareLoginListener2(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		String accessToken = platform.getDb().getToken();
		String openId = platform.getDb().getUserId();
		String loginUrl = "http://appserv.example/BadmintonLoginController/qqLoginCallBack";
		this.activity.thirdPartyLogin(loginUrl, accessToken, openId, "1");
		MobclickAgent
				.onEvent(this.activity.getApplicationContext(), "LoginQQ");
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		platform.removeAccount();
	}

}
