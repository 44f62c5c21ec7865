/*
 * Shows the activity_page1 layout; onCreate then calls initData, whose body is empty, so no data
 * is loaded.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zalriro.flypowersmart.R;

public class NewsPage1 extends Activity {

	/**
	 * 新闻页面1
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page1);
		this.initData();
	};

	private void initData() {
	}

}
