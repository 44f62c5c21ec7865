package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The training detail screen's bottom progress bar; the same view as TransProgress.
 */
public class TransprogressDetail extends TransProgress {

	public TransprogressDetail(Context context) {
		super(context);
	}

	public TransprogressDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
