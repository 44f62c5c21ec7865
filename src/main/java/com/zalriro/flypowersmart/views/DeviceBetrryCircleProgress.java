package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The realtime training screen's target ring; the same view as CircleProgressPercent.
 */
public class DeviceBetrryCircleProgress extends CircleProgressPercent {

	public DeviceBetrryCircleProgress(Context context) {
		super(context);
	}

	public DeviceBetrryCircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
