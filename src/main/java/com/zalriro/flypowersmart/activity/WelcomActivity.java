/*
 * Full-screen login entry screen. onCreate initializes ShareSDK before LoginHelper, picks the
 * background by the isIndonesia flag and the logo by locale country, schedules two runnables at 1
 * s and 2 s, reads the "zhuxiao" logout extra, and registers with ActivityCollector.
 * Ripple-complete callbacks either start third-party authorization (WeChat or Facebook, chosen by
 * isChinaCountry) or open the account login screen. EventBus ListItem events delivered on the main
 * thread show a toast or hide the loading view. The activity registers with EventBus in onResume
 * and unregisters in onDestroy.
 */
package com.zalriro.flypowersmart.activity;

import de.greenrobot.event.EventBus;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.AccountsLogin;
import com.zalriro.flypowersmart.activity.newactivity.AccountsLoginEn;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.RippleView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;

import unnamed.LoginHelper;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.RippleListener;
import unnamed.WelcomeLoadRunnable;
import unnamed.WelcomeDelayRunnable;

public class WelcomActivity extends Activity implements View.OnClickListener,
		RippleListener {
	private View rootView;
	private ImageView logoView;
	private RelativeLayout contentLayout;
	public RippleView wechatLoginButton;
	public RippleView loginButton;
	public LoadingView loadingView;
	private TextView tipText;
	private TextView linkText; // 微信登录

	public HttpUtils httpUtils = new HttpUtils();// 与服务器交互的核心类
	private LoginHelper shareHelper;
	/**
	 * False unless the launching intent carries "zhuxiao" as true; read through isLogout.
	 */
	private boolean logout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ShareSDK.initSDK(this);// 优先初始化，然后才是LoginHelper的构造方法
		shareHelper = new LoginHelper(getApplicationContext(), this,
				getApplication());
		// Inflated by hand so the navigation flag and background are set before setContentView.
		rootView = getLayoutInflater().from(this)
				.inflate(R.layout.aty_welcome, null);
		rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		if (MyApplication.getInstance().isIndonesia) {
			rootView.setBackgroundResource(R.drawable.launich_icon_3);
		} else {
			rootView.setBackgroundResource(R.drawable.launich_icon_2);
		}
		setContentView(rootView);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		logoView = (ImageView) findViewById(R.id.iv_logo);// logo图片
		contentLayout = (RelativeLayout) findViewById(R.id.relative_content);// 中间布局
		wechatLoginButton = (RippleView) findViewById(R.id.btn_wechat_login);// 微信登录按钮
		loginButton = (RippleView) findViewById(R.id.login_button);// 登录按钮
		tipText = (TextView) findViewById(R.id.text_tip);
		linkText = (TextView) findViewById(R.id.text_link);// 微信登录文本
		wechatLoginButton.setOnRippleCompleteListener(this);
		loginButton.setOnRippleCompleteListener(this);

		// setCompoundDrawables draws with the drawable's own bounds, so they are set from its
		// minimum size; without bounds the icon would not show.
		Drawable drawableWeChat = getResources().getDrawable(R.drawable.icon_wechat);
		drawableWeChat.setBounds(0, 0, drawableWeChat.getMinimumWidth(), drawableWeChat.getMinimumHeight());//设置左边图片显示大小

		String country = getResources().getConfiguration().locale.getCountry();

		//根据国家码显示相应的logo
		switch (country) {
		case "CN":
			logoView.setImageDrawable(getResources().getDrawable(
					R.drawable.home_login_logo_ch));
			linkText.setCompoundDrawables(drawableWeChat, null, null, null);//设置左边图片
			linkText.setText(R.string.wechat_login);
			break;
		case "ID":
			logoView.setImageDrawable(getResources().getDrawable(
					R.drawable.home_login_logo_indonesia));
			linkText.setCompoundDrawables(drawableWeChat, null, null, null);//设置左边图片
			linkText.setText(R.string.wechat_login);
			loginButton.setBackground(getDrawable(R.drawable.bt_login_indonesia));
			tipText.setTextColor(getResources().getColor(R.color.text_gray6));
			break;
		default:
			logoView.setImageDrawable(getResources().getDrawable(	R.drawable.home_login_logo_ch));
			linkText.setCompoundDrawables(drawableWeChat, null, null, null);//设置左边图片
			linkText.setText(R.string.wechat_login);
			break;
		}
		// Both runnables post to the main thread, at 1000 ms and 2000 ms after creation.
		new Handler().postDelayed(new WelcomeLoadRunnable(this), 1000);
		new Handler().postDelayed(new WelcomeDelayRunnable(this), 2000);

		Intent intent = getIntent();
		if (intent != null) {
			logout = intent.getBooleanExtra("zhuxiao", false);
		}

		// Removed again in onDestroy.
		ActivityCollector.AddActivity(this);
	}

	public static LoginHelper getShareHelper(WelcomActivity welcomActivity) {
		return welcomActivity.shareHelper;
	}

	public static boolean isLogout(WelcomActivity welcomActivity) {
		return welcomActivity.logout;
	}

	/**
	 * 开始播放logo动画
	 */
	private void playLogoAnimation() {
		Animation an = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_logo);
		logoView.startAnimation(an);
		logoView.setVisibility(View.VISIBLE);
	}

	public static void playLogoAnimation(WelcomActivity welcomActivity) {
		welcomActivity.playLogoAnimation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onRipple(RippleView v) {
		// Called when a RippleView's ripple completes, for the two buttons registered in onCreate.
		switch (v.getId()) {
		case R.id.btn_wechat_login: // 微信登录
			// Stays visible until a flags 68, index 1 event hides it.
			loadingView.setVisibility(View.VISIBLE);
			// Passes "3" with the WeChat platform and "5" with the Facebook one to
			// authorizeThirdParty.
			if (MyApplication.getInstance().isChinaCountry) {
				Wechat wechat = new Wechat(this);
				shareHelper.authorizeThirdParty(wechat, "3");// 微信登录
			}else {
				Facebook facebook = new Facebook(this);
				shareHelper.authorizeThirdParty(facebook, "5");// Facebook登录
			}

			break;
		case R.id.login_button:
			if (MyApplication.getInstance().isChinaCountry) {
				Intent intent = new Intent(this, AccountsLogin.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, AccountsLoginEn.class);
				startActivity(intent);
			}

			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// onResume runs each time the screen returns to the front, and EventBus throws when a
		// subscriber registers twice, hence the check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);// 结束分享
		ActivityCollector.removeActivity(this);
		// Pairs with the registration in onResume.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread, so it can change views directly.
	 */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 66) {
			Gson gson = new Gson();
			switch (event.index) {
			case 1:
				// Shown for a flags 66, index 1 event.
				Toast.makeText(getApplicationContext(), "没有安装微信客户端", Toast.LENGTH_SHORT).show();
				break;
			}
		}
		if (event.flags == 68) {
			switch (event.index) {
			case 1:
				Logger.debug("2017不折腾", "2222222222222");
				// A flags 68, index 1 event hides the loading view shown when third-party login
				// started.
				loadingView.setVisibility(View.GONE);
				break;
			}
		}
	}
}
