/*
 * Touch listener for the second settings screen that always returns false, so touches pass through
 * to normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.SettingActivity2;

public class SettingMenuTouchListener implements View.OnTouchListener {

	final SettingActivity2 activity;

	public SettingMenuTouchListener(SettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
