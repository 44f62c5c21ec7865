/*
 * Draws a small percentage ring from a fixed 80 dp square: a background circle, a progress arc
 * from 45 degrees, and an overlay circle. setCurCount stores both counts and starts a two-second
 * decelerating animation from lastProgress to curCount/maxCount, with a
 * PercentProgressUpdateListener attached. The static setProgress writes the boxed progress that
 * onDraw reads, and onDraw saves it into lastProgress for the next run. The three colors are
 * resource ids taken from unprefixed layout attributes, with fixed fallbacks.
 */
package com.zalriro.flypowersmart.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalriro.flypowersmart.R;

import unnamed.DensityUtil;
import unnamed.PercentProgressUpdateListener;

public class CircleProgressPercent extends View {

	private Paint paint;
	private int roundColor;
	private int progressColor;
	private float strokeWidth;
	private Context context;
	private int translateColor;
	private int size;
	private int height;

	/**
	 * Boxed value; it must not be null when onDraw runs, since 360 * progress unboxes it.
	 */
	private Float progress;
	private ValueAnimator animator;
	private Float lastProgress = 0f;

	private int curCount;
	private int maxCount;

	public CircleProgressPercent(Context context) {
		this(context, null);
	}

	public CircleProgressPercent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressPercent(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
		this.context = context;
		paint = new Paint();
		size = DensityUtil.dpToPx(context, 80);
		height = DensityUtil.dpToPx(context, 80);
		// Attributes are read with a null namespace, so only plain unprefixed names match; a
		// missing one, or a null attribute set from the shorter constructors, falls back to the
		// given color.
		roundColor = attributeSet != null ? attributeSet.getAttributeResourceValue(null, "roundColor",
				R.color.white) : R.color.white;
		// Raw pixels, not converted from dp like the size.
		strokeWidth = 28;
		progressColor = attributeSet != null ? attributeSet.getAttributeResourceValue(null,
				"roundProgressColor", R.color.loading_progress) : R.color.loading_progress;
		translateColor = attributeSet != null ? attributeSet.getAttributeResourceValue(null,
				"mTranslate", R.color.bg_round) : R.color.bg_round;
		curCount = 0;
		maxCount = 100;
		// Integer division happens before the cast, giving 0 for 0 of 100.
		progress = (float) (curCount / maxCount);
	}

	@SuppressLint("NewApi")
	private void startAnimation(float startProgress, float endProgress) {
		animator = ValueAnimator.ofFloat(startProgress, endProgress);
		animator.addUpdateListener(new PercentProgressUpdateListener(this));
		animator.setInterpolator(new DecelerateInterpolator(3));
		animator.setDuration(2000);
		animator.start();
	}

	public static void setProgress(CircleProgressPercent circleProgressView,
			Float beishu) {
		circleProgressView.progress = beishu;
	}

	public int getCurCount() {
		return curCount;
	};

	public int getMaxCount() {
		return maxCount;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Geometry comes from the fixed 80 dp size, not the measured width, so a larger EXACTLY
		// layout leaves the ring in the top-left 80 dp.
		int centre = size / 2;
		// E.g. 80 dp at density 2 is 160 px, giving centre 80 and radius 66 with the 28 px stroke.
		int radius = (int) (centre - strokeWidth / 2);
		/**
		 * 画最外层的大圆环
		 */
		paint.setColor(context.getResources().getColor(roundColor)); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(context.getResources().getColor(progressColor));
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius,
				centre + radius); // 用于定义的圆弧的形状和大小的界限
		paint.setAntiAlias(true); // 消除锯齿
		paint.setStyle(Paint.Style.STROKE); // 根据进度画圆弧
		// Zero progress still draws a 1 degree arc so a dot stays visible; 0.4 gives 144 degrees.
		float sweepProgress = 360 * progress == 0 ? 1 : 360 * progress;
		canvas.drawArc(oval, 45, sweepProgress, false, paint);
		lastProgress = progress;
		paint.setColor(context.getResources().getColor(translateColor));
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(strokeWidth - 3); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		// Drawn last with a 25 px stroke at radius plus 2, it covers radius minus 10.5 to radius
		// plus 14.5, over most of both earlier strokes; how much of them shows depends on this
		// color's alpha.
		canvas.drawCircle(centre, centre, radius + 2, paint); // 画出圆环

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int measuredWidth = size;
		int measuredHeight = height;
		// Only EXACTLY overrides the 80 dp default.
		if (widthMode == MeasureSpec.EXACTLY) {
			measuredWidth = widthSize;
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = heightSize;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);

	}

	public void setCurCount(int curCount, int maxCount) {
		this.maxCount = maxCount;
		this.curCount = curCount;
		// The float cast avoids integer division; a zero maxCount gives an infinite or NaN target
		// rather than an exception.
		startAnimation(lastProgress, curCount / (float) maxCount);// 设置加载动画
	}

	public void setMaxCount(int maxCount) {
		// Changes the denominator only for later animations, and setCurCount overwrites it anyway.
		this.maxCount = maxCount;
	}

}
