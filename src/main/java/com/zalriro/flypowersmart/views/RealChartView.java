package com.zalriro.flypowersmart.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.RealChartAnimatorListener;

/**
 * One bar of the realtime stroke chart: the share of one stroke type among all strokes, growing to
 * its height over half a second, with the percent above it.
 */
public class RealChartView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float share;
	private float animationProgress = 1f;
	private ValueAnimator animator;

	public RealChartView(Context context) {
		super(context);
	}

	public RealChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setAnimationProgress(RealChartView view, float progress) {
		view.animationProgress = progress;
	}

	public void setTimesNum(int times, int total) {
		share = total > 0 ? (float) times / total : 0f;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(500);
		animator.addUpdateListener(new RealChartAnimatorListener(this));
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
		float room = getHeight() - textSize * 1.5f;
		float top = getHeight() - room * share * animationProgress;
		paint.setColor(0xFFFF6900);
		canvas.drawRect(getWidth() * 0.2f, top, getWidth() * 0.8f, getHeight(), paint);
		paint.setColor(0xFF333333);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Math.round(share * 100) + "%", getWidth() / 2f, top - textSize / 3f, paint);
	}
}
