package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Counting number text of the realtime and detail screens; the same view as CountView.
 */
public class TextViewAnim extends CountView {

	public TextViewAnim(Context context) {
		super(context);
	}

	public TextViewAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void animateTo(int number) {
		setNumber(number);
	}
}
