package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One bar of the realtime stroke-share chart: it fills the view's width from barTop (pixels from
 * the top, set by the screen) down to the bottom.
 */
public class MyBarChar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int barTop;

	public MyBarChar(Context context) {
		super(context);
	}

	public MyBarChar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xFFFF6900);
		canvas.drawRect(0, Math.min(barTop, getHeight()), getWidth(), getHeight(), paint);
	}
}
