/*
 * Runs the email-account login screen. It offers password login plus Facebook and Twitter
 * authorization, email registration and password recovery. Ripple completions start
 * ZalriroApi.login or LoginHelper authorization behind the loading view. Results return as
 * ListItem events on the EventBus, which stays registered from the first onResume until onDestroy.
 * On a successful flags-28 result the activity installs a LoginUserInfoTask on the application's
 * main handler, then opens MainActivity or the hand-preference setup depending on the response's
 * first-login marker. Static accessors let other classes read and write an instance's profile
 * fields and login button.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean0608;
import com.zalriro.flypowersmart.views.RippleView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;

import unnamed.AccountTextWatcher;
import unnamed.ZalriroApi;
import unnamed.ErrorMessageHelper;
import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.LoginHelper;
import unnamed.LoginUserInfoTask;
import unnamed.Logger;
import unnamed.RippleListener;

public class AccountsLoginEn extends Activity implements View.OnClickListener,
		RippleListener {

	public HttpUtils httpClient = new HttpUtils();

	private Button loginButton;

	private RippleView backButton;
	private RippleView twitterLogin;
	private RippleView facebookLogin;
	RippleView loginRipple;

	private Button passwordToggle;

	private TextView registerEmailText;
	private TextView forgotPasswordText;

	private EditText passwordInput;
	private EditText accountInput;

	private LoginHelper shareManager;

	/**
	 * These profile values are written and read only through the static accessors below; nothing
	 * else in this class uses them.
	 */
	private String profileUserName;
	private String profileIcon;

	private int profileSex;
	private int profileAge;

	private boolean passwordVisible = true;

	/**
	 * This field is static and is set from getApplication in onCreate. getApp and
	 * initAccountListener see null until the first instance is created, and every instance writes
	 * to the same field.
	 */
	private static MyApplication application = null;

	LoadingView loadingView;

	/**
	 * 绑定控件
	 * */
	private void initViews() {
		forgotPasswordText = (TextView) findViewById(R.id.login_forgot_password);
		registerEmailText = (TextView) findViewById(R.id.login_register_email);

		passwordToggle = (Button) findViewById(R.id.login_pass_state);
		backButton = (RippleView) findViewById(R.id.account_back_button);

		passwordInput = (EditText) findViewById(R.id.account_register_first_password);
		facebookLogin = (RippleView) findViewById(R.id.login_into_facebook);
		twitterLogin = (RippleView) findViewById(R.id.login_into_twitter);

		loginRipple = (RippleView) findViewById(R.id.login_button_ripple);
		loginButton = (Button) findViewById(R.id.login_login_button);

		accountInput = (EditText) findViewById(R.id.account_register_email);

		loadingView = (LoadingView) findViewById(R.id.loading);

		forgotPasswordText.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		backButton.setOnRippleCompleteListener(this);
		registerEmailText.setOnClickListener(this);
		facebookLogin.setOnRippleCompleteListener(this);
		twitterLogin.setOnRippleCompleteListener(this);
		loginRipple.setOnRippleCompleteListener(this);

		loginButton.setEnabled(false);
		// The button starts disabled with translucent white text: ARGB alpha 0x4c out of 0xff,
		// about 30 percent. getLoginButton exposes the button to code outside the class.
		loginButton.setTextColor(Color.parseColor("#4cFFFFFF"));

		passwordInput.addTextChangedListener(new AccountTextWatcher(this));
	}

	private void initAccountListener() {

		// Replaces the listener on the shared application's mainHandler with a task built from
		// this activity. It relies on onCreate having set application first.
		application.mainHandler.setListener(new LoginUserInfoTask(this));
	}

	/**
	 * Each accessor takes the instance as an argument and reads or writes its private field
	 * directly, with no null check on the instance.
	 */
	public static int getProfileSex(AccountsLoginEn login) {
		return login.profileSex;
	}

	public static Button getLoginButton(AccountsLoginEn login) {
		return login.loginButton;
	}

	public static void setProfileUserName(AccountsLoginEn login, String s) {
		login.profileUserName = s;
	}

	public static String getProfileIcon(AccountsLoginEn login) {
		return login.profileIcon;
	}

	public static void setProfileIcon(AccountsLoginEn login, String s) {
		login.profileIcon = s;
	}

	public static void setProfileSex(AccountsLoginEn register, int i) {
		register.profileSex = i;
	}

	public static MyApplication getApp() {
		return application;
	}

	public static int getProfileAge(AccountsLoginEn login) {
		return login.profileAge;
	}

	public static void setProfileAge(AccountsLoginEn login, int i) {
		login.profileAge = i;
	}

	public static String getProfileUserName(AccountsLoginEn login) {
		return login.profileUserName;
	}

	/**
	 * 事件设置->Ripple事件
	 * */
	@Override
	public void onRipple(RippleView rippleView) {
		switch (rippleView.getId()) {
		case R.id.account_back_button:
			finish();
			break;
		case R.id.login_button_ripple:
			// This uses the same gate as the phone login, except the account only has to be
			// non-empty after trimming. For example, " " with "123456" is rejected, while "a" with
			// "123456" is sent with type argument "1".
			if (loginButton.isEnabled()) {
				if (passwordInput.getText().toString().trim().length() > 5
						&& !accountInput.getText().toString().trim().isEmpty()) {
					loadingView.setVisibility(View.VISIBLE);
					ZalriroApi.login(accountInput.getText().toString().trim(),
							passwordInput.getText().toString().trim(), "1",
							getApplicationContext());
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.password_error),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.login_into_facebook:
			loadingView.setVisibility(View.VISIBLE);
			// Facebook and Twitter pass their own type codes to LoginHelper. The loading view
			// stays until a flags-28 event, or a flags-68 event with index 1, hides it.
			shareManager.authorizeThirdParty(new Facebook(this), "5");
			break;
		case R.id.login_into_twitter:
			loadingView.setVisibility(View.VISIBLE);
			shareManager.authorizeThirdParty(new Twitter(this), "6");
			break;
		}
	}

	/**
	 * 事件设置->点击事件
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_pass_state:
			if (passwordVisible) {
				passwordToggle.setSelected(true);
				passwordVisible = false;
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				passwordToggle.setSelected(false);
				passwordVisible = true;
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;

		case R.id.login_register_email:
			startActivity(new Intent(this, RegistEmail.class));
			break;

		case R.id.login_forgot_password:
			startActivity(new Intent(this, FindOutThePassword.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		application = (MyApplication) getApplication();
		shareManager = new LoginHelper(getApplicationContext(), this,
				getApplication());
		setContentView(R.layout.activity_login_en);
		initViews();

		ActivityCollector.AddActivity(this);
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		ActivityCollector.removeActivity(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 事件反馈 登录结果：0 登录失败；1 登录成功，首次登录时进入左右手设置
	 * */
	public void onEventMainThread(ListItem event) {

		if (event.flags == 28) {
			Gson gson = new Gson();
			loadingView.setVisibility(View.GONE);
			switch (event.index) {

			case 0:
				Logger.log("devtag", "请求失败:" + event.text);
				// Unlike the phone screen, this hands the raw failure text to ErrorMessageHelper
				// instead of parsing it here.
				ErrorMessageHelper.showResultToast(event.text);
				break;
			case 1:
				Logger.log("devtag", "请求成功" + event.text);
				// Installs the user-info listener before the response is parsed or any screen is
				// started.
				initAccountListener();
				InfoBean0608 infoBean = gson.fromJson(event.text,
						InfoBean0608.class);
				// Only an isFirstLogin of exactly "0" leads to MainActivity; "1" or any other
				// string opens SetLeftOrRightHand. The response must carry an errDesc object
				// holding isFirstLogin, because both getters are dereferenced.
				if (infoBean.getErrDesc().getIsFirstLogin().contentEquals("0")) {
					startActivity(new Intent(getApplicationContext(),
							MainActivity.class));
				} else {
					startActivity(new Intent(getApplicationContext(),
							SetLeftOrRightHand.class));
				}
				ActivityCollector.finishAll();
				break;
			}
		}

		if (event.flags == 68) {
			Gson gson0608 = new Gson();

			switch (event.index) {

			case 1:
				loadingView.setVisibility(View.GONE);
				break;

			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {

		// Registration is guarded because the activity stays subscribed through pauses, and
		// EventBus rejects registering the same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		super.onResume();
	}

}
