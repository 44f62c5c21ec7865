/*
 * Change-password form with current, new and confirmation fields, each paired with a button that
 * switches its text between masked and plain. Submitting checks the lengths and checks that the
 * confirmation equals the new password, then calls ZalriroApi.changePassword. The answer arrives
 * later as an EventBus ListItem with flags 32, handled in onEventMainThread. Because the activity
 * registers in onResume and unregisters in onPause, a reply that arrives while it is paused is not
 * delivered here. The activity is also listed in ActivityCollector from onCreate to onDestroy.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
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

import unnamed.ListItem;
import unnamed.Logger;
import de.greenrobot.event.EventBus;
import unnamed.ZalriroApi;

public class AlterPassword extends Activity implements View.OnClickListener {
	private EditText confirmPwdEdit, newPwdEdit, oldPwdEdit;
	private TextView backView,submitButton;
	private Button oldToggle,confirmToggle,newToggle;
	/**
	 * Despite their names, true means the next tap will unmask the field: the first tap on each
	 * toggle switches to plain text and selects the button, and the next tap masks it again.
	 */
	private boolean confirmPwdVisible = true, newPwdVisible = true, oldPwdVisible = true;

	private void initViews() {
		backView = (TextView) findViewById(R.id.back);
		oldToggle = (Button) findViewById(R.id.currentPwdArea);
		confirmToggle = (Button) findViewById(R.id.confirmPwdArea);
		newToggle = (Button) findViewById(R.id.newPwdArea);
		
		newPwdEdit = (EditText) findViewById(R.id.newPwdEdit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirmPwdEdit);
		oldPwdEdit = (EditText) findViewById(R.id.currentPwdEdit);
		
		submitButton = (TextView) findViewById(R.id.confirmBtn);
		
		newToggle.setOnClickListener(this);
		confirmToggle.setOnClickListener(this);
		oldToggle.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 回上一頁
		case R.id.back:
			finish();
			break;
		// 確認密碼區域
		case R.id.confirmPwdArea:
			if (confirmPwdVisible) {
				confirmToggle.setSelected(true);
				confirmPwdVisible = false;
				confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				confirmToggle.setSelected(false);
				confirmPwdVisible = true;
				confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}

			break;
		// 新密碼區域
		case R.id.newPwdArea:
			if (newPwdVisible) {
				newToggle.setSelected(true);
				newPwdVisible = false;
				newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				newToggle.setSelected(false);
				newPwdVisible = true;
				newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;

		case R.id.currentPwdArea:
			if (oldPwdVisible) {
				oldToggle.setSelected(true);
				oldPwdVisible = false;
				oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				oldToggle.setSelected(false);
				oldPwdVisible = true;
				oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		case R.id.confirmBtn:

			// Each trimmed field needs at least six characters, so a five-character entry fails.
			// Any short field shows the databaseError message and sends nothing.
			if (!(confirmPwdEdit.getText().toString().trim().length() > 5)
					|| !(newPwdEdit.getText().toString().trim().length() > 5)
					|| !(oldPwdEdit.getText().toString().trim().length() > 5)) {
				Toast.makeText(this.getApplicationContext(), this.getString(R.string.databaseError), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// Only the confirmation is compared with the new password; the trimmed current and new
			// values are what get sent.
			if (confirmPwdEdit.getText().toString().trim().contentEquals(newPwdEdit.getText().toString().trim())) {
				ZalriroApi.changePassword(oldPwdEdit.getText().toString().trim(),
						newPwdEdit.getText().toString().trim());
			} else {
				Toast.makeText(this.getApplicationContext(), this.getString(R.string.confirmPasswordError),
						Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		initViews();
		ActivityCollector.AddActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}

	public void onEventMainThread(ListItem event) {
		if (event.flags == 32) {
			Gson gson = new Gson();
			InfoBean activityBean = null;
			// Index 0 is a failed request and 1 a success. Both parse the text as InfoBean JSON
			// and toast its errDesc, and only a success closes the screen.
			switch (event.index) {
			case 0:
				Logger.log("pwdlog", "请求失败:" + event.text);
				activityBean = gson.fromJson(event.text, InfoBean.class);
				Toast.makeText(AlterPassword.this.getApplicationContext(), activityBean.errDesc, Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				Logger.log("pwdlog", "请求成功" + event.text);
				activityBean = gson.fromJson(event.text, InfoBean.class);
				Toast.makeText(AlterPassword.this.getApplicationContext(), activityBean.errDesc, Toast.LENGTH_SHORT)
						.show();
				finish();
				break;
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		EventBus.getDefault().register(this);
		super.onResume();
	}

}
