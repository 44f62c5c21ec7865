package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Training ring: progress out of a maximum (100 until setMaxProgress), with the progress in its
 * middle.
 */
public class CircularSeekBarBcg extends CircleProgressView {
	private int maxProgress = 100;

	public CircularSeekBarBcg(Context context) {
		super(context);
	}

	public CircularSeekBarBcg(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public void setProgress(int progress) {
		setText(String.valueOf(progress));
		setValue(maxProgress > 0 ? progress * 100f / maxProgress : 0f);
	}
}
