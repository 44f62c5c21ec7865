/*
 * Draws a large ring gauge over a background bitmap, which sets both the default size and the
 * ring's geometry. setCurrentCount starts a two-second decelerating animation from the last drawn
 * fraction toward currentCount/maxCount, with a BigProgressUpdateListener attached. The static
 * setProgress writes the fraction that onDraw reads. onDraw stores each drawn value in
 * lastProgress, so the next animation starts where the ring stands.
 */
package com.zalriro.flypowersmart.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalriro.flypowersmart.R;

import unnamed.DensityUtil;
import unnamed.BigProgressUpdateListener;

public class CircleProgressBig extends View {
	private Paint arcPaint;
	private Context context;

	private Bitmap bitmap;
	private int currentCount;
	private int maxCount;
	/**
	 * Fraction drawn by onDraw, normally 0 to 1; the sweep is 360 times it.
	 */
	private float progress;

	private int strokeWidth;
	private ValueAnimator animator;
	private Paint ringPaint;

	/**
	 * Last fraction actually drawn, used as the start of the next animation.
	 */
	private float lastProgress = 0f;

	public CircleProgressBig(Context context) {
		super(context);
		init(context);
	}

	public CircleProgressBig(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircleProgressBig(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("NewApi")
	private void startAnimation(float startProgress, float endProgress) {
		animator = ValueAnimator.ofFloat(startProgress, endProgress);
		animator.addUpdateListener(new BigProgressUpdateListener(this));
		// Factor 3 makes the ring move fast at first and slow sharply toward the end of the 2000
		// ms run.
		animator.setInterpolator(new DecelerateInterpolator(3));
		animator.setDuration(2000);
		animator.start();
	}

	private void init(Context context) {
		this.context = context;
		arcPaint = new Paint();
		ringPaint = new Paint();
		maxCount = 300;
		currentCount = 0;
		strokeWidth = DensityUtil.dpToPx(context, 24);
		// Integer division, so this is 0 whenever currentCount is below maxCount; with the
		// starting 0 and 300 it is 0.
		progress = currentCount / maxCount;
		final Resources res = context.getResources();
		bitmap = BitmapFactory.decodeResource(res, R.drawable.progress_backgrupund);
	}

	public static void setProgress(CircleProgressBig circleProgressView,
			float beishu) {
		// Only assigns the field; nothing here requests a redraw.
		circleProgressView.progress = beishu;
	}

	public int getCurrentCount() {
		return currentCount;
	};

	public int getMaxCount() {
		return maxCount;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制背景的那个圆环
		canvas.drawBitmap(bitmap, 0, 0, arcPaint);

		// 中心点
		int toCenter = (bitmap.getWidth() / 2);
		// Pulling the radius in by half the stroke keeps the stroke inside the bitmap; e.g. a 300
		// px bitmap with a 72 px stroke gives centre 150 and radius 114.
		int radius = toCenter - (strokeWidth / 2);
		arcPaint.setStyle(Paint.Style.STROKE);
		RectF oval = new RectF(toCenter - radius + 1, toCenter - radius + 1,
				toCenter + radius, toCenter + radius);

		int[] drawbleColors = new int[] { 0x00ffffff, 0x46FFFFFF };
		float[] drawblePostion = new float[] { 0, 1 };
		// The gradient runs from near the bottom-left corner toward a point whose x grows with
		// progress, fading from fully transparent to partly opaque white.
		LinearGradient lgc = new LinearGradient(3, bitmap.getHeight() - 3,
				(bitmap.getWidth() - 3) * progress, 3, drawbleColors,
				null, Shader.TileMode.MIRROR);

		arcPaint.setShader(lgc);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setAntiAlias(true);
		// The sweep is capped at 274 degrees from the 133 degree start, so a fraction of 0.9 (324)
		// draws 274; the arc is skipped while currentCount is 0.
		float sweepProgress = 360 * progress;
		if (sweepProgress > 274) {
			sweepProgress = 274;
		}
		if (currentCount > 0) {
			canvas.drawArc(oval, 133, sweepProgress, false, arcPaint);
		}
		lastProgress = progress;
		ringPaint.setColor(context.getResources().getColor(R.color.ring_color));
		ringPaint.setStrokeWidth(strokeWidth);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);

		// This 3 degree marker is drawn at the arc's end even at zero, where it sits at 133
		// degrees.
		canvas.drawArc(oval, 133 + sweepProgress, 3, false, ringPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int measuredWidth = bitmap.getWidth();
		int measuredHeight = bitmap.getHeight();
		// Only EXACTLY overrides the bitmap size; AT_MOST and UNSPECIFIED both keep the bitmap's
		// dimensions.
		if (widthMode == MeasureSpec.EXACTLY) {
			measuredWidth = widthSize;
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = heightSize;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);

	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
		// The float cast avoids integer division: 150 of 300 animates to 0.5, a 180 degree sweep.
		startAnimation(lastProgress, currentCount / (float) maxCount);// 设置加载动画
	}

	public void setMaxCount(int maxCount) {
		// Does not restart the animation; the new maximum only affects the next setCurrentCount.
		this.maxCount = maxCount;

	}

}
