/*
 * Second step of the reset. The SMS code is requested as soon as the screen opens, and a Timer
 * counts down before another request is allowed. The code and the new password are checked
 * locally, then sent once. The reply comes back on the EventBus, and success returns RESULT_OK to
 * the caller. showReply is shared with FixPasswordActivity for turning a server reply into a
 * toast.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;

import java.util.Timer;

import cn.smssdk.SMSSDK;
import unnamed.CountdownTask4;
import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.SmsEventHandler3;
import unnamed.ZalriroApi;

/**
 * Second step of the forgotten password (after FindOutThePassword, extra "phone"): the SMS code
 * sent to that phone and the new password, sent to getPwdByPhoneCode. The code can be sent again
 * after a 60 s countdown.
 */
public class GetAuth extends Activity implements View.OnClickListener {

	/**
	 * Public, together with the static accessors at the end, so the countdown task can reach this
	 * screen's state from the timer's thread.
	 */
	public Timer timer;
	private int countdown;
	/**
	 * Guards sendCode. It is set false on each send, and only setCanSend turns it back on.
	 */
	private boolean canSend = true;
	private String phone;
	private Button sendCodeButton;
	private EditText codeInput;
	private EditText passwordInput;
	private SmsEventHandler3 smsHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_auth);
		phone = getIntent().getStringExtra("phone");
		sendCodeButton = (Button) findViewById(R.id.auth_send_code);
		codeInput = (EditText) findViewById(R.id.auth_code);
		passwordInput = (EditText) findViewById(R.id.auth_password);
		findViewById(R.id.auth_back).setOnClickListener(this);
		findViewById(R.id.auth_submit).setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		smsHandler = new SmsEventHandler3(this);
		// Registered before sendCode so the handler is in place for the first SMS event.
		SMSSDK.registerEventHandler(smsHandler);
		// The first code goes out without a tap.
		sendCode();
	}

	private void sendCode() {
		// Taps during the countdown are ignored.
		if (!canSend) {
			return;
		}
		SMSSDK.getVerificationCode("86", phone);
		canSend = false;
		// The timer runs CountdownTask4 first after 1 s and then once every 1 s, starting from 60.
		countdown = 60;
		sendCodeButton.setEnabled(false);
		sendCodeButton.setSelected(true);
		timer = new Timer();
		timer.schedule(new CountdownTask4(this), 1000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auth_back:
			finish();
			break;
		case R.id.auth_send_code:
			sendCode();
			break;
		case R.id.auth_submit:
			String code = codeInput.getText().toString().trim();
			String pwd = passwordInput.getText().toString().trim();
			if (code.isEmpty()) {
				Toast.makeText(this, R.string.acc_enter_code, Toast.LENGTH_SHORT).show();
			} else if (pwd.length() < 6) {
				Toast.makeText(this, R.string.password_error, Toast.LENGTH_SHORT).show();
			} else {
				// phone is the extra from FindOutThePassword and is null if the screen was opened
				// without it.
				ZalriroApi.resetPasswordByCode(phone, code, pwd);
			}
			break;
		}
	}

	/** Result of getPwdByPhoneCode: on success back to the login screen with the new password. */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 27) {
			showReply(this, event.text);
			if (event.index == 1) {
				// RESULT_OK makes FindOutThePassword close as well.
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/** Toasts a reply's errDesc (the server's message), or the network message when it is none. */
	public static void showReply(Context context, String text) {
		// Starts from the network message. A null text makes Gson return null, and malformed text
		// throws a RuntimeException; both keep the default. A reply with no errDesc also shows the
		// network message.
		String message = context.getString(R.string.network_problem);
		try {
			InfoBean bean = new Gson().fromJson(text, InfoBean.class);
			if (bean != null && bean.errDesc != null) {
				message = bean.errDesc;
			}
		} catch (RuntimeException e) {
			// not a JSON reply: a connection failure
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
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
		// Unregisters the SMS handler and stops the timer so neither reaches this screen after it
		// is destroyed.
		SMSSDK.unregisterEventHandler(smsHandler);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public static int getCountdown(GetAuth a) {
		return a.countdown;
	}

	public static void setCountdown(GetAuth a, int i) {
		a.countdown = i;
	}

	public static Button getSendCodeButton(GetAuth a) {
		return a.sendCodeButton;
	}

	public static void setCanSend(GetAuth a, boolean b) {
		a.canSend = b;
	}
}
