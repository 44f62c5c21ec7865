/*
 * Lets the user pick a weight on a RulerWheel and stores it as a string under "MyWeight" before
 * opening SetNameAndIcon. The static setWeight lets code outside the class replace the selected
 * value. The sex from "SexData" only chooses the image.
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
import com.zalriro.flypowersmart.views.RulerWheel;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeightRulerListener;
import unnamed.PreferenceUtils;

public class SetUserWeight extends Activity implements OnClickListener {
	
	private TextView mPreviousTextView;
	private TextView mNextTextView;
	private ImageView mSexView;
	private RulerWheel weightWheel;
	
	List<String> formatValues = new ArrayList<String>();
	private String weight = "60";
	private int sex = -1;
	/**
	 * Set by the first out-of-range alert and never reset, so later Next taps store the value
	 * unchecked.
	 */
	private boolean alreadyAlert = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_user_weight);
		
		ActivityCollector.AddActivity(this);
		
		sex = getIntent().getIntExtra("SexData", -1);
		
		// Must run before bindViews, which hands this list to the wheel.
		populateWeights();
		
		bindViews();
	}
	
	private void populateWeights() {
		// Builds 1200 entries in tenths: "30", "30.1" … "30.9", "31", and so on up to "149.9".
		for (int i = 30; i < 150; i++) {
            formatValues.add(i+"");
            for (int j = 1; j < 10; j++) {
            	formatValues.add(i+"."+j);
            }
        }
	}
	
	private void bindViews() {
		weightWheel = (RulerWheel) findViewById(R.id.rw_weight);
		mSexView = (ImageView) findViewById(R.id.iv_sex);
		
		if (sex == 1) {
			mSexView.setImageDrawable(getResources().getDrawable(R.drawable.btn_male));
		}  else if (sex == 0) {
			mSexView.setImageDrawable(getResources().getDrawable(R.drawable.btn_female));
		}
		
		weightWheel.setData(formatValues);
		// "60" is in the list and equals the weight field's default, so the field matches the
		// wheel until it scrolls.
		weightWheel.setSelectedValue("60");
		weightWheel.setScrollingListener(new WeightRulerListener(this));
		
		mPreviousTextView = (TextView) findViewById(R.id.tv_pervious);
		mNextTextView = (TextView) findViewById(R.id.tv_next);
		mPreviousTextView.setOnClickListener(this);
		mNextTextView.setOnClickListener(this);
	}
	
	private void openNameActivity() {
		Intent intent = new Intent (this, SetNameAndIcon.class);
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
				PreferenceUtils.putString(getApplicationContext(), "MyWeight", weight);
				openNameActivity();
				break;
			} 
			
			// For example, "45.3" or "149.5" shows the alert once, while "72.5" is saved straight
			// away. A second tap after an alert saves whatever is selected.
			if (Double.parseDouble(weight) < 60
					|| Double.parseDouble(weight) >149) {
				alreadyAlert = true;
				Toast.makeText(getApplicationContext(), getString(R.string.weight_alert)+weight+"?", Toast.LENGTH_SHORT).show();
			} else {
				PreferenceUtils.putString(getApplicationContext(), "MyWeight", weight);
				openNameActivity();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Static and public, so code that holds the activity can replace the selected weight text.
	 * onClick later parses that text with Double.parseDouble.
	 */
	public static void setWeight(SetUserWeight setUserWeight, String text) {
		setUserWeight.weight = text;
	}

	@Override
	protected void onDestroy() {
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}
}
