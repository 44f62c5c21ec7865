/*
 * Draws a full rounded track, then a second rounded bar over it whose right edge sits at the
 * current/max share of the inner width. The setters only store a value and invalidate, so the bar
 * changes at the next draw.
 */
package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with round ends: a grey track filled in orange for current out of max
 * (100 until setMaxCount).
 */
public class TransProgress extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bar = new RectF();
	float max = 100f;
	float current;

	public TransProgress(Context context) {
		super(context);
	}

	public TransProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMaxCount(float max) {
		this.max = max;
		invalidate();
	}

	public void setCurrentCount(float current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float top = getPaddingTop();
		float bottom = getHeight() - getPaddingBottom();
		// A radius of half the bar height makes both ends fully round.
		float radius = (bottom - top) / 2f;
		paint.setColor(0xFFE6E6E6);
		bar.set(left, top, right, bottom);
		canvas.drawRoundRect(bar, radius, radius, paint);
		// The share is clamped to [0, 1], and a max of zero or less draws no fill. For example,
		// current 30 and max 120 give 0.25, so on a 400 px track the fill ends 100 px from the
		// left.
		float share = max > 0 ? Math.max(0f, Math.min(1f, current / max)) : 0f;
		if (share > 0) {
			paint.setColor(0xFFFF6900);
			bar.right = left + (right - left) * share;
			canvas.drawRoundRect(bar, radius, radius, paint);
		}
	}
}
