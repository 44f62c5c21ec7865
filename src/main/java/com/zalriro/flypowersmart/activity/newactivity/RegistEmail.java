/*
 * Checks an e-mail address and a password typed twice, then asks the server to mail a code. The
 * reply arrives through EventBus as a ListItem, and on success GetAuthEn opens with the address
 * and password as extras. The activity is registered on the bus only between onResume and onPause,
 * so a reply posted while it is paused is not delivered here. ActivityCollector tracks the
 * activity from creation to destruction.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.ZalriroApi;

/**
 * Registration by e-mail (English login): the address and a password (twice, at least 6
 * characters); a code is mailed (getMyEmailCode) and GetAuthEn takes it.
 */
public class RegistEmail extends Activity implements View.OnClickListener {

	private EditText emailInput;
	private EditText passwordInput;
	private EditText confirmInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_email);
		emailInput = (EditText) findViewById(R.id.regist_email);
		passwordInput = (EditText) findViewById(R.id.regist_password);
		confirmInput = (EditText) findViewById(R.id.regist_password_again);
		findViewById(R.id.regist_back).setOnClickListener(this);
		findViewById(R.id.regist_next).setOnClickListener(this);
		ActivityCollector.AddActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.regist_back) {
			finish();
			return;
		}
		String email = emailInput.getText().toString().trim();
		String pwd = passwordInput.getText().toString().trim();
		if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
			Toast.makeText(this, R.string.error_email, Toast.LENGTH_SHORT).show();
		} else if (pwd.length() < 6) {
			Toast.makeText(this, R.string.illegal_passwordlength, Toast.LENGTH_SHORT).show();
		} else if (!pwd.equals(confirmInput.getText().toString().trim())) {
			Toast.makeText(this, R.string.inconsistent_password, Toast.LENGTH_SHORT).show();
		} else {
			// Only sends the request; the outcome arrives later in onEventMainThread.
			ZalriroApi.getMyEmailCode(email);
		}
	}

	/** Result of getMyEmailCode (flags 41): on success the code screen opens. */
	public void onEventMainThread(ListItem event) {
		// ListItem events with other flags are ignored.
		if (event.flags == 41) {
			if (event.index == 1) {
				// The fields are read again when the reply arrives, not when they were checked at
				// the click.
				startActivity(new Intent(this, GetAuthEn.class)
						.putExtra("email", emailInput.getText().toString().trim())
						.putExtra("pwd", passwordInput.getText().toString().trim()));
			} else {
				// Any index other than 1 shows the server's text.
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
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}
}
