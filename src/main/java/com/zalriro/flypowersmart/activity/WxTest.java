/*
 * Test screen with one button that opens WebActivity on a lottery page, with analytics session
 * calls in onPause and onResume.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

public class WxTest extends Activity implements android.view.View.OnClickListener{
		private Button button;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_test1);
		button =(Button)findViewById(R.id.btn_lottery);
		button.setOnClickListener(this);
	}
	/**
	 * 打开抽奖页面
	 */
	public void openLotteryPage(){
		// Only "url" is set, so WebActivity keeps its layout title and leaves the action button
		// visible.
		Intent intent=new Intent(this.getApplicationContext(), WebActivity.class);
		intent.putExtra("url", "http://192.168.199.130/PrizeController/showLottery");
		this.startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_lottery:
			openLotteryPage();
			break;	
		}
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
