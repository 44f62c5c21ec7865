/*
 * Sends a member who forgot the password down one of two paths by what was typed. A phone number
 * opens GetAuth for a result, and this screen closes when that returns RESULT_OK. An e-mail
 * address starts a server request whose answer comes back on the EventBus as a ListItem.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.ProtocolUtils;
import unnamed.ZalriroApi;

/**
 * Forgotten password: a phone number goes on to GetAuth (SMS code and new password); an e-mail
 * address gets a verification mail (getMyEmailCode).
 */
public class FindOutThePassword extends Activity implements View.OnClickListener {

	private EditText accountInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		accountInput = (EditText) findViewById(R.id.find_account);
		findViewById(R.id.find_back).setOnClickListener(this);
		findViewById(R.id.find_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.find_back) {
			finish();
			return;
		}
		// The phone check runs before the '@' test. Anything that is neither a phone number nor
		// contains '@' is refused as an invalid user.
		String account = accountInput.getText().toString().trim();
		if (account.isEmpty()) {
			Toast.makeText(this, R.string.str_null_user, Toast.LENGTH_SHORT).show();
		} else if (ProtocolUtils.isPhoneNumber(account)) {
			// Request code 1. onActivityResult does not check the code, so any RESULT_OK closes
			// this screen too.
			startActivityForResult(new Intent(this, GetAuth.class).putExtra("phone", account), 1);
		} else if (account.contains("@")) {
			ZalriroApi.getMyEmailCode(account);
		} else {
			Toast.makeText(this, R.string.str_invalid_user, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		}
	}

	/** Result of getMyEmailCode (flags 41). */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 41) {
			// index 1 means the mail was sent; any other value is shown as an unknown address.
			Toast.makeText(this, event.index == 1 ? R.string.str_verify_email_send : R.string.str_email_not_exist,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while resumed, so a reply that arrives while another screen is on top is
		// not shown here.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
}
