/*
 * Plays the welcome logo animation, then schedules WelcomeAnimationRunnable after 2000 ms on a
 * Handler bound to the current thread's looper.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.WelcomActivity;

public class WelcomeDelayRunnable implements Runnable {

    final WelcomActivity activity;

    public WelcomeDelayRunnable(WelcomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomActivity.playLogoAnimation(activity);
        new Handler().postDelayed(new WelcomeAnimationRunnable(this), 2000);
    }
}
