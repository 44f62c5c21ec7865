package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zalriro.flypowersmart.beans.WeekDataBean;

/**
 * Bar chart of the weeks of the check history: a week's bar is its sport time, five bars fit in a
 * screen width. Otherwise it scrolls and marks its middle bar as BarChartView does.
 */
public class CheckBarView extends BarChartView {

	public CheckBarView(Context context) {
		super(context);
		barsPerScreen = 5;
	}

	public CheckBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		barsPerScreen = 5;
	}

	@Override
	float valueOf(Object item) {
		return ((WeekDataBean) item).weekSportTime;
	}
}
