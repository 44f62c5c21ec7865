/*
 * Logs in with a phone number and an SMS code. Asking for a code sends it through SMSSDK and
 * starts a 60 s countdown on a Timer. Only setCanGetCode lets the code button send again, and
 * PhoneLoginTimerTask works on the countdown through the static accessors. SmsEventListener is
 * registered with SMSSDK in onCreate and unregistered in onDestroy. Submitting hands the phone and
 * code to LoginHelper.verifyPhoneCode.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

import java.util.Timer;

import cn.smssdk.SMSSDK;
import unnamed.LoginHelper;
import unnamed.PhoneLoginTimerTask;
import unnamed.PhoneTextWatcher2;
import unnamed.ProtocolUtils;
import unnamed.SmsEventListener;

/**
 * Login with a phone number and an SMS code (phoneVerify without password, LoginHelper
 * .verifyPhoneCode); afterwards the member may set a password (FixPasswordActivity).
 */
public class PhoneLogin extends Activity implements View.OnClickListener {

	public Timer countDownTimer;
	private int countdown;
	/**
	 * True at start, so the first request needs no countdown.
	 */
	private boolean canGetCode = true;
	private EditText phoneInput;
	private EditText codeInput;
	private Button submitButton;
	private Button codeButton;
	private LoginHelper loginHelper;
	private SmsEventListener smsHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_login_acc);
		loginHelper = new LoginHelper(getApplicationContext(), this, getApplication());
		phoneInput = (EditText) findViewById(R.id.phone_login_phone);
		codeInput = (EditText) findViewById(R.id.phone_login_code);
		submitButton = (Button) findViewById(R.id.phone_login_submit);
		codeButton = (Button) findViewById(R.id.phone_login_get_code);
		findViewById(R.id.phone_login_back).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher2(this));
		smsHandler = new SmsEventListener(this);
		SMSSDK.registerEventHandler(smsHandler);
		ActivityCollector.AddActivity(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, the back button included.
		String phone = phoneInput.getText().toString().trim();
		switch (v.getId()) {
		case R.id.phone_login_back:
			finish();
			break;
		case R.id.phone_login_get_code:
			// The number is checked before canGetCode, so an invalid number never starts a
			// countdown.
			if (!ProtocolUtils.isPhoneNumber(phone)) {
				Toast.makeText(this, R.string.user_prompt_login_enter_phone, Toast.LENGTH_SHORT).show();
			} else if (canGetCode) {
				// The country code "86" is fixed.
				SMSSDK.getVerificationCode("86", phone);
				// The flag, the counter and the button change as soon as the code is requested,
				// before any SMS event arrives. A second tap during the countdown does nothing
				// because canGetCode is false.
				canGetCode = false;
				countdown = 60;
				codeButton.setEnabled(false);
				codeButton.setSelected(true);
				countDownTimer = new Timer();
				// The first tick comes after 1000 ms, then one every second. Ticks run on the
				// Timer's own thread, not the main thread.
				countDownTimer.schedule(new PhoneLoginTimerTask(this), 1000, 1000);
			}
			break;
		case R.id.phone_login_submit:
			String code = codeInput.getText().toString().trim();
			if (!ProtocolUtils.isPhoneNumber(phone)) {
				Toast.makeText(this, R.string.user_prompt_login_enter_phone, Toast.LENGTH_SHORT).show();
			} else if (code.isEmpty()) {
				Toast.makeText(this, R.string.acc_enter_code, Toast.LENGTH_SHORT).show();
			} else {
				// "3" and 0 are passed to LoginHelper as they are.
				loginHelper.verifyPhoneCode(phone, code, "3", 0);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The same handler instance registered in onCreate is removed.
		SMSSDK.unregisterEventHandler(smsHandler);
		// The timer is null if a code was never requested.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}

	public static EditText getPhoneInput(PhoneLogin a) {
		return a.phoneInput;
	}

	public static Button getSubmitButton(PhoneLogin a) {
		return a.submitButton;
	}

	public static Button getCodeButtonStatic(PhoneLogin a) {
		return a.codeButton;
	}

	public static int getCountdown(PhoneLogin a) {
		return a.countdown;
	}

	public static void setCountdown(PhoneLogin a, int i) {
		a.countdown = i;
	}

	public static void setCanGetCode(PhoneLogin a, boolean b) {
		a.canGetCode = b;
	}
}
