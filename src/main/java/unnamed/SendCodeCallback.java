/*
 * Handles the server's reply to a phone verification login sent by SendCodeClickListener2. The
 * JSON is parsed into an InfoBean: ret 0 means success, any other number means a wrong code, and a
 * null bean means a parse failure. Each of these shows its own toast and dismisses the popup. On
 * success the session cookies and token go to ProtocolUtils, preferences and MyApplication, and a
 * profile fetch is queued with the same HttpUtils. The SMS handler is then unregistered, and the
 * activity moves on and closes.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class SendCodeCallback extends RequestCallBack<String> {
	final SendCodeClickListener2 owner;

	/**
	 * The client that sent the request; its cookie store holds the session after a successful
	 * reply, and it is reused for the profile fetch.
	 */
	private final HttpUtils utils;

	SendCodeCallback(SendCodeClickListener2 sendCodeClickListener2,
			HttpUtils httpUtils) {
		this.owner = sendCodeClickListener2;
		this.utils = httpUtils;
	}

	public void onFailure(HttpException error, String msg) {
		Toast.makeText(
				this.owner.activity,
				ResourceUtils.getString(
						this.owner.activity.getApplicationContext(),
						R.string.user_prompt_login_remote_error),
				Toast.LENGTH_SHORT).show();
		LoginActivity.getPopupWindow(this.owner.activity).dismiss();
	}

	public void onSuccess(ResponseInfo<String> response) {
		LogUtils.w("=============返回结果======" + response.result);
		Gson gson = new Gson();
		// Gson throws on a malformed body rather than returning null; null comes back for an empty
		// body.
		InfoBean bean = gson.fromJson(response.result, InfoBean.class);

		if (bean != null) {

			// Integer.parseInt throws on a missing or non-numeric ret, so only numeric codes reach
			// the two branches; "00" also parses to 0 and counts as success.
			if (Integer.parseInt(bean.ret) == 0) {
				DefaultHttpClient httpClient = (DefaultHttpClient) utils
						.getHttpClient();
				ProtocolUtils.cookieStore = httpClient.getCookieStore();
				List<Cookie> cookies = httpClient.getCookieStore().getCookies();
				PreferencesCookieStore cookiesStore = new PreferencesCookieStore(
						this.owner.activity.getApplicationContext());
				// Clearing before copying keeps only this login's cookies in the persistent store.
				cookiesStore.clear();
				for (Cookie c : cookies) {
					cookiesStore.addCookie(c);

					if (c.getName().contentEquals("uid")) {
						ProtocolUtils.uid = c.getValue();
					}
				}
				// On success errDesc holds the token; it is saved as both myselfid and token and
				// becomes the current member id.
				ProtocolUtils.userId = bean.errDesc;

				PreferenceUtils.put(LoginActivity.getApp(), "myselfid",
						ProtocolUtils.userId);
				PreferenceUtils.put(LoginActivity.getApp(), "token",
						bean.errDesc);
				MyApplication.currentMemberId = ProtocolUtils.userId;
				Logger.d("======================", "Utils.token=***");

				MobclickAgent.onEvent(
						this.owner.activity.getApplicationContext(),
						"LoginPhone");
				Toast.makeText(
						this.owner.activity,
						ResourceUtils.getString(this.owner.activity
								.getApplicationContext(),
								R.string.user_remind_login_successfully),
						Toast.LENGTH_SHORT).show();
				LoginActivity.getPopupWindow(this.owner.activity).dismiss();
				// The task is given this callback so UserInfoRefreshCallback2 can reach the login
				// activity through parent.parent.owner.
				LoginActivity
						.getApp()
						.mainHandler
						.execute(new FetchUserInfoTask(this, this.utils));

				// The SMS event handler is unregistered only on this success path, before the
				// activity is destroyed.
				SMSSDK.unregisterEventHandler(LoginActivity
						.getSmsEventHandler(this.owner.activity));

				LoginActivity.gotoMainActivityOf(this.owner.activity);

				LoginActivity.destroyActivity(this.owner.activity);
			} else {
				Toast.makeText(
						this.owner.activity,
						ResourceUtils.getString(
								this.owner.activity.getApplicationContext(),
								R.string.user_prompt_login_verify_error),
						Toast.LENGTH_SHORT).show();
				LoginActivity.getPopupWindow(this.owner.activity).dismiss();
			}
		} else {
			Toast.makeText(
					this.owner.activity,
					ResourceUtils.getString(this.owner.activity
							.getApplicationContext(),
							R.string.user_prompt_login_parse_error),
					Toast.LENGTH_SHORT).show();
			LoginActivity.getPopupWindow(this.owner.activity).dismiss();
		}
	}
}
