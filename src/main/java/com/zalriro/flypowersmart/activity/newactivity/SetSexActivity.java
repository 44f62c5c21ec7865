/*
 * Lets the user pick a sex. Each image stores 1 (male) or 0 (female) under "MySex" and opens
 * SetUserHeight with the same value in the "SexData" extra.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import Collector.ActivityCollector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;

import unnamed.PreferenceUtils;

public class SetSexActivity extends Activity implements OnClickListener {

	private ImageView mMaleSexView;
	private ImageView mFemaleSexView;

	/**
	 * Stays -1 until a tap. Both click paths set it before openHeightActivity reads it, so the
	 * extra sent is always 1 or 0.
	 */
	private int sexData = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_sex);

		bindViews();
		ActivityCollector.AddActivity(this);
	}

	private void bindViews() {
		mMaleSexView = (ImageView) findViewById(R.id.iv_male_sex);
		mFemaleSexView = (ImageView) findViewById(R.id.iv_female_sex);

		mMaleSexView.setOnClickListener(this);
		mFemaleSexView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_male_sex:
			PreferenceUtils.putInt(getApplicationContext(), "MySex", 1);
			sexData = 1;
			openHeightActivity();
			break;

		case R.id.iv_female_sex:
			PreferenceUtils.putInt(getApplicationContext(), "MySex", 0);
			sexData = 0;
			openHeightActivity();
			break;

		default:
			break;
		}
	}

	private void openHeightActivity() {
		Intent intent = new Intent(this, SetUserHeight.class);
		// SetUserHeight changes its sex image only for 1 or 0, so passing the value here lets it
		// show the choice without reading preferences.
		intent.putExtra("SexData", sexData);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}
}
