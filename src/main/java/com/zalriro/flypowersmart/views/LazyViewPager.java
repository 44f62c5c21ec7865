package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the step and report screens. ViewPager keeps only the pages next to the current one
 * (its smallest offscreen limit), so pages are built as the user reaches them.
 */
public class LazyViewPager extends ViewPager {

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
