package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bubble beside the weekly-target seek bar that follows its button and shows the target in hours:
 * the whole bar is 10 hours, so a share of 0.35 is 3.5 h. A target already set (setSetted(true,
 * ...)) is shown grey. An optional title (setHaveTitle) goes above the hours.
 */
public class LeftTips extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float value;
	private int y;
	private boolean setted;
	private String title;

	public LeftTips(Context context) {
		super(context);
	}

	public LeftTips(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The target in hours, to one decimal place. */
	public float getValue() {
		return value;
	}

	/** progress is the bar's share (0 to 1), y its button's height in pixels. */
	public void setCurrentHeight(float progress, int y) {
		value = Math.round(progress * 100f) / 10f;
		this.y = y;
		invalidate();
	}

	/** percent of the bar (0 to 100) to show; setted marks a target that is already set. */
	public void setSetted(boolean setted, float percent) {
		this.setted = setted;
		value = Math.round(percent) / 10f;
		invalidate();
	}

	public void setHaveTitle(boolean haveTitle, String title) {
		this.title = haveTitle ? title : null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = 14 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(setted ? 0xFF999999 : 0xFFFF6900);
		float cy = Math.max(size, Math.min(getHeight() - size / 2f, y));
		canvas.drawText(value + "h", getWidth() / 2f, cy + size / 2f, paint);
		if (title != null) {
			canvas.drawText(title, getWidth() / 2f, cy - size / 2f, paint);
		}
	}
}
