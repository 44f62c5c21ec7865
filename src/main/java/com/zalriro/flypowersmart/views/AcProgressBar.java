package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Gauge of 270 degrees, open at the bottom, with the measured value in its middle. Callers give
 * the arc's angle (0 to 270) and the value to print.
 */
public class AcProgressBar extends CircleProgressView {

	public AcProgressBar(Context context) {
		super(context);
		setArc(135f, 270f);
	}

	public AcProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setArc(135f, 270f);
	}

	/** animate moves the arc there over a second; otherwise it jumps. */
	public void setDegree(float degree, boolean animate, int value) {
		setText(String.valueOf(value));
		if (animate) {
			setValueAnimated(degree * 100f / 270f);
		} else {
			setValue(degree * 100f / 270f);
		}
	}
}
