package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Bar chart of a week of course counts (one whole number as text per day). Five bars fit in the
 * view; showNextPage and showPreviousPage shift them by half a bar. The bar bounds are kept
 * unshifted in barLefts/barRights/barTops/barBottoms, so the screen can find the tapped bar and
 * mark it through setSelectedBars (1 for selected); a selected bar is orange, the others grey.
 */
public class BarchartWeekCourse extends View {
	private static final int VISIBLE_BARS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Half-bar shifts, 0 or negative. */
	public int scrollCount;
	public int itemWidth;
	public int[] barLefts;
	public int[] barRights;
	public int[] barTops;
	public int[] barBottoms;
	private float[] values = new float[0];
	private int[] selection = new int[0];

	public BarchartWeekCourse(Context context) {
		super(context);
	}

	public BarchartWeekCourse(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(List<String> counts) {
		values = new float[counts.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = BarChartView.number(counts.get(i));
		}
		scrollCount = 0;
		invalidate();
	}

	public void setSelectedBars(int[] selection) {
		this.selection = selection;
		invalidate();
	}

	public void showNextPage() {
		if (scrollCount > -2 * Math.max(0, values.length - VISIBLE_BARS)) {
			scrollCount--;
			invalidate();
		}
	}

	public void showPreviousPage() {
		if (scrollCount < 0) {
			scrollCount++;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		itemWidth = getWidth() / VISIBLE_BARS;
		int n = values.length;
		barLefts = new int[n];
		barRights = new int[n];
		barTops = new int[n];
		barBottoms = new int[n];
		float max = 0;
		for (float value : values) {
			max = Math.max(max, value);
		}
		int shift = scrollCount * (itemWidth / 2);
		for (int i = 0; i < n; i++) {
			barLefts[i] = i * itemWidth + itemWidth / 4;
			barRights[i] = barLefts[i] + itemWidth / 2;
			barBottoms[i] = getHeight();
			barTops[i] = max > 0 ? (int) (getHeight() - getHeight() * 0.9f * values[i] / max) : getHeight();
			paint.setColor(i < selection.length && selection[i] == 1 ? 0xFFFF6900 : 0xFFCCCCCC);
			canvas.drawRect(barLefts[i] + shift, barTops[i], barRights[i] + shift, barBottoms[i], paint);
		}
	}
}
