package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnProgressListener;
import unnamed.PopSeekBarInvalidater;

/**
 * Vertical seek bar for the weekly target: the user drags the round button up (more) or down
 * (less). Each drag reports the share (0 to 1) and the button's y to the seek listener, which
 * moves the tips beside the bar; the screens' animations only move the button (their tips keep the
 * value they were given). Once the target is set (setSetted(true)) the bar only shows it.
 */
public class PopSeekBarView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnProgressListener listener;
	private boolean setted;
	private int percent;

	public PopSeekBarView(Context context) {
		super(context);
	}

	public PopSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekListener(OnProgressListener listener) {
		this.listener = listener;
	}

	public void setSetted(boolean setted) {
		this.setted = setted;
	}

	/** Puts the button at percent (0 to 100) of the bar. */
	public void setmCircleButtonY(int percent) {
		this.percent = Math.max(0, Math.min(100, percent));
		post(new PopSeekBarInvalidater(this));
	}

	private float radius() {
		return Math.min(getWidth() / 2f, 12 * getResources().getDisplayMetrics().density);
	}

	private int buttonY() {
		float top = radius();
		float bottom = getHeight() - radius();
		return Math.round(bottom - (bottom - top) * percent / 100f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (setted) {
			return false;
		}
		float top = radius();
		float length = getHeight() - 2 * top;
		if (length > 0) {
			setmCircleButtonY(Math.round((getHeight() - top - event.getY()) * 100f / length));
			if (listener != null) {
				listener.onProgress(percent / 100f, buttonY());
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float r = radius();
		int y = buttonY();
		paint.setStrokeWidth(r / 2f);
		paint.setColor(0xFFE6E6E6);
		canvas.drawLine(cx, r, cx, getHeight() - r, paint);
		paint.setColor(0xFFFF6900);
		canvas.drawLine(cx, y, cx, getHeight() - r, paint);
		canvas.drawCircle(cx, y, r, paint);
	}
}
