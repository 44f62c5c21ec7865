/*
 * Supplies a two-page ViewPager: position 0 inflates a basic-info layout and position 1 a
 * data-setting layout. Each page is added to the container and returned as its own key, and both
 * page init methods are empty.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.R;

/**
 * 两个页面的viewpager适配器
 */
public class AwardPagerAdapter extends PagerAdapter{
	private Context context;

	public AwardPagerAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return 2;
	}
	
	/**
	 * 第一页初始化
	 */
	private void initPageOne(View v) {

	}
	/**
	 * 第二页初始化
	 */
	private void initPageTwo(View v) {
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Only positions 0 and 1 occur because getCount returns 2; any other position would return
		// null.
		View view = null;
		if (position == 0) {
			view = View.inflate(context, R.layout.add_part_basic_info, null);
			initPageOne(view);
			container.addView(view);
		} else if (position == 1) {
			view = View.inflate(context, R.layout.viewpager_data_set, null);
			container.addView(view);
			initPageTwo(view);
		}
		return view;
	}

}
