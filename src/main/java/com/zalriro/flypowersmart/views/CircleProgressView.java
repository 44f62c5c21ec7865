package com.zalriro.flypowersmart.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress with a text in its middle: a grey track and an orange arc for the value, a percent
 * from 0 to 100. The text is the one set with setText, or else the rounded percent. The app's other
 * rings and gauges build on it; a gauge (setArc) spans less than the full circle.
 */
public class CircleProgressView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float startAngle = -90f;
	private float sweepAngle = 360f;
	private float value;
	private String text;
	private ValueAnimator animator;

	public CircleProgressView(Context context) {
		super(context);
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Shows percent (0 to 100) at once. */
	public void setValue(float percent) {
		if (animator != null) {
			animator.cancel();
		}
		value = clamp(percent);
		invalidate();
	}

	/** Moves the arc from the value shown now to percent (0 to 100) within a second. */
	public void setValueAnimated(float percent) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(value, clamp(percent));
		animator.setDuration(1000);
		animator.addUpdateListener(animation -> {
			value = (Float) animation.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/** Makes the ring a gauge that starts at start degrees (0 is 3 o'clock) and spans sweep. */
	protected void setArc(float start, float sweep) {
		startAngle = start;
		sweepAngle = sweep;
	}

	private static float clamp(float percent) {
		return percent > 0 ? Math.min(percent, 100f) : 0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float size = Math.min(width, height);
		if (size <= 0) {
			return;
		}
		float stroke = size / 12f;
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float radius = (size - stroke) / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xFFE6E6E6);
		canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
		if (value > 0) {
			paint.setColor(0xFFFF6900);
			canvas.drawArc(oval, startAngle, sweepAngle * value / 100f, false, paint);
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF333333);
		paint.setTextSize(size / 5f);
		paint.setTextAlign(Paint.Align.CENTER);
		String shown = text != null ? text : Math.round(value) + "%";
		canvas.drawText(shown, cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
	}
}
