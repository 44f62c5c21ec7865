/*
 * Runs the phone-number login screen. It offers password login plus entry points to QQ and WeChat
 * authorization, phone-code login, registration and password recovery. onCreate initializes
 * ShareSDK before building the LoginHelper and views, and onDestroy stops it. Ripple completions
 * trigger the network actions and show the loading view; results return as ListItem events in
 * onEventMainThread, where flags 28 carries the password-login outcome and flags 68 only hides the
 * loading view on index 1. The activity stays on the EventBus from its first onResume until
 * onDestroy, so results are delivered even while paused.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.zalriro.flypowersmart.views.RippleView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;

import unnamed.ZalriroApi;
import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.LoginHelper;
import unnamed.PhoneTextWatcher;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.RippleListener;
import unnamed.StatusBarHelper;

public class AccountsLogin extends Activity implements View.OnClickListener,
		RippleListener {

	private RippleView backButton;// 返回
	private RippleView wechatLoginButton;// 微信登录
	private RippleView qqLoginButton;// QQ登录
	private RippleView phoneLoginButton;// 手机登录
	private RippleView loginRipple;

	private TextView registerPhoneText;// 注册
	private TextView forgotPasswordText;// 忘记密码

	private EditText passwordInput;// 输入框
	private EditText phoneInput;

	public Button loginButton;

	private LinearLayout passwordToggleLayout;// 显示or隐藏密码的layout
	private Button passwordToggle;

	private LoginHelper shareManager;

	/**
	 * While this is true, a toggle click shows the password in plain text and selects the toggle
	 * button; the following click masks it again. The toggle button and its surrounding layout
	 * both flip this same state.
	 */
	private boolean passwordVisible = true;// 辨别密码是显示还是隐藏

	LoadingView loadingView;

	/**
	 * 绑定控件
	 * */
	private void initViews() {

		registerPhoneText = (TextView) findViewById(R.id.login_register_phone);

		loadingView = (LoadingView) findViewById(R.id.loading);

		forgotPasswordText = (TextView) findViewById(R.id.login_forgot_password);

		passwordToggle = (Button) findViewById(R.id.login_pass_state);

		backButton = (RippleView) findViewById(R.id.account_back_button);

		passwordInput = (EditText) findViewById(R.id.account_register_first_password);

		qqLoginButton = (RippleView) findViewById(R.id.login_into_qq);
		phoneLoginButton = (RippleView) findViewById(R.id.login_into_phone);

		passwordToggleLayout = (LinearLayout) findViewById(R.id.pass_state_layout);

		wechatLoginButton = (RippleView) findViewById(R.id.login_into_wechat);

		loginRipple = (RippleView) findViewById(R.id.login_button_ripple);

		loginButton = (Button) findViewById(R.id.login_login_button);

		phoneInput = (EditText) findViewById(R.id.account_register_phone_number);

		// Fills the phone field with the stored "PHONE" preference when one exists; otherwise the
		// field keeps its layout text.
		String phoneNumber = PreferenceUtils
				.getValue(getApplicationContext(), "PHONE");

		if (phoneNumber != null) {
			phoneInput.setText(phoneNumber);
		}

		// 刚开始没有密码，默认为false
		loginButton.setEnabled(false);

		registerPhoneText.setOnClickListener(this);
		passwordToggleLayout.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);

		passwordToggle.setOnClickListener(this);

		qqLoginButton.setOnRippleCompleteListener(this);
		phoneLoginButton.setOnRippleCompleteListener(this);
		wechatLoginButton.setOnRippleCompleteListener(this);
		backButton.setOnRippleCompleteListener(this);
		loginRipple.setOnRippleCompleteListener(this);

		// The watcher receives this activity, and loginButton is public, so code outside the class
		// can change the button. onRipple ignores login presses while the button stays disabled.
		passwordInput.addTextChangedListener(new PhoneTextWatcher(this));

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

			// A disabled login button makes this ripple do nothing. Otherwise the trimmed password
			// must be longer than five characters and the trimmed number must pass
			// ProtocolUtils.isValidPhone. For example, a valid number with "12345" gets the
			// password_error toast, while with "123456" it shows the loading view and calls
			// ZalriroApi.login with type argument "0".
			if (loginButton.isEnabled()) {
				if (passwordInput.getText().toString().trim().length() > 5
						&& ProtocolUtils.isValidPhone(phoneInput.getText()
								.toString().trim()))

				{
					loadingView.setVisibility(View.VISIBLE);
					ZalriroApi.login(phoneInput.getText().toString().trim(),
							passwordInput.getText().toString().trim(), "0",
							getApplicationContext());
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.password_error),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.login_into_wechat:
			loadingView.setVisibility(View.VISIBLE);
			// Third-party logins pass a new platform instance and a type code to LoginHelper. The
			// loading view stays up until a flags-28 event, or a flags-68 event with index 1,
			// hides it.
			shareManager.authorizeThirdParty(new Wechat(this), "3");
			break;

		case R.id.login_into_qq:
			loadingView.setVisibility(View.VISIBLE);
			shareManager.authorizeThirdParty(new QQ(this), "1");
			break;

		case R.id.login_into_phone:

			startActivity(new Intent(this, PhoneLogin.class));
			break;
		}
	}

	/**
	 * 事件设置->点击事件
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.pass_state_layout:// 看密码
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

		case R.id.login_register_phone:// 注册
			startActivity(new Intent(this, RegisterPhone.class));
			break;

		case R.id.login_forgot_password:// 忘记密码
			startActivity(new Intent(this, FindOutThePassword.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		shareManager = new LoginHelper(getApplicationContext(), this,
				getApplication());
		setContentView(R.layout.activity_login);
		StatusBarHelper.setStatusBarColor(true, false, this,
				R.color.orange_fa7d);
		initViews();
		ActivityCollector.AddActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Stops ShareSDK to match initSDK in onCreate, and unregisters from EventBus here rather
		// than in onPause.
		ShareSDK.stopSDK(this);
		ActivityCollector.removeActivity(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 事件反馈 登录结果：-1 网络故障，请检查连接；0 登录失败；1 登录成功
	 * */
	public void onEventMainThread(ListItem event) {

		if (event.flags == 28) {

			Gson gson = new Gson();

			// The loading view is hidden for every flags-28 event before the index is checked, so
			// unexpected indexes also clear it.
			loadingView.setVisibility(View.GONE);
			switch (event.index) {

			case -1:// 检查网络
				Toast.makeText(getApplicationContext(),
						getString(R.string.network_problem), Toast.LENGTH_SHORT)
						.show();
				break;

			case 0:
				// The failure body is parsed as InfoBean JSON, and its errDesc becomes the toast
				// text.
				InfoBean info = gson.fromJson(event.text, InfoBean.class);
				Toast.makeText(getApplicationContext(), info.errDesc,
						Toast.LENGTH_SHORT).show();
				break;

			case 1:
				// MainActivity is started first; then finishAll closes every activity recorded in
				// ActivityCollector, this one included.
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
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

		// EventBus refuses a second registration of the same subscriber. Unregistering happens
		// only in onDestroy, so this check stops a return to the screen from registering twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		super.onResume();
	}

}
