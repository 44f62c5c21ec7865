/*
 * Lets the user pick a left or right hand. Tapping either image stores the choice in preferences
 * under "MyUesdHand" and opens SetSexActivity. The activity adds itself to ActivityCollector when
 * created and removes itself when destroyed.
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

public class SetLeftOrRightHand extends Activity implements OnClickListener {

	private ImageView sExchangeIv;
	private ImageView rightHandIv;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_left_or_right_hand);

		bindViews();
		// The collector tracks this activity from here on, and onDestroy removes it again, so the
		// two calls stay paired.
		ActivityCollector.AddActivity(this);
	}
	private void bindViews() {
		sExchangeIv = (ImageView)findViewById(R.id.imv_exchange_left);
		rightHandIv = (ImageView)findViewById(R.id.imv_exchange_right);
		sExchangeIv.setOnClickListener(this);
		rightHandIv.setOnClickListener(this);
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_exchange_left:
			// Left is stored as 1 and right as 0. SetNameAndIcon later reads this key with 1 as
			// its default.
			PreferenceUtils.putInt(getApplicationContext(), "MyUesdHand", 1);
			openSexActivity();
			break;
			
		case R.id.imv_exchange_right:
			PreferenceUtils.putInt(getApplicationContext(), "MyUesdHand", 0);
			openSexActivity();
			break;
			
		
			
		default:
			break;
		}
		
	}

	

	private void openSexActivity() {
		Intent intent = new Intent(this,SetSexActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		ActivityCollector.removeActivity(this);
		super.onDestroy();
	}

}
