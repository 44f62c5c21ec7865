package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.RoundBarAnimation;

import java.util.List;

/**
 * Bars with round ends for a week of course counts (whole numbers as text, one per day), growing
 * from the bottom when new values are set. Heights are relative to the highest value.
 */
public class RoundBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bar = new RectF();
	public List<String> values;
	public int[] animatedValues = new int[0];

	public RoundBar(Context context) {
		super(context);
	}

	public RoundBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(List<String> values) {
		this.values = values;
		animatedValues = new int[values.size()];
		RoundBarAnimation animation = new RoundBarAnimation(this, null);
		animation.setDuration(800);
		startAnimation(animation);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (values == null) {
			return;
		}
		int max = 0;
		for (String value : values) {
			max = Math.max(max, (int) BarChartView.number(value));
		}
		if (max == 0) {
			return;
		}
		float slot = getWidth() / (float) animatedValues.length;
		float radius = slot * 0.2f;
		paint.setColor(0xFFFF6900);
		for (int i = 0; i < animatedValues.length; i++) {
			float top = getHeight() - getHeight() * animatedValues[i] / (float) max;
			bar.set(slot * i + slot * 0.3f, Math.min(top, getHeight() - 2 * radius), slot * i + slot * 0.7f, getHeight());
			canvas.drawRoundRect(bar, radius, radius, paint);
		}
	}
}
