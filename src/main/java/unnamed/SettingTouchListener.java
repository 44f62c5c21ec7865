/*
 * Touch listener for the settings screen that always returns false, so it never consumes a touch
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.SettingActivity;

public class SettingTouchListener implements View.OnTouchListener {

	final SettingActivity activity;

	public SettingTouchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
