package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Province, city or district column of the address picker; the same view as PickerView.
 */
public class AddrePickerView extends PickerView {

	public AddrePickerView(Context context) {
		super(context);
	}

	public AddrePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
