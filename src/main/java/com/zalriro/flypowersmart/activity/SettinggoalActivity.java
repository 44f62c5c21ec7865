/*
 * Stores four exercise goals in preferences. On save, each field's value is written, or a fixed
 * default when the field is empty, and the screen finishes with RESULT_OK; back finishes without
 * that result.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.ResourceUtils;
import unnamed.PreferenceUtils;

public class SettinggoalActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private ImageButton rightButton;
	private ImageButton backButton;
	private Button saveButton;

	private EditText sporttimesEdit;
	private EditText durationEdit;
	private EditText targetTimeEdit;
	private EditText calorieEdit;

	private void initViews() {
		
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(ResourceUtils.getString(getApplicationContext(),R.string.settinggoal_targe));

		backButton = (ImageButton) findViewById(R.id.backButton);
		rightButton = (ImageButton) findViewById(R.id.rightButton);

		saveButton = (Button) findViewById(R.id.savegoal_button);
		// The shared header's right button is hidden but still takes up its space.
		rightButton.setVisibility(View.INVISIBLE);

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		sporttimesEdit = (EditText) findViewById(R.id.sporttimes_goal_value);
		durationEdit = (EditText) findViewById(R.id.sportduration_goal_value);
		targetTimeEdit = (EditText) findViewById(R.id.target_goal_value);
		calorieEdit = (EditText) findViewById(R.id.calori_goal_value);
	}

	@Override
	public void onClick(View view) {
		// Back finishes without calling setResult, so the caller receives RESULT_CANCELED.
		if (view.getId() == R.id.backButton) {
			finish();
		}
		if (view.getId() == R.id.savegoal_button) {
			// Each goal falls back to a default when its field is empty: calories 400, duration
			// 1.0, sport times 2, target time 350. Non-empty text is parsed as it stands, so it
			// must be a whole number, or a decimal for duration; for example, "1.5" in the
			// duration field stores 1.5f.
			if(!TextUtils.isEmpty(calorieEdit.getText().toString()))
				PreferenceUtils.putInt(this, "calori_goal", Integer.parseInt(calorieEdit.getText().toString()));
			else
				PreferenceUtils.putInt(this, "calori_goal", 400);
			
			if(!TextUtils.isEmpty(durationEdit.getText().toString()))
				PreferenceUtils.putFloat(this, "sportduration_goal", Float.parseFloat(durationEdit.getText().toString()));
			else
				PreferenceUtils.putFloat(this, "sportduration_goal", 1f);
			
			if(!TextUtils.isEmpty(sporttimesEdit.getText().toString()))
				PreferenceUtils.putInt(this, "sporttimes_goal", Integer.parseInt(sporttimesEdit.getText().toString()));
			else
				PreferenceUtils.putInt(this, "sporttimes_goal", 2);
			
			if(!TextUtils.isEmpty(targetTimeEdit.getText().toString()))
				PreferenceUtils.putInt(this, "target_time", Integer.parseInt(targetTimeEdit.getText().toString()));
			else
				PreferenceUtils.putInt(this, "target_time", 350);
			
			// RESULT_OK is set only here, after all four values have been written.
			this.setResult(RESULT_OK);
			finish();
		}
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settinggoal);
		initViews();
	}

	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
