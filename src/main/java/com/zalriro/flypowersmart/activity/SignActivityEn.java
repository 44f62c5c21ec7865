/*
 * Sign-up screen that collects an account, a password and its confirmation and talks to the server
 * through xUtils HttpUtils. register posts the account with a register flag and hands the reply to
 * RegisterCallback, which receives both credentials. login posts the credentials with the app
 * version to LoginCallback3. Static accessors expose the three input fields and the loading popup,
 * and offer hooks to show that popup and to close the activity, for code outside the class.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SignActivityEnCloseListener;
import unnamed.SignSubmitClickListener;
import unnamed.RegisterCallback;
import unnamed.LoginCallback3;
import unnamed.SignActivityEnTouchListener;

public class SignActivityEn extends Activity {
	private ImageButton btn_close;// 关闭按钮
	private TextView tv_pagetitle;// 页面标题
	private Button btn_login;// 用户登录
	private EditText et_account;
	private EditText et_pwd;
	private EditText pwd_confirm;
	private HttpUtils httpUtils;
    private Gson gson;
	private PopupWindow popup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);

		httpUtils = new HttpUtils();
		gson = new Gson();
		// 初始化控件
		initViews();

	}

	/** 初始化控件 */
	private void initViews() {
		btn_close = (ImageButton) findViewById(R.id.ibtn_back);
		tv_pagetitle = (TextView) findViewById(R.id.tv_title_name);
		btn_login = (Button) findViewById(R.id.register_btn);
		et_account = (EditText) findViewById(R.id.account_et);
		et_pwd = (EditText) findViewById(R.id.pwd_et);
		pwd_confirm = (EditText) findViewById(R.id.pwd_confirm_et);
		tv_pagetitle.setText("Sign Up");
		btn_close.setOnClickListener(new SignActivityEnCloseListener(this));

		btn_login.setOnClickListener(new SignSubmitClickListener(this));

	}
	/**
	 * 显示登录加载进度框
	 */
	private void showPopupWindow() {
		View inflate = View.inflate(getApplicationContext(),
				R.layout.popup_item_login_loading, null);

		// The popup fills the window and is focusable. Its touches first pass through
		// SignActivityEnTouchListener while loading is shown.
		popup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		popup.setTouchable(true);

		popup.setTouchInterceptor(new SignActivityEnTouchListener(this));


		popup.setBackgroundDrawable(new BitmapDrawable());

		popup.showAtLocation(tv_pagetitle, Gravity.CENTER, 0, 0);
	}

	/**
	 * Sends a form POST with register set to "1" plus account and password. The outcome is handled
	 * entirely by RegisterCallback.
	 */
	public void register(final String username, final String password){

        com.lidroid.xutils.http.RequestParams param = new com.lidroid.xutils.http.RequestParams();

        param.addBodyParameter("register", "1");
        param.addBodyParameter("useraccount", username);
        param.addBodyParameter("pwd", password);

        String url = "http://appserv.sportapp.example/Register";

        httpUtils.send(HttpRequest.HttpMethod.POST, url, param,new RegisterCallback(this, username,  password));

    }


	public boolean isValidEmail(String email) {
		boolean isValid = false;

		String expression = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

		Pattern pattern = Pattern.compile(expression); // 正则表达式

		Matcher matcher = pattern.matcher(email);// 操作的字符串

		if (matcher.matches()) {

			isValid = true;

		}
		return isValid;
	}

	public void login(final String username, final String password){
		// The version is sent as "Android" followed by versionName, so a failed lookup sends just
		// "Android". The type field is fixed at "0".
		String version = getVersionName();

    	com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
    	params.addBodyParameter("username", username);
    	params.addBodyParameter("password", password);
    	params.addBodyParameter("type", "0");
    	params.addBodyParameter("version", "Android"
    			+ version);
    	Log.d("===================", "Android"
    			+ version);
    	String url2 = "https://appserv.sportapp.example/MemberController/Login";
    	httpUtils.send(HttpRequest.HttpMethod.POST, url2, params,
    			new LoginCallback3(this));

	}



	// 获取版本号
	public String getVersionName() {

		// Returns an empty string when the package lookup throws, instead of passing the error on.
		// Flag 0 asks for no extra package data.
		String versionName = "";
		try {

			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前包的包名 0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return versionName;

	}


	public boolean isValidPassword(String password) {
		boolean isValid = false;

		// The whole string must be one or more letters, digits or underscores: "abc_1" passes,
		// while "" and "abc-1" fail.
		String expression = "[A-Za-z0-9_]+";

		Pattern pattern = Pattern.compile(expression); // 正则表达式

		Matcher matcher = pattern.matcher(password);// 操作的字符串

		if (matcher.matches()) {

			isValid = true;

		}
		return isValid;
	}

	
	public static EditText getUsernameEdit(SignActivityEn loginActivity){
	    return loginActivity.et_account;
	  }
	
	public static EditText getPasswordEdit(SignActivityEn loginActivity){
	    return loginActivity.et_pwd;
	  }
	
	public static EditText getRePasswordEdit(SignActivityEn loginActivity){
	    return loginActivity.pwd_confirm;
	  }
	public static void onRegistered(SignActivityEn loginActivity){
	    loginActivity.showPopupWindow();
	  }
	
	public static PopupWindow getLoginDialog(SignActivityEn loginActivity){
	    return loginActivity.popup;
	  }
	
	public static void onLoginFinished(SignActivityEn loginActivity){
	    loginActivity.finish();
	  }

}
