package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Firmware update ring: the percent done, with the percent in its middle.
 */
public class CircleProgressBar extends CircleProgressView {

	public CircleProgressBar(Context context) {
		super(context);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int percent) {
		setValue(percent);
	}
}
