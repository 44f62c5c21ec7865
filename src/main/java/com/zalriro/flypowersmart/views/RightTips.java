package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bubble on the other side of the weekly-target seek bar: the share of the bar in percent, at the
 * height of its button. It shows only while the target is being set (setSetting(true)).
 */
public class RightTips extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean setting = true;
	private int percent;
	private int y;

	public RightTips(Context context) {
		super(context);
	}

	public RightTips(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSetting(boolean setting) {
		this.setting = setting;
		invalidate();
	}

	/** progress is the bar's share (0 to 1), y its button's height in pixels. */
	public void setCurrentHeight(float progress, int y) {
		percent = Math.round(progress * 100f);
		this.y = y;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!setting) {
			return;
		}
		float size = 14 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFF333333);
		float cy = Math.max(size, Math.min(getHeight() - size / 2f, y));
		canvas.drawText(percent + "%", getWidth() / 2f, cy + size / 2f, paint);
	}
}
