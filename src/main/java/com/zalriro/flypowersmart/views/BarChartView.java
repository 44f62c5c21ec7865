package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalriro.flypowersmart.beans.Data;

import java.util.List;

/**
 * Bar chart of the swings of a day (their speeds), laid out for a horizontal scroll view: a
 * fifteenth of the screen width per bar and half a screen of space before the first bar and after
 * the last, so that scrolling by one bar width moves the next bar to the middle of the screen. The
 * bar in the middle (setMiddleBar) is orange, the others grey; heights are relative to the highest.
 */
public class BarChartView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Bars that fit in one screen width. */
	int barsPerScreen = 15;
	private float[] values = new float[0];
	private float maxValue;
	private int middle = -1;

	public BarChartView(Context context) {
		super(context);
	}

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<?> items) {
		values = new float[items.size()];
		maxValue = 0;
		for (int i = 0; i < values.length; i++) {
			values[i] = valueOf(items.get(i));
			maxValue = Math.max(maxValue, values[i]);
		}
		requestLayout();
		invalidate();
	}

	/** The height of one item's bar: a swing's speed. */
	float valueOf(Object item) {
		return number(((Data) item).Speed);
	}

	public void setMiddleBar(int index) {
		middle = index;
		invalidate();
	}

	/** The number in text, 0 when there is none. */
	static float number(String text) {
		try {
			return Float.parseFloat(text.trim());
		} catch (RuntimeException e) {
			return 0f;
		}
	}

	private int screenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = screenWidth() + values.length * (screenWidth() / barsPerScreen);
		setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int barWidth = screenWidth() / barsPerScreen;
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float bottom = getHeight() - getPaddingBottom();
		for (int i = 0; i < values.length; i++) {
			float left = screenWidth() / 2f + i * barWidth + barWidth * 0.2f;
			float top = maxValue > 0 ? bottom - height * values[i] / maxValue : bottom;
			paint.setColor(i == middle ? 0xFFFF6900 : 0xFFCCCCCC);
			canvas.drawRect(left, top, left + barWidth * 0.6f, bottom, paint);
		}
	}
}
