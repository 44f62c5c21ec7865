package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

/**
 * Placeholder of the course page for a user without course data: a line of text and a button to
 * buy the device (setRePushNetEvent gives the button its action).
 */
public class NoCourseLayout extends LinearLayout {
	private final Button buyButton;

	public NoCourseLayout(Context context) {
		this(context, null);
	}

	public NoCourseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		TextView text = new TextView(context);
		text.setText(R.string.nodata);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		buyButton = new Button(context);
		buyButton.setText(R.string.buy);
		addView(buyButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setLayoutVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	public void setRePushNetEvent(View.OnClickListener listener) {
		buyButton.setOnClickListener(listener);
	}
}
