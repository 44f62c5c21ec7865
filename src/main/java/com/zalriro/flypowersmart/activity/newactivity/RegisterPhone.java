/*
 * Checks a phone number, an SMS code and a password, then passes them to
 * LoginHelper.phoneRegister. CodeClickListener requests the SMS through SMSSDK with country code
 * 86, disables the code button and starts a Timer task. codeEnabled blocks repeat requests until
 * setCodeEnabled sets it again. SMS events go to PhoneSmsEventHandler, which is registered in
 * onCreate and unregistered in onDestroy, where the timer is also cancelled.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

import java.util.Timer;

import cn.smssdk.SMSSDK;
import unnamed.CountdownHolder;
import unnamed.LoginHelper;
import unnamed.PhoneInputWatcher;
import unnamed.PhoneSmsEventHandler;
import unnamed.ProtocolUtils;

/**
 * Registration by phone: the number, the SMS code (sent by the code button, then a 60 s
 * countdown) and a password, sent to phoneVerify (LoginHelper.phoneRegister). A new member goes on
 * to the first-run profile screens; a number already registered is offered the login screen.
 */
public class RegisterPhone extends Activity implements View.OnClickListener {

	/**
	 * Null until the first code request; each request replaces it with a new Timer.
	 */
	public Timer timer;
	/**
	 * Seconds left, set to 60 at each request and otherwise changed only through setCountdown.
	 */
	private int countdown;
	/**
	 * Cleared when a code is requested and set back only through setCodeEnabled.
	 */
	private boolean codeEnabled = true;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private TextView hintView;
	private Button codeButton;
	private LoginHelper loginHelper;
	private PhoneSmsEventHandler smsHandler;

	/** The code button: sends the SMS code and starts the countdown. */
	public static class CodeClickListener implements View.OnClickListener {
		public final RegisterPhone activity;

		CodeClickListener(RegisterPhone activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			String phone = activity.phoneInput.getText().toString().trim();
			if (!ProtocolUtils.isPhoneNumber(phone)) {
				Toast.makeText(activity, R.string.user_prompt_login_enter_phone, Toast.LENGTH_SHORT).show();
			} else if (activity.codeEnabled) {
				SMSSDK.getVerificationCode("86", phone);
				activity.codeEnabled = false;
				activity.countdown = 60;
				activity.codeButton.setEnabled(false);
				activity.codeButton.setSelected(false);
				activity.timer = new Timer();
				// CountdownHolder first runs after one second, then every second until the timer
				// is cancelled.
				activity.timer.schedule(new CountdownHolder(this), 1000, 1000);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone_acc);
		loginHelper = new LoginHelper(getApplicationContext(), this, getApplication());
		phoneInput = (EditText) findViewById(R.id.register_phone);
		codeInput = (EditText) findViewById(R.id.register_code);
		passwordInput = (EditText) findViewById(R.id.register_password);
		hintView = (TextView) findViewById(R.id.register_submit);
		codeButton = (Button) findViewById(R.id.register_get_code);
		findViewById(R.id.register_back).setOnClickListener(this);
		hintView.setOnClickListener(this);
		codeButton.setOnClickListener(new CodeClickListener(this));
		phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
		smsHandler = new PhoneSmsEventHandler(this);
		// Paired with unregisterEventHandler in onDestroy, so SMSSDK does not keep this activity's
		// handler after the screen closes.
		SMSSDK.registerEventHandler(smsHandler);
		ActivityCollector.AddActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.register_back) {
			finish();
			return;
		}
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		// Fields are checked in order and only the first failure is reported. The code must be
		// non-empty, and the trimmed password at least 6 characters.
		if (!ProtocolUtils.isPhoneNumber(phone)) {
			Toast.makeText(this, R.string.user_prompt_login_enter_phone, Toast.LENGTH_SHORT).show();
		} else if (code.isEmpty()) {
			Toast.makeText(this, R.string.acc_enter_code, Toast.LENGTH_SHORT).show();
		} else if (pwd.length() < 6) {
			Toast.makeText(this, R.string.password_error, Toast.LENGTH_SHORT).show();
		} else {
			loginHelper.phoneRegister(phone, code, pwd);
		}
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smsHandler);
		if (timer != null) {
			// Stops the countdown task once the activity is gone.
			timer.cancel();
		}
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}

	public static EditText getPhoneInput(RegisterPhone a) {
		return a.phoneInput;
	}

	public static TextView getHintView(RegisterPhone a) {
		return a.hintView;
	}

	public static Button getCodeButton(RegisterPhone a) {
		return a.codeButton;
	}

	public static int getCountdown(RegisterPhone a) {
		return a.countdown;
	}

	public static void setCountdown(RegisterPhone a, int i) {
		a.countdown = i;
	}

	public static void setCodeEnabled(RegisterPhone a, boolean b) {
		a.codeEnabled = b;
	}
}
