/*
 * Draws one bar per value in data, scaled so the largest value reaches the top of the space left
 * under a row of text; each bar has a translucent shadow offset down and right, and its value with
 * "h" above it. setData stores the list and asks for a redraw, and onDraw lays everything out from
 * the current size.
 */
package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Chart of the sessions of a weekly plan: one bar per session, as high as its hours (relative to
 * the longest), with a shadow behind it and the hours above it.
 */
public class ShadowChartView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<Float> data;

	public ShadowChartView(Context context) {
		super(context);
	}

	public ShadowChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<Float> data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no data nothing is drawn.
		if (data == null || data.isEmpty()) {
			return;
		}
		float max = 0;
		for (Float hours : data) {
			max = Math.max(max, hours);
		}
		float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
		// Leaves 1.5 text heights above the tallest bar for its label: height 200 and text 24 give
		// room 164, so that bar's top is at 36.
		float room = getHeight() - textSize * 1.5f;
		float slot = getWidth() / (float) data.size();
		float shadow = slot * 0.05f;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < data.size(); i++) {
			float left = slot * i + slot * 0.25f;
			float right = left + slot * 0.5f;
			// When every value is 0, bars sit flat at the bottom instead of dividing by zero.
			float top = max > 0 ? getHeight() - room * data.get(i) / max : getHeight();
			paint.setColor(0x33000000);
			canvas.drawRect(left + shadow, top + shadow, right + shadow, getHeight(), paint);
			paint.setColor(0xFFFF6900);
			canvas.drawRect(left, top, right, getHeight(), paint);
			paint.setColor(0xFF333333);
			canvas.drawText(data.get(i) + "h", (left + right) / 2f, top - textSize / 3f, paint);
		}
	}
}
