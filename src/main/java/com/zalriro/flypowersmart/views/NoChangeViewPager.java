package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ranking pager that changes page only through its tabs; the same view as MyViewPager.
 */
public class NoChangeViewPager extends MyViewPager {

	public NoChangeViewPager(Context context) {
		super(context);
	}

	public NoChangeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
