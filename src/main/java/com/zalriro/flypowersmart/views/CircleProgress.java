package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Realtime ring: a count out of a maximum, drawn as CircleProgressPercent draws it.
 */
public class CircleProgress extends CircleProgressPercent {

	public CircleProgress(Context context) {
		super(context);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCurrentCount(int current, int max) {
		setCurCount(current, max);
	}
}
