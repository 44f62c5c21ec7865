/*
 * Launch screen. After finding its ViewPager, setupViewPager sends users outside China to
 * MainActivity and finishes. It also sets up the guide pager with MySplashAdapter, a
 * TabletTransformer page animation, a 20 px page gap and three off-screen pages kept alive.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.MySplashAdapter;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.TabletTransformer;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.TimeUtils;

/**
 * 启动加载页
 */
public class SplashActivity extends Activity{


	private ViewPager viewPager;			//启动页
	private Context context;


	private int[] guideImages;


	private MySplashAdapter adapter;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		context = this;
		findViews();
		setupViewPager();

	}


	private void setupViewPager(){

		getTwoDaysLaterTime();

		// 非国内地区直接进入主页
		if(!MyApplication.getInstance().isChinaCountry){

			goMain();

		}

		adapter = new MySplashAdapter(context,  guideImages);
		viewPager.setPageTransformer(true, new TabletTransformer());
		viewPager.setPageMargin(20);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);

	}

	/**
	 * 获取 两天后的时间
	 */
	private int getTwoDaysLaterTime() {

		// Two days is 24*60*60*1000*2 = 172,800,000 ms. This is computed in int arithmetic, stays
		// below Integer.MAX_VALUE, and is then added to the current time as a long. The sum is
		// formatted as a date-time string and parsed by TimeUtils into an int.
		long twoDaysLater = System.currentTimeMillis()+24*60*60*1000*2;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		int time = TimeUtils.parseDateTime(sdf.format(new Date(twoDaysLater)));

		return time;
	}

	private void findViews() {
		viewPager = ((ViewPager) findViewById(R.id.splash_vp));
	}

	private void goMain() {

        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);

		finish();
	}

}
