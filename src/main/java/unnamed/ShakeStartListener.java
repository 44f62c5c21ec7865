/*
 * Shake handler for the share activity: it stops the timer, shows the icon and prompt with their
 * animations, vibrates, and posts ShakeResetTask to undo the timer and vibration after two
 * seconds.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.sharesdk.onekeyshare.ShakeListener;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.AthleticsShare;

public class ShakeStartListener implements ShakeListener.OnShakeListener {
	final AthleticsShare activity;

	public ShakeStartListener(AthleticsShare activity) {
	    this.activity = activity;
    }

	@Override
	public void onShake() {
		AthleticsShare.getTimer(activity).stop();
		AthleticsShare.getIconView(activity).setVisibility(View.VISIBLE);
		AthleticsShare.getIconView(activity).startAnimation(
				AnimationUtils.loadAnimation(AthleticsShare.getContext(activity),
						R.anim.shake_icon_trans_show));
		AthleticsShare.getTextView(activity).setVisibility(View.VISIBLE);
		AthleticsShare.getTextView(activity).startAnimation(
				AnimationUtils.loadAnimation(AthleticsShare.getContext(activity),
						R.anim.shake_prompt));
		// The pattern in milliseconds alternates wait and vibrate times, starting with a wait; a
		// repeat index of -1 plays it once.
		AthleticsShare.getVibrator(activity).vibrate(
		        new long[] { 500, 200, 500, 200 }, -1);
		new Handler().postDelayed(new ShakeResetTask(this), 2000);
	}
}
