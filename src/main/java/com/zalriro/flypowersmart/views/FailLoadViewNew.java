package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

/**
 * Placeholder for a page that could not be loaded (or has nothing to show): a picture, a first
 * line that says what happened and a second line that asks to tap. Tapping it runs the reload
 * listener. It stays hidden until its screen shows it.
 */
public class FailLoadViewNew extends LinearLayout {
	private final ImageView topImage;
	private final TextView lineOne;
	private final TextView lineTwo;
	private boolean lineTwoVisible = true;

	public FailLoadViewNew(Context context) {
		this(context, null);
	}

	public FailLoadViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		topImage = new ImageView(context);
		topImage.setImageResource(R.drawable.errorstate_course);
		addView(topImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		lineOne = new TextView(context);
		lineOne.setText(R.string.errorViewPlaceHolder);
		addView(lineOne, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		lineTwo = new TextView(context);
		lineTwo.setText("Tap to retry");
		addView(lineTwo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setVisibility(GONE);
	}

	public void setVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	public void setTopImageResoure(int resId) {
		topImage.setImageResource(resId);
	}

	public void setLineOneText(String text) {
		lineOne.setText(text);
	}

	public void setLineTwoTextVis(boolean visible) {
		lineTwoVisible = visible;
		lineTwo.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setOnReloadClickListner(View.OnClickListener listener) {
		setOnClickListener(listener);
	}

	/** Shows or hides picture and text lines (the second line only if it is meant to show). */
	void showDetails(boolean shown) {
		topImage.setVisibility(shown ? VISIBLE : GONE);
		lineOne.setVisibility(shown ? VISIBLE : GONE);
		lineTwo.setVisibility(shown && lineTwoVisible ? VISIBLE : GONE);
	}
}
