package com.zalriro.flypowersmart.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import unnamed.PregviewAnimatorListener;

/**
 * PK level progress bar: drawn as TransProgress, but a new count fills up from 0 over a second.
 */
public class MyPregview extends TransProgress {

	public MyPregview(Context context) {
		super(context);
	}

	public MyPregview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setScore(MyPregview view, float score) {
		view.current = score;
	}

	public static float getScore(MyPregview view) {
		return view.current;
	}

	@Override
	public void setCurrentCount(float count) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, count);
		animator.setDuration(1000);
		animator.addUpdateListener(new PregviewAnimatorListener(this));
		animator.start();
	}
}
