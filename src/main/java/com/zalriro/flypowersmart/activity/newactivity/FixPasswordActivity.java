/*
 * Offers a password after an SMS-code login, checked locally before one server call. The reply
 * comes back on the EventBus, and only a successful one (index 1) opens the main screen. Skipping
 * opens it too. The screen registers with ActivityCollector so that finishAll closes it along with
 * the rest of the login chain.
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
import com.zalriro.flypowersmart.activity.MainActivity;

import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.ZalriroApi;

/**
 * After a login by SMS code: the member sets a password (twice, at least 6 characters) for later
 * logins with phone and password (/MemberController/registerPwd), or skips to the main screen.
 */
public class FixPasswordActivity extends Activity implements View.OnClickListener {

	private EditText passwordInput;
	private EditText confirmInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fix_password);
		passwordInput = (EditText) findViewById(R.id.fix_password);
		confirmInput = (EditText) findViewById(R.id.fix_password_again);
		findViewById(R.id.fix_submit).setOnClickListener(this);
		findViewById(R.id.fix_skip).setOnClickListener(this);
		// Registration lets openMain's finishAll close this screen; onDestroy removes it again.
		ActivityCollector.AddActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fix_skip) {
			openMain();
			return;
		}
		String pwd = passwordInput.getText().toString().trim();
		// Checked after trimming, so spaces at either end do not count toward the six characters.
		if (pwd.length() < 6) {
			Toast.makeText(this, R.string.password_error, Toast.LENGTH_SHORT).show();
		} else if (!pwd.equals(confirmInput.getText().toString().trim())) {
			Toast.makeText(this, R.string.inconsistent_password, Toast.LENGTH_SHORT).show();
		} else {
			ZalriroApi.registerPassword(pwd);
		}
	}

	private void openMain() {
		startActivity(new Intent(this, MainActivity.class));
		// The main screen is started before the collected screens are finished.
		ActivityCollector.finishAll();
	}

	/** Result of registerPwd (flags 27). */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 27) {
			// The server's message is shown for failure and success alike, but only index 1 moves
			// on.
			GetAuth.showReply(this, event.text);
			if (event.index == 1) {
				openMain();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GetAuth also reacts to flags 27. Since each screen is registered only while resumed,
		// only the screen in front handles the reply.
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
