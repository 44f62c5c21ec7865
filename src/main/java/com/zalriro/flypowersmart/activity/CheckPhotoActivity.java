/*
 * Shows full-screen images from the "urllist" intent extra in a pager, starting at the "position"
 * extra, with a counter text. The pager adapter and page listener receive this activity and reach
 * photoView and counterText through the static accessors. The activity is registered with EventBus
 * only between onResume and onPause, and it closes itself when an event with flags 40 and index 1
 * arrives.
 */
package com.zalriro.flypowersmart.activity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.HackyViewPager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.ListItem;
import unnamed.Logger;
import unnamed.PhotoPagerAdapter;
import unnamed.CheckPhotoPageListener;
import unnamed.CheckPhotoPagerAdapter;

public class CheckPhotoActivity extends Activity {
	private ImageView photoView;
	private HackyViewPager pager;
	public PhotoPagerAdapter photoZoom;
	 public  ArrayList<String> urlList = new ArrayList<String>();
	 Rect thumbRect;
	private TextView counterText;
	public static ImageView getPhotoView(CheckPhotoActivity checkPhotoActivity){
		return checkPhotoActivity.photoView;
	}
	public static void setPhotoView(CheckPhotoActivity checkPhotoActivity,ImageView photoView){
		checkPhotoActivity.photoView=photoView;
	}
	public static TextView getCounterText(CheckPhotoActivity checkPhotoActivity){
		return checkPhotoActivity.counterText;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_photo);
		
		Intent intent = getIntent();
		urlList.clear();
		// The list from the extra replaces the field, so the intent must carry "urllist" or the
		// size() calls below fail.
		urlList = intent.getStringArrayListExtra("urllist");
		int position = intent.getIntExtra("position",0);
		thumbRect = intent.getParcelableExtra("rect");
		CheckPhotoPagerAdapter adapter = new CheckPhotoPagerAdapter(this);
		counterText = (TextView) findViewById(R.id.tv_photo_counter);
		// A single image always reads "1/1"; otherwise a start position of 2 in 5 images reads
		// "3/5".
		if(urlList.size() == 1){
			counterText.setText("1/" + urlList.size());
		}else{
			counterText.setText(position+1 + "/" + urlList.size());
		}
		pager = (HackyViewPager) findViewById(R.id.vp_photo_pager);
		
		pager.setAdapter(adapter);
		
		pager.setOnPageChangeListener(new CheckPhotoPageListener(this));
		pager.setCurrentItem(position,true);

	}
	
	/**
	 * With EventBus's onEventMainThread convention, events are delivered on the main thread;
	 * events with any other flags or index are ignored.
	 */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 40) {
			Gson gson = new Gson();
			switch (event.index) {

			case 1:
				Logger.debug("devtag","请求成功"+event.text );
				finish();
				break;
			}
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		EventBus.getDefault().unregister(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause keeps events from reaching the activity
		// while it is paused.
		EventBus.getDefault().register(this);
		MobclickAgent.onResume(this);
	}
}
