package com.zalriro.flypowersmart.velocimeter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleProgressView;

/**
 * Speedometer: a 270 degree gauge for a speed from 0 to 300. The number itself is written into the
 * TextView given with setValue(value, TextView), or else in the gauge's middle.
 */
public class VelocimeterView extends CircleProgressView {
	private static final float MAX_SPEED = 300f;
	private TextView valueText;

	public VelocimeterView(Context context) {
		super(context);
		setArc(135f, 270f);
	}

	public VelocimeterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setArc(135f, 270f);
	}

	/** Uses valueText for the number from now on and shows value. */
	public void setValue(int value, TextView valueText) {
		this.valueText = valueText;
		setText("");
		setValue(value, false);
	}

	/** animate moves the needle there over a second; otherwise it jumps. */
	public void setValue(int value, boolean animate) {
		if (valueText != null) {
			valueText.setText(String.valueOf(value));
		} else {
			setText(String.valueOf(value));
		}
		if (animate) {
			setValueAnimated(value * 100f / MAX_SPEED);
		} else {
			setValue(value * 100f / MAX_SPEED);
		}
	}
}
