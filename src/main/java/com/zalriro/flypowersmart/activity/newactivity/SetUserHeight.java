/*
 * Lets the user pick a height on a PickerView and stores it as a string under "MyHeight" before
 * opening SetUserWeight. The picker reports each selection through onSelect, and the Next button
 * checks that value. The sex received in "SexData" only chooses the image and is passed on to the
 * next screen.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.PickerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceUtils;
import unnamed.OnSelectListener;

public class SetUserHeight extends Activity implements OnClickListener,
		OnSelectListener {

	private PickerView mHeightPickerView;
	private TextView mPreviousTextView;
	private TextView mNextTextView;
	private ImageView mSexView;

	private List<String> data = new ArrayList<String>();
	private String height = "170";
	private int sex = -1;
	/**
	 * Set by the first out-of-range alert and never cleared. After that, every Next tap stores the
	 * current value without checking it.
	 */
	private boolean alreadyAlert = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_user_height);

		ActivityCollector.AddActivity(this);
		
		// Read before bindViews, which uses it to choose the image. A value of -1 leaves the
		// layout's image unchanged.
		sex = getIntent().getIntExtra("SexData", -1);

		bindViews();
		populateHeights();
	}

	private void bindViews() {
		mHeightPickerView = (PickerView) findViewById(R.id.pv_height);
		mPreviousTextView = (TextView) findViewById(R.id.tv_pervious);
		mNextTextView = (TextView) findViewById(R.id.tv_next);
		mSexView = (ImageView) findViewById(R.id.iv_sex);

		if (sex == 1) {
			mSexView.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_male));
		} else if (sex == 0) {
			mSexView.setImageDrawable(getResources().getDrawable(
					R.drawable.btn_female));
		}

		mPreviousTextView.setOnClickListener(this);
		mNextTextView.setOnClickListener(this);
		mHeightPickerView.setOnSelectListener(this);
	}

	private void populateHeights() {
		// Entries run from "0" to "249", so index 170 holds "170", matching the default height
		// field.
		for (int i = 0; i < 250; i++) {
			data.add(Integer.toString(i));
		}

		mHeightPickerView.setData(data);
		mHeightPickerView.setSelected(170);
	}

	private void openWeightActivity() {
		Intent intent = new Intent(this, SetUserWeight.class);
		intent.putExtra("SexData", sex);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pervious:
			finish();
			break;

		case R.id.tv_next:
			if (alreadyAlert) {
				PreferenceUtils.putString(getApplicationContext(), "MyHeight", height);
				openWeightActivity();
				break;
			}

			// For example, picking 25 shows the alert once; tapping Next again stores "25" and
			// moves on.
			if (Integer.parseInt(height) < 30
					|| Integer.parseInt(height) > 250) {
				alreadyAlert = true;
				Toast.makeText(getApplicationContext(),
						getString(R.string.height_alert) + height + "?",
						Toast.LENGTH_SHORT).show();
			} else {
				PreferenceUtils.putString(getApplicationContext(), "MyHeight", height);
				openWeightActivity();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onSelect(String text) {
		// Keeps the picker's text as the current height, which onClick parses as an int.
		height = text;
	}

	@Override
	protected void onDestroy() {
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}
}
