/*
 * Collects a new password twice for a phone-binding step and submits it with the phone number and
 * verification code passed in the starting intent. onCreate reads those two extras before wiring
 * the views. onClick validates the entries and calls ZalriroApi.bindPhone. The outcome comes back
 * later as a ListItem event that reaches onEventMainThread only while the activity is resumed,
 * because it registers in onResume and unregisters in onPause. A success closes every activity
 * tracked by ActivityCollector.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;

import unnamed.ZalriroApi;
import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.Logger;

/**
 * Sets the password when binding a phone number. The number and code arrive as intent extras and
 * are sent with the password to ZalriroApi.bindPhone, and the result comes back as an EventBus
 * event.
 */
public class AccountControllerSetPassword extends Activity implements View.OnClickListener {

	private Button toggleFirstPassword;
	private Button toggleSecondPassword;
	private Button submitButton;

	private EditText secondPasswordInput;
	private EditText firstPasswordInput;

	private TextView backView;

	/**
	 * Each flag pairs with one toggle button. While it is true, a click shows that field's text in
	 * plain form, selects the button and clears the flag; the next click masks the text again and
	 * sets the flag back.
	 */
	private boolean firstPasswordVisible = true;
	private boolean secondPasswordVisible = true;

	/**
	 * These default to empty strings, but onCreate overwrites them with getStringExtra, which
	 * yields null when the intent lacks the extra.
	 */
	private String phoneNumber = "";
	private String authNumber = "";

	/**
	 * 绑定控件
	 * */
	private void initViews() {
		toggleFirstPassword = (Button) findViewById(R.id.account_register_first_toggle);
		toggleSecondPassword = (Button) findViewById(R.id.account_register_second_toggle);

		submitButton = (Button) findViewById(R.id.account_register_submit_button);

		secondPasswordInput = (EditText) findViewById(R.id.account_register_second_password);

		firstPasswordInput = (EditText) findViewById(R.id.account_register_first_password);

		backView = (TextView) findViewById(R.id.account_register_back);

		toggleSecondPassword.setOnClickListener(this);
		toggleFirstPassword.setOnClickListener(this);

		submitButton.setOnClickListener(this);

		backView.setOnClickListener(this);
	}

	/**
	 * 事件设置
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_register_first_toggle:
			if (firstPasswordVisible) {
				toggleFirstPassword.setSelected(true);
				firstPasswordVisible = false;
				firstPasswordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				toggleFirstPassword.setSelected(false);
				firstPasswordVisible = true;
				firstPasswordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;

		case R.id.account_register_second_toggle:
			if (secondPasswordVisible) {
				toggleSecondPassword.setSelected(true);
				secondPasswordVisible = false;
				secondPasswordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				toggleSecondPassword.setSelected(false);
				secondPasswordVisible = true;
				secondPasswordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;

		case R.id.account_register_submit_button:
			// Both entries are trimmed, so surrounding spaces never count towards length or
			// matching. Submission needs identical entries of at least six characters: "abc123"
			// twice passes, while "abc12" twice, or "abc123" with "abc124", shows the
			// password_error toast.
			String first = firstPasswordInput.getText().toString().trim();
			String second = secondPasswordInput.getText().toString().trim();

			if (first.contentEquals(second) && first.length() > 5
					&& second.length() > 5) {
				Logger.log("devtag", "sure");
				// Sends the trimmed first entry, which equals the second at this point. Nothing is
				// awaited here; the result arrives later in onEventMainThread.
				ZalriroApi.bindPhone(phoneNumber, authNumber, firstPasswordInput.getText()
						.toString().trim());
			} else {
				Toast.makeText(getApplicationContext(),
						getString(R.string.password_error), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.account_register_back:
			finish();
			break;
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_phone_set_password);

		ActivityCollector.AddActivity(this);

		Intent intent = getIntent();

		if (intent != null) {
			phoneNumber = intent.getStringExtra("BindPhoneNum");
            authNumber = intent.getStringExtra("BindAuthNum");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		ActivityCollector.removeActivity(this);
		// Calls ZalriroApi.getMyAccount on every destroy, whether the screen closes through the
		// back view, through finishAll after a successful bind, or by the system.
		ZalriroApi.getMyAccount();
		super.onDestroy();
	}

	/**
	 * EventBus接受处理
	 * 和服务器交互结束后返回出错信息if (event.index == 0), 或进行下一步操作if (event.index ==
	 * 1)
	 * */
	public void onEventMainThread(ListItem event) {
		// Only events with flags 31 are handled; other events on the bus are ignored. Both
		// branches parse event.text as InfoBean JSON and toast its errDesc, so server text is
		// shown on failure and success alike.
		if (event.flags == 31) {
			Gson gson = new Gson();
			switch (event.index) {
			case 0:
				Logger.log("devtag", "请求失败:" + event.text);
				InfoBean info = gson.fromJson(event.text, InfoBean.class);
				Toast.makeText(getApplicationContext(), info.errDesc,
						Toast.LENGTH_SHORT).show();
				break;

			case 1:
				Logger.log("devtag", "请求成功" + event.text);
				InfoBean info1 = gson.fromJson(event.text, InfoBean.class);
				Toast.makeText(getApplicationContext(), info1.errDesc,
						Toast.LENGTH_SHORT).show();
				// After success this finishes every activity recorded in ActivityCollector, this
				// one included, which also runs onDestroy above.
				ActivityCollector.finishAll();
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Because of this unregister, a result posted while another screen covers this one is not
		// delivered here.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		EventBus.getDefault().register(this);
		super.onResume();
	}

}
