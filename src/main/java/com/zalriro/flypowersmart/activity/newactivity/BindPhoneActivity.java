/*
 * Collects a phone number and an SMS verification code, then hands both to
 * AccountControllerSetPassword. Requesting a code goes through SMSSDK with country code 86, locks
 * the code button and starts a one-second Timer running CountdownTask3. The countdown value, the
 * button and the canRequestCode flag are exposed through the static accessors at the end.
 * SmsEventHandler2 is registered in onCreate and unregistered in onDestroy, where the timer is
 * also cancelled.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

import java.util.Timer;

import cn.smssdk.SMSSDK;
import unnamed.CountdownTask3;
import unnamed.ProtocolUtils;
import unnamed.SmsEventHandler2;

/**
 * Account security, binding a phone: the number and its SMS code (60 s countdown before another),
 * then AccountControllerSetPassword (extras BindPhoneNum, BindAuthNum) sets the password and binds.
 */
public class BindPhoneActivity extends Activity implements View.OnClickListener {

	public Timer countdownTimer;
	private int countdownSeconds;
	/**
	 * True while no countdown runs. A code request clears it, so a second tap during the countdown
	 * sends nothing.
	 */
	private boolean canRequestCode = true;
	private EditText phoneInput;
	private EditText codeInput;
	private Button codeButton;
	private SmsEventHandler2 smsHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		phoneInput = (EditText) findViewById(R.id.bind_phone_number);
		codeInput = (EditText) findViewById(R.id.bind_phone_code);
		codeButton = (Button) findViewById(R.id.bind_phone_get_code);
		findViewById(R.id.bind_phone_back).setOnClickListener(this);
		findViewById(R.id.bind_phone_next).setOnClickListener(this);
		codeButton.setOnClickListener(this);
		smsHandler = new SmsEventHandler2(this);
		SMSSDK.registerEventHandler(smsHandler);
		// The collector keeps this activity listed until onDestroy removes it.
		ActivityCollector.AddActivity(this);
	}

	@Override
	public void onClick(View v) {
		// The number is read and trimmed once here and used by both the code and next buttons.
		String phone = phoneInput.getText().toString().trim();
		switch (v.getId()) {
		case R.id.bind_phone_back:
			finish();
			break;
		case R.id.bind_phone_get_code:
			if (!ProtocolUtils.isPhoneNumber(phone)) {
				Toast.makeText(this, R.string.user_prompt_login_enter_phone, Toast.LENGTH_SHORT).show();
			} else if (canRequestCode) {
				SMSSDK.getVerificationCode("86", phone);
				canRequestCode = false;
				countdownSeconds = 60;
				codeButton.setEnabled(false);
				codeButton.setSelected(true);
				countdownTimer = new Timer();
				// First tick after one second, then one each second. Timer runs its tasks on its
				// own thread, not the UI thread.
				countdownTimer.schedule(new CountdownTask3(this), 1000, 1000);
			}
			break;
		case R.id.bind_phone_next:
			String code = codeInput.getText().toString().trim();
			if (!ProtocolUtils.isPhoneNumber(phone)) {
				Toast.makeText(this, R.string.user_prompt_login_enter_phone, Toast.LENGTH_SHORT).show();
			} else if (code.isEmpty()) {
				Toast.makeText(this, R.string.acc_enter_code, Toast.LENGTH_SHORT).show();
			} else {
				startActivity(new Intent(this, AccountControllerSetPassword.class)
						.putExtra("BindPhoneNum", phone).putExtra("BindAuthNum", code));
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smsHandler);
		// Null when no code was ever requested.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}

	public static int getCountdownSeconds(BindPhoneActivity a) {
		return a.countdownSeconds;
	}

	public static void setCountdownSeconds(BindPhoneActivity a, int i) {
		a.countdownSeconds = i;
	}

	public static Button getCodeButtonOf(BindPhoneActivity a) {
		return a.codeButton;
	}

	public static void setCanRequestCode(BindPhoneActivity a, boolean b) {
		a.canRequestCode = b;
	}
}
