/*
 * Shows a training result screen built from the launching intent's extras. onCreate reads them,
 * rates batNum as a percentage of target, and shows a male or female picture with matching status
 * text. The back and report buttons finish the screen and reset the current member's preferences;
 * report then opens the detail screen. While registered on the default EventBus, ListItem events
 * with flags 53 or 54 store the result in the database.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.FailUpDateActionAndTrainTable;
import com.google.gson.Gson;

import unnamed.ActivityNavigator;
import unnamed.ListItem;
import unnamed.NumberFormatUtils;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.StatusBarHelper;

public class ToDisplayTrainReportActivity extends Activity implements OnClickListener{
	public static String TAG = ToDisplayTrainReportActivity.class.getSimpleName();
	/**
	 * These fields are filled only by loadIntentExtras; missing string extras stay null, and
	 * missing numeric extras default to 0.
	 */
	private String classId;
	private String planId;
	private String trainDate;
	private String maxSpeed;
	private String batTableList;
	private String historyId;
	String type, typeID;
	long times;
	int target, batNum;
	
	TextView resultText;
	Button actionButton;
	ImageView statusImage;
	ImageButton backButton;

	private void loadIntentExtras() {
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		typeID = intent.getStringExtra("typeID");
		times = intent.getLongExtra("times", 0);
		batNum = intent.getIntExtra("batNum", 0);
		target = intent.getIntExtra("target", 0);
		historyId = intent.getStringExtra("HistoryID");
		Logger.log(TAG, "batNum==========target" + batNum + "====" + target);
		classId = intent.getStringExtra("classID");
		planId = intent.getStringExtra("planID");
		trainDate = intent.getStringExtra("trainDate");
		maxSpeed = intent.getStringExtra("maxSpeed");
		batTableList = intent.getStringExtra("batTableList");
	}

	private void setStatusView(int maleIcon, int femaleIcon, String text) {
		// getSex returns 0 only when the stored preference is 0 or absent, so the male icon is the
		// default.
		if (getSex() == 0) statusImage.setBackgroundResource(maleIcon);
		else statusImage.setBackgroundResource(femaleIcon);
		resultText.setText(text);
	}

	private void saveTrainRecord(String amount, String recordType) {
		// The numeric fields are stored as strings by concatenation, so a times of 0 is saved as
		// "0". planId and historyId are not written to the record.
		FailUpDateActionAndTrainTable train = new FailUpDateActionAndTrainTable();
		train.setType(recordType);
		train.setTypeID(typeID);
		train.setTarget(target + "");
		train.setAmount(amount);
		train.setTimes(times + "");
		train.setTrainDate(trainDate);
		train.setMaxSpeed(maxSpeed + "");
		train.setBatTableList(batTableList);
		train.setClassID(classId);
		DataBaseUtils.insert(train);
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.train_scoreboard_go_back);
		statusImage = (ImageView) findViewById(R.id.train_report_status_image);
		resultText = (TextView) findViewById(R.id.train_report_status_text);
		actionButton = (Button) findViewById(R.id.train_report_report);

		// Integer division truncates before comparing. With target 10 and batNum 7 the value is
		// 70, which falls in the second band. With target 100 and batNum 69 it is 69, which falls
		// in the first. target must be nonzero here because it is the divisor.
		if (batNum * 100 / target < 70) {
			setStatusView(R.drawable.battingpower_male, R.drawable.battingpower_female, getString(R.string.train_status_unhealthy));
		} else if (batNum * 100 / target >= 70 && batNum * 100 / target < 100) {
			setStatusView(R.drawable.battingpower_male_hehe, R.drawable.battingpower_female_hehe, getString(R.string.train_status_slim));
		} else if (batNum * 100 / target >= 100 && batNum * 100 / target < 200) {
			setStatusView(R.drawable.battingpower_male_good, R.drawable.battingpower_female_good, getString(R.string.train_status_healthy));
		} else if (batNum * 100 / target >= 200) {
			// For batNum 250 and target 100, the integer percentage 250 is divided by 100f to give
			// 2.5. That number is formatted and placed between the two strings.
			setStatusView(R.drawable.battingpower_male_didle,R.drawable.battingpower_female_didle, getString(R.string.train_status_toofat)+ NumberFormatUtils.formatDecimal(batNum * 100 / target / 100f)+ getString(R.string.times));
		}
	}

	private int getSex() {
		// Any nonzero stored value maps to 1, so only two outcomes reach setStatusView.
		return PreferenceUtils.getInt(this, "sex", 0) == 0 ? 0
				: 1;
	}

	private void finishAndClearPrefs() {
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// The keys are derived from MyApplication.currentMemberId, so only the current member's
		// flag, name and type are reset.
		PreferenceUtils.putBoolean(this, MyApplication.currentMemberId, false);
		PreferenceUtils.putString(this, MyApplication.currentMemberId + "name","");
		PreferenceUtils.putString(this, MyApplication.currentMemberId + "type", "");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishAndClearPrefs();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.train_scoreboard_go_back:
				finishAndClearPrefs();
				break;
			case R.id.train_report_report:
				// finish() only schedules the close, so the call below still runs and starts the
				// detail screen with "location" as its last argument.
				finishAndClearPrefs();
				ActivityNavigator.startTrainReportDetail(ToDisplayTrainReportActivity.this, times, batNum, target,
						type, typeID, classId, planId, historyId,"location");
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_report);
		StatusBarHelper.setup(true, false, ToDisplayTrainReportActivity.this,
				R.color.transparent);
		// This call is paired with EventBus.getDefault().unregister(this) in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		loadIntentExtras();
		initViews();
		bindClickListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * greenrobot EventBus delivers onEventMainThread on the UI thread. Both flag values trigger
	 * the same save, and only for index -1 or 0; other indexes are ignored.
	 */
	public void onEventMainThread(final ListItem event) {
		new Gson();
		if (event.flags == 53) {
			switch (event.index) {
			case -1:
			case 0:
				// The record's amount is batNum, and its type is the type extra.
				saveTrainRecord(batNum + "", type);
				break;
			}
		}
		if (event.flags == 54) {
			switch (event.index) {
			case -1:
			case 0:
				saveTrainRecord(batNum + "", type);
				break;
			}
		}

	}

}
