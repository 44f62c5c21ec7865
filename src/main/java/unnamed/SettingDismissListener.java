/*
 * Dismisses the settings screen's popup window when its animation ends, so the window stays
 * visible until the exit animation has finished playing.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.flypowersmart.activity.SettingActivity;

public class SettingDismissListener implements Animation.AnimationListener {

	final SettingActivity activity;

	public SettingDismissListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		SettingActivity.getPopupWindow(activity).dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
