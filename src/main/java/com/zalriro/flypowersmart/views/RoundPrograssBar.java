package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Firmware update ring driven by the angle of its arc: 360 degrees is done.
 */
public class RoundPrograssBar extends CircleProgressView {

	public RoundPrograssBar(Context context) {
		super(context);
	}

	public RoundPrograssBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDegree(float degree) {
		setValue(degree * 100f / 360f);
	}
}
