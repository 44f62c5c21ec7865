/*
 * Collects an e-mail address and asks the server to mail a verification code to it. The close and
 * submit buttons hand this activity to their listeners, which can reach the field through
 * getAccountEdit. submitAccount posts the address with a language flag, and the server's answer
 * goes to ForgotPasswordRequestCallback.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import unnamed.ForgotPasswordCloseListener;
import unnamed.ForgotPasswordRequestCallback;
import unnamed.ForgotPasswordSubmitListener;

/**
 * The older forgot-password form (from LoginActivity): the member's e-mail address, to which the
 * server sends a verification mail.
 */
public class ForgotPasswordActivity extends Activity {

	private EditText accountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password_old);
		accountEdit = (EditText) findViewById(R.id.forgot_account);
		findViewById(R.id.forgot_close).setOnClickListener(new ForgotPasswordCloseListener(this));
		findViewById(R.id.forgot_submit).setOnClickListener(new ForgotPasswordSubmitListener(this));
	}

	public static EditText getAccountEdit(ForgotPasswordActivity activity) {
		return activity.accountEdit;
	}

	public boolean isValidAccount(String account) {
		return account != null && account.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public void submitAccount(String account) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("email", account);
		// The language depends only on the app-wide isIndonesia flag; any other setting is sent as
		// english.
		params.addBodyParameter("lang", MyApplication.getInstance().isIndonesia ? "indonesia" : "english");
		new HttpUtils().send(HttpMethod.POST, "http://api.example/AccountUserManagerController/getMyEmailCode", params,
				new ForgotPasswordRequestCallback(this));
	}
}
