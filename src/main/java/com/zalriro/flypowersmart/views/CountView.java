package com.zalriro.flypowersmart.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Number text that counts from the number it shows to a new one within a second. Whole numbers
 * (int setters) are shown as they are, decimals (float setters) with one decimal place. The screens
 * call the same count under several names (a, setCount, setNumber, showNumber, setValue).
 */
public class CountView extends TextView {
	private float shown;
	private ValueAnimator animator;

	public CountView(Context context) {
		super(context);
	}

	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void a(int number) {
		countTo(number, false);
	}

	public void setCount(int number) {
		countTo(number, false);
	}

	public void setNumber(int number) {
		countTo(number, false);
	}

	public void showNumber(int number) {
		countTo(number, false);
	}

	public void setValue(int number) {
		countTo(number, false);
	}

	public void setValue(float number) {
		countTo(number, true);
	}

	public void setDecimal(float number) {
		countTo(number, true);
	}

	private void countTo(float target, final boolean decimal) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(shown, target);
		animator.setDuration(1000);
		animator.addUpdateListener(animation -> {
			shown = (Float) animation.getAnimatedValue();
			setText(decimal ? String.format(Locale.US, "%.1f", shown) : String.valueOf(Math.round(shown)));
		});
		animator.start();
	}
}
