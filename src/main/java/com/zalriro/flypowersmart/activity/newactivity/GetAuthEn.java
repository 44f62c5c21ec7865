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

import de.greenrobot.event.EventBus;
import unnamed.EnCountdownTask;
import unnamed.ListItem;
import unnamed.ZalriroApi;

/**
 * Second step of the e-mail registration (extras "email", "pwd" from RegistEmail): the mailed code,
 * sent with emailRegister (which refuses a wrong one), then a login with the new account (type
 * "1"); the code can be mailed again after a 60 s countdown.
 */
public class GetAuthEn extends Activity implements View.OnClickListener {

	public Timer timer;
	private int countdown;
	private boolean canSendCode;
	private String email;
	private String pwd;
	private Button sendCodeButton;
	private EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_auth_en);
		email = getIntent().getStringExtra("email");
		pwd = getIntent().getStringExtra("pwd");
		sendCodeButton = (Button) findViewById(R.id.auth_en_send_code);
		codeInput = (EditText) findViewById(R.id.auth_en_code);
		findViewById(R.id.auth_en_back).setOnClickListener(this);
		findViewById(R.id.auth_en_submit).setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		startCountdown();
		ActivityCollector.AddActivity(this);
	}

	/** The code was just mailed (by RegistEmail or the resend button): wait 60 s before another. */
	private void startCountdown() {
		canSendCode = false;
		countdown = 60;
		sendCodeButton.setEnabled(false);
		sendCodeButton.setSelected(true);
		timer = new Timer();
		timer.schedule(new EnCountdownTask(this), 1000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auth_en_back:
			finish();
			break;
		case R.id.auth_en_send_code:
			if (canSendCode) {
				ZalriroApi.getMyEmailCode(email);
				startCountdown();
			}
			break;
		case R.id.auth_en_submit:
			if (codeInput.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, R.string.acc_enter_code, Toast.LENGTH_SHORT).show();
			} else {
				ZalriroApi.emailRegister(email, pwd, codeInput.getText().toString().trim());
			}
			break;
		}
	}

	/**
	 * emailRegister (flags 42): on success the new account logs in; AccountsLoginEn, below this
	 * screen, takes the login's result (flags 28) and opens the next screen.
	 */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 42) {
			if (event.index == 1) {
				Toast.makeText(this, R.string.username_register_successful, Toast.LENGTH_SHORT).show();
				ZalriroApi.login(email, pwd, "1", getApplicationContext());
			} else {
				GetAuth.showReply(this, event.text);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}

	public static int getCountdown(GetAuthEn a) {
		return a.countdown;
	}

	public static void setCountdown(GetAuthEn a, int i) {
		a.countdown = i;
	}

	public static Button getSendCodeButton(GetAuthEn a) {
		return a.sendCodeButton;
	}

	public static void setCanSendCode(GetAuthEn a, boolean b) {
		a.canSendCode = b;
	}
}
