/*
 * Handles the reply to an email login. A body containing a "ret" of "0" counts as success. The
 * session cookies are then shared through ProtocolUtils and persisted, the token is saved, and the
 * activity loads the profile, moves to the main screen and closes itself. Any other body shows a
 * wrong-password toast; a transport failure shows the error message in a toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class LoginCallback2 extends RequestCallBack<String> {
	final LoginActivity activity;

	private final HttpUtils utils;

	public LoginCallback2(LoginActivity loginActivity, HttpUtils httpUtils) {
		this.activity = loginActivity;
		this.utils = httpUtils;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (LoginActivity.getPopupWindow(activity) != null) {
			LoginActivity.getPopupWindow(activity).dismiss();
		}
		Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {

		Log.d("===================alex", response.result);
		// Success is found by a substring test on the raw body rather than by parsing, so the
		// exact quoting and spacing of "ret":"0" matters.
		if (response.result.contains("\"ret\":\"0\"")) {
			if (LoginActivity.getPopupWindow(activity) != null) {
				LoginActivity.getPopupWindow(activity).dismiss();
			}
			DefaultHttpClient httpClient = (DefaultHttpClient) utils
					.getHttpClient();
			// The live store is shared through ProtocolUtils for later requests, and a
			// PreferencesCookieStore copy is written to preferences; clearing it first keeps only
			// this login's cookies there.
			ProtocolUtils.cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = httpClient.getCookieStore().getCookies();
			PreferencesCookieStore cookiesStore = new PreferencesCookieStore(
					activity.getApplicationContext());
			cookiesStore.clear();
			for (Cookie c : cookies) {

				cookiesStore.addCookie(c);

				// The cookie named uid is also kept on its own; if several have that name, the
				// last one wins.
				if (c.getName().contentEquals("uid")) {
					ProtocolUtils.uid = c.getValue();
				}

			}

			// On success the reply's errDesc field carries the token, which is saved under
			// "token".
			InfoBean bean = (InfoBean) NumberUtils.fromJson(response.result,
					new InfoBean());
			ProtocolUtils.userId = bean.errDesc;

			PreferenceUtils.put(activity.getApplicationContext(), "token",
					ProtocolUtils.userId);

			MobclickAgent.onEvent(activity.getApplicationContext(),
					"LoginEmail");
			// Profile load, navigation and teardown run in this order, so the activity is
			// destroyed last.
			LoginActivity.loadProfileOf(activity);
			LoginActivity.gotoMainActivityOf(activity);

			LoginActivity.destroyActivity(activity);
		} else {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.user_prompt_login_password_error), Toast.LENGTH_LONG).show();
		}
	}
}
