/*
 * Adds to the normal TextView drawing: super.onDraw paints the view's own text first, then one
 * shared Paint draws the right-hand text in the current text colour and size and is recoloured for
 * the divider.
 */
package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Task row: its own text on the left, a second text (setRightText, e.g. "1/2") on the right, and a
 * thin line along its bottom.
 */
public class BaseLineView extends TextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String rightText = "";

	public BaseLineView(Context context) {
		super(context);
	}

	public BaseLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(getCurrentTextColor());
		paint.setTextSize(getTextSize());
		paint.setTextAlign(Paint.Align.RIGHT);
		// Ascent is negative and descent positive, so taking their mean off half the height
		// centres the glyphs: height 60, ascent -28, descent 8 gives baseline 30 + 10 = 40.
		float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
		canvas.drawText(rightText, getWidth() - getPaddingRight(), baseline, paint);
		paint.setColor(0xFFE6E6E6);
		// Height - 1 is the last pixel row inside the view.
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
	}
}
