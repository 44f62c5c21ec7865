/*
 * Runs the older sign-in screen, and skips it when cookies from an earlier login are kept.
 * onCreate wires each button to a listener holding this activity, opens the area database and
 * registers the SMS event handler. It then calls restoreLogin, which either asks the server to
 * refresh the session or restores it at once and leaves for the main screen. The request methods
 * build xUtils POST parameters and hand each answer to a callback; the helpers read and write the
 * private fields through the static accessors below. onDestroy releases the SMS handler, timer and
 * popup.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import unnamed.AreaDatabaseLoader;
import unnamed.CountdownHandler;
import unnamed.CountdownTask2;
import unnamed.FacebookLoginClickListener;
import unnamed.FacebookLoginHandler;
import unnamed.ForgotPasswordClickListener;
import unnamed.LoadUserInfoTask;
import unnamed.LoginCallback2;
import unnamed.LoginClickListener;
import unnamed.LoginDebugCallback;
import unnamed.LoginSuccessCallback;
import unnamed.NumberUtils;
import unnamed.NoOpTouchListener3;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.QqLoginClickListener;
import unnamed.RefreshCallback;
import unnamed.SendCodeClickListener;
import unnamed.SendCodeClickListener2;
import unnamed.ShareLoginListener2;
import unnamed.ShareSdkLoginListener;
import unnamed.SignUpClickListener;
import unnamed.SmsEventHandler;
import unnamed.WechatLoginClickListener;

/**
 * The older login screen: e-mail and password (/MemberController/Login), phone number with an SMS
 * code and an optional invite code (/BadmintonLoginController/phoneVerify), and Facebook, QQ and
 * WeChat through ShareSDK. Its helpers in `unnamed` reach its fields through the static accessors.
 */
public class LoginActivity extends Activity {

	/**
	 * Static so that the static helpers and thirdPartyParams can read brandPrefix and mainHandler.
	 * It is set only in onCreate, so they rely on an instance having been created first.
	 */
	private static MyApplication app;
	/**
	 * Static, so a country picked on one instance stays for later instances of the screen; it
	 * starts as "86".
	 */
	private static String countryCode = "86";

	/**
	 * Shared by the password login and the session restore: triggerRestoreSession puts the kept
	 * cookies into this client's cookie store, and login hands the same client to LoginCallback2.
	 */
	public HttpUtils client = new HttpUtils();
	/** Seconds left before another SMS code may be asked for. */
	public int countdown = 60;
	/** Facebook login: message 0 sends the profile the listener stored below. */
	public Handler handler;
	/** Countdown ticks of the code button. */
	public Handler countdownHandler;
	public String phoneNumber = "";
	// Facebook profile, filled by ShareSdkLoginListener
	public String fbToken;
	public String openId;
	public String fbGender;
	public String fbIconUrl;
	public String fbUserName;

	private EditText usernameInput;
	private EditText passwordInput;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText inviteCodeInput;
	private Button codeButton;
	private PopupWindow popupWindow;
	private Timer timer;
	private TimerTask countdownTask;
	private SmsEventHandler smsEventHandler;
	private SQLiteDatabase database;
	private Configuration configuration;
	private String verifyCode = "";
	// profile read after login (see the accessors' users)
	private String profileUserName;
	private String profileIcon;
	private int profileSex;
	private int profileAge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication) getApplication();
		ShareSDK.initSDK(this);
		setContentView(R.layout.activity_login_old);
		handler = new FacebookLoginHandler(this);
		countdownHandler = new CountdownHandler(this);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		phoneInput = (EditText) findViewById(R.id.login_phone);
		codeInput = (EditText) findViewById(R.id.login_code);
		inviteCodeInput = (EditText) findViewById(R.id.login_invite_code);
		codeButton = (Button) findViewById(R.id.login_get_code);
		findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.login_forgot).setOnClickListener(new ForgotPasswordClickListener(this));
		findViewById(R.id.login_sign_up).setOnClickListener(new SignUpClickListener(this));
		findViewById(R.id.login_facebook).setOnClickListener(new FacebookLoginClickListener(this));
		findViewById(R.id.login_qq).setOnClickListener(new QqLoginClickListener(this));
		findViewById(R.id.login_wechat).setOnClickListener(new WechatLoginClickListener(this));
		// The phone login listener is given the code field itself, not its text.
		findViewById(R.id.login_phone_button).setOnClickListener(new SendCodeClickListener2(this, codeInput));
		// the number is the one typed when the button is pressed
		codeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SendCodeClickListener(LoginActivity.this, phoneInput.getText().toString().trim()).onClick(v);
			}
		});
		usernameInput.setOnTouchListener(new NoOpTouchListener3(this));
		// area.db (country codes of the SMS login) is copied from the raw resource on first use
		AreaDatabaseLoader areas = new AreaDatabaseLoader(this);
		// Opened and closed at once, because only the side effect of opening is wanted here.
		areas.open();
		areas.close();
		smsEventHandler = new SmsEventHandler(this);
		// Registered on each create and unregistered in onDestroy, so events stop once the screen
		// is gone.
		SMSSDK.registerEventHandler(smsEventHandler);
		// Runs last, after every view and handler is set up, because the restore path can finish
		// the activity at once.
		restoreLogin();
	}

	/** A member whose cookies are kept is let in again: refreshed once a day, else restored. */
	private void restoreLogin() {
		List<Cookie> cookies = new PreferencesCookieStore(this).getCookies();
		// No kept cookies means no earlier login, so the form stays for the user.
		if (cookies.isEmpty()) {
			return;
		}
		// Compares the stored day of the month with today's; a missing value defaults to today and
		// so never triggers a refresh. With 14 stored and today the 15th, refreshLogin is sent;
		// with 15 stored and today the 15th, the session is restored straight away.
		if (PreferenceUtils.getInt(this, "refreshdate", new Date().getDate()) != new Date().getDate()) {
			HttpUtils utils = new HttpUtils();
			// The refresh request carries the kept cookies, and RefreshCallback handles the
			// answer.
			utils.configCookieStore(new PreferencesCookieStore(this));
			utils.send(HttpMethod.POST, "http://appserv.example/BadmintonLoginController/refreshLogin", new RefreshCallback(this));
		} else {
			triggerRestoreSession(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration, timer and popup made while the screen was open; the popup is
		// dismissed so that its window does not outlive the activity.
		SMSSDK.unregisterEventHandler(smsEventHandler);
		if (timer != null) {
			timer.cancel();
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	/** E-mail (or phone) and password login. */
	public void login() {
		// The progress popup is shown before the request is sent; nothing here hides it again, and
		// the callback can reach it through getPopupWindow.
		showPopupOn(this, usernameInput);
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", usernameInput.getText().toString().trim());
		params.addBodyParameter("password", passwordInput.getText().toString().trim());
		params.addBodyParameter("type", "0");
		// If the version lookup fails, the value stays empty and the server gets just "Android";
		// version 2.1 would be sent as "Android2.1".
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.addBodyParameter("version", "Android" + version);
		// The same client that sends the request is also handed to LoginCallback2.
		client.send(HttpMethod.POST, "https://appserv.example/MemberController/Login", params, new LoginCallback2(this, client));
	}

	/** Starts the 60 s countdown of the code button. */
	public void startCountdown() {
		// Each start resets the count to 60 and schedules a fresh task that fires at once and then
		// every 1000 ms. The Timer is made once and reused.
		countdown = 60;
		if (timer == null) {
			timer = new Timer();
		}
		countdownTask = new CountdownTask2(this);
		timer.schedule(countdownTask, 0, 1000);
	}

	public void authorize(Platform platform) {
		// The listener is set before authorize so that the result of the platform's authorisation
		// reaches ShareLoginListener2.
		platform.setPlatformActionListener(new ShareLoginListener2(this));
		platform.authorize();
	}

	/** QQ/WeChat: the platform's token and open id (old form: sdkVersion, no appVersion; errDesc = member id). */
	public void thirdPartyLogin(String url, String accessToken, String openId, String type) {
		// QQ and WeChat send the shared parameters only, and the answer goes to
		// LoginSuccessCallback with this request's own HttpUtils.
		RequestParams params = thirdPartyParams(accessToken, openId, type);
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, new LoginSuccessCallback(this, utils));
	}

	/** Facebook: as thirdPartyLogin, with the profile. */
	public void thirdPartyRegister(String url, String accessToken, String openId, String type, String gender, String name,
			String iconUrl) {
		// Facebook adds sex, userName and icon to the shared parameters, and its answer goes to
		// LoginDebugCallback instead.
		RequestParams params = thirdPartyParams(accessToken, openId, type);
		params.addBodyParameter("sex", gender);
		params.addBodyParameter("userName", name);
		params.addBodyParameter("icon", iconUrl);
		HttpUtils utils = new HttpUtils();
		utils.send(HttpMethod.POST, url, params, new LoginDebugCallback(this, utils));
	}

	/**
	 * Builds the common body of both third-party requests. inviteCode is read untrimmed, unlike
	 * the password-login fields, and is sent as an empty string when the field is blank.
	 */
	private RequestParams thirdPartyParams(String accessToken, String openId, String type) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", accessToken);
		params.addBodyParameter("openId", openId);
		params.addBodyParameter("type", type);
		params.addBodyParameter("oemType", app.brandPrefix);
		params.addBodyParameter("systemVersion", "Android");
		params.addBodyParameter("sdkVersion", "2");
		params.addBodyParameter("inviteCode", inviteCodeInput.getText().toString());
		params.addBodyParameter("apkFrom", NumberUtils.getApkFrom(this));
		return params;
	}

	public static MyApplication getApp() {
		return app;
	}

	public static String getCountryCode() {
		return countryCode;
	}

	public static void setCountryCode(String code) {
		countryCode = code;
	}

	public static void destroyActivity(LoginActivity a) {
		a.finish();
	}

	public static TimerTask getCountdownTask(LoginActivity a) {
		return a.countdownTask;
	}

	public static SQLiteDatabase getDatabase(LoginActivity a) {
		return a.database;
	}

	public static void setDatabase(LoginActivity a, SQLiteDatabase db) {
		a.database = db;
	}

	public static EditText getInviteCodeInput(LoginActivity a) {
		return a.inviteCodeInput;
	}

	public static EditText getUsernameInput(LoginActivity a) {
		return a.usernameInput;
	}

	public static EditText getPasswordInput(LoginActivity a) {
		return a.passwordInput;
	}

	public static Button getCodeButton(LoginActivity a) {
		return a.codeButton;
	}

	public static PopupWindow getPopupWindow(LoginActivity a) {
		return a.popupWindow;
	}

	public static SmsEventHandler getSmsEventHandler(LoginActivity a) {
		return a.smsEventHandler;
	}

	public static int getProfileSex(LoginActivity a) {
		return a.profileSex;
	}

	public static void setProfileSex(LoginActivity a, int i) {
		a.profileSex = i;
	}

	public static int getProfileAge(LoginActivity a) {
		return a.profileAge;
	}

	public static void setProfileAge(LoginActivity a, int i) {
		a.profileAge = i;
	}

	public static String getProfileUserName(LoginActivity a) {
		return a.profileUserName;
	}

	public static void setProfileUserName(LoginActivity a, String s) {
		a.profileUserName = s;
	}

	public static String getProfileIcon(LoginActivity a) {
		return a.profileIcon;
	}

	public static void setProfileIcon(LoginActivity a, String s) {
		a.profileIcon = s;
	}

	public static String getVerifyCode(LoginActivity a) {
		return a.verifyCode;
	}

	public static void setVerifyCode(LoginActivity a, String s) {
		a.verifyCode = s;
	}

	public static void setConfiguration(LoginActivity a, Configuration c) {
		a.configuration = c;
	}

	/**
	 * The activity argument is not used; the result is ProtocolUtils.isValidPhone alone.
	 */
	public static boolean isValidPhoneOf(LoginActivity a, String phone) {
		return ProtocolUtils.isValidPhone(phone);
	}

	/** A small progress popup over the screen while a request runs. */
	public static void showPopupOn(LoginActivity a, View anchor) {
		// The popup is made on first use and reused afterwards; it holds only a ProgressBar.
		if (a.popupWindow == null) {
			a.popupWindow = new PopupWindow(new ProgressBar(a), ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A popup that is already visible is left as it is, so repeated requests keep a single
		// popup.
		if (!a.popupWindow.isShowing()) {
			a.popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		}
	}

	public static void loginWithPlatform(LoginActivity a, Platform platform) {
		platform.setPlatformActionListener(new ShareSdkLoginListener(a));
		// showUser(null) asks the platform for the user's profile, and the result reaches
		// ShareSdkLoginListener.
		platform.showUser(null);
	}

	public static void startWechatLogin(LoginActivity a, Platform platform) {
		// Unlike loginWithPlatform, this goes through authorize, so ShareLoginListener2 gets the
		// result.
		a.authorize(platform);
	}

	public static void loadProfileOf(LoginActivity a) {
		// LoadUserInfoTask is handed to the application's mainHandler rather than run on the
		// calling thread.
		app.mainHandler.execute(new LoadUserInfoTask(a));
	}

	public static void gotoMainActivityOf(LoginActivity a) {
		Intent intent = new Intent(a, MainActivity.class);
		a.startActivity(intent);
	}

	/** Puts the kept cookies back in use and opens the main screen. */
	public static void triggerRestoreSession(LoginActivity a) {
		List<Cookie> cookies = new PreferencesCookieStore(a).getCookies();
		// The client's cookie store becomes the shared ProtocolUtils.cookieStore before the loop,
		// so the kept cookies land in the store that later requests use; ModifyDeviceNameActivity
		// sends with it.
		ProtocolUtils.cookieStore = ((DefaultHttpClient) a.client.getHttpClient()).getCookieStore();
		for (Cookie c : cookies) {
			ProtocolUtils.cookieStore.addCookie(c);
			// The value of the cookie named uid also becomes ProtocolUtils.uid; if there are
			// several such cookies, the last one wins.
			if (c.getName().contentEquals("uid")) {
				ProtocolUtils.uid = c.getValue();
			}
		}
		// userId comes from the stored token preference, not from a cookie.
		ProtocolUtils.userId = PreferenceUtils.getString(a, "token");
		// The main screen is started before this one finishes, so the back key does not return to
		// the login form.
		gotoMainActivityOf(a);
		destroyActivity(a);
	}
}
