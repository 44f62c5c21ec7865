/*
 * Processes the login response: a failure shows its message in a toast. A ret of 0 persists the
 * client's cookies to a preference-backed store, takes uid from the cookie of that name and
 * records errDesc as token, own id and member id. It then queues UserInfoFetcher on the app's
 * mainHandler and switches to the main activity.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class LoginSuccessCallback extends RequestCallBack<String>{
	
	/**
	 * Client used for the login request. Its cookie store holds the new session, and the follow-up
	 * fetch reuses it.
	 */
	private final HttpUtils utils;
	final LoginActivity context;
	
	public LoginSuccessCallback(LoginActivity context, HttpUtils utils){
		super();
		this.context = context;
		this.utils = utils;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Toast.makeText(context, arg1, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		
		InfoBean loginInfo = new Gson().fromJson(arg0.result, InfoBean.class);
		// Gson yields null for an empty body. A ret that is numeric but not 0 does nothing.
		if (null != loginInfo && Integer.parseInt(loginInfo.ret) == 0) {
			// ProtocolUtils gets the live client store so later requests can reach the session.
			ProtocolUtils.cookieStore = ((DefaultHttpClient)utils.getHttpClient()).getCookieStore();
			List<Cookie> cookies = ((DefaultHttpClient)utils.getHttpClient()).getCookieStore().getCookies();
			PreferencesCookieStore cookieStore = new PreferencesCookieStore(LoginActivity.getApp());
			// The preference store is emptied before copying, so it ends up holding only this
			// login's cookies.
			cookieStore.clear();
			for (Cookie cookie : cookies) {
				cookieStore.addCookie(cookie);
				// The uid cookie's value becomes ProtocolUtils.uid. With duplicates, the last one
				// seen is kept.
				if (cookie.getName().contentEquals("uid"))
				{
					ProtocolUtils.uid = cookie.getValue();
				}
			}
			// errDesc is stored twice, as token and as myselfid, before the static fields are set.
			PreferenceUtils.putString(LoginActivity.getApp(), "token", loginInfo.errDesc);
			PreferenceUtils.putString(LoginActivity.getApp(), "myselfid", loginInfo.errDesc);
			
			MyApplication.currentMemberId = loginInfo.errDesc;
			
			Logger.log("======================",("info2.errDesc=2="));
			ProtocolUtils.userId = loginInfo.errDesc;
			
			// The profile fetch runs independently and the activity switch is not delayed by it.
			LoginActivity.getApp().mainHandler.execute(new UserInfoFetcher(this, utils));
			LoginActivity.gotoMainActivityOf(context);
		}
	}
	
}
