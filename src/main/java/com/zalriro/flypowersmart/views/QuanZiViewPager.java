package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The community screen's pager, one page per tab of its PagerSlidingTabStrip.
 */
public class QuanZiViewPager extends ViewPager {

	public QuanZiViewPager(Context context) {
		super(context);
	}

	public QuanZiViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
