/*
 * Dismisses the second settings screen's popup window once its animation ends. The window
 * therefore stays visible until the closing animation completes.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.flypowersmart.activity.SettingActivity2;

public class SettingMenuDismissListener implements Animation.AnimationListener {

	final SettingActivity2 activity;

	public SettingMenuDismissListener(SettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		SettingActivity2.getPopupWindow(activity).dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
