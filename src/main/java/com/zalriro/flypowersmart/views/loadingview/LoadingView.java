package com.zalriro.flypowersmart.views.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning loading indicator shown over a screen or in a popup while a request runs; it spins
 * whenever it is visible.
 */
public class LoadingView extends ProgressBar {

	public LoadingView(Context context) {
		super(context);
		setIndeterminate(true);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminate(true);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setIndeterminate(true);
	}
}
