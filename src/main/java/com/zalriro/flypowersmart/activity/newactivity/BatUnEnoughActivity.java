/*
 * Confirmation screen showing the user's avatar, chosen from the "sex" preference: 0 or unset
 * gives the male image, anything else the female one. Confirm and the back key both clear the
 * current member's stored entries and close this screen together with the real-time screen held in
 * RealTimeActivity_20160801.instance. The exit button instead closes only this screen and posts a
 * ListItem on EventBus, leaving the stored entries and the real-time screen as they are.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import unnamed.ListItem;
import unnamed.PreferenceUtils;
import unnamed.StatusBarHelper;
import de.greenrobot.event.EventBus;

public class BatUnEnoughActivity extends Activity implements View.OnClickListener {

	ImageView avatarImageView;
	ImageButton backButton;
	Button db_confirm;
	TextView db_exit,currentActivity;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.actionGoBack);
		// With the back button hidden, only confirm and exit can be tapped on screen.
		backButton.setVisibility(View.GONE);
		avatarImageView = (ImageView) findViewById(R.id.avatar_1);
		currentActivity = (TextView) findViewById(R.id.batHint); 
		db_confirm = (Button) findViewById(R.id.db_confirm);
		db_exit = (Button) findViewById(R.id.db_exit);
		if ((PreferenceUtils.getInt(BatUnEnoughActivity.this, "sex", 0)) == 0) {
			avatarImageView.setBackgroundResource(R.drawable.male);
		} else {
			avatarImageView.setBackgroundResource(R.drawable.female);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		db_exit.setOnClickListener(this);
		db_confirm.setOnClickListener(this);
	}

	/**
	 * Clears the pending flag and its "name" and "type" entries, which are stored under
	 * MyApplication.currentMemberId. It then closes the real-time screen through its static instance,
	 * which must be non-null, and finally closes this screen.
	 */
	private void clearUserDataAndExit() {
		PreferenceUtils.putBoolean(BatUnEnoughActivity.this, MyApplication.currentMemberId, false);
		PreferenceUtils.putString(BatUnEnoughActivity.this, MyApplication.currentMemberId + "name", "");
		PreferenceUtils.putString(BatUnEnoughActivity.this, MyApplication.currentMemberId + "type", "");
		RealTimeActivity_20160801 instance = RealTimeActivity_20160801.instance;
		instance.finish();
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		// The back key follows the same clearing path as confirm; super.onBackPressed has already
		// called finish on this activity before the preferences are cleared.
		super.onBackPressed();
		clearUserDataAndExit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionGoBack://返回上一页
			clearUserDataAndExit();
			break;
			
		case R.id.db_exit:
			finish();
			// Unlike confirm, this path keeps the member's stored entries and leaves the real-time
			// screen open; the posted event is for other EventBus subscribers.
			EventBus.getDefault().post(new ListItem("", 1, 58));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
			
		case R.id.db_confirm://退出此页
			clearUserDataAndExit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_dialog_batunenough);
		StatusBarHelper.setStatusBar(true, false, BatUnEnoughActivity.this,
				R.color.cyan);
		initViews();
		bindListeners();
	}

}
