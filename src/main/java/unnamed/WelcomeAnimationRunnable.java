/*
 * Second step of the welcome sequence: loads one animation resource, starts that same instance on
 * both login buttons, then makes both buttons visible.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class WelcomeAnimationRunnable implements Runnable {
    final WelcomeDelayRunnable owner;

    WelcomeAnimationRunnable(WelcomeDelayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Animation anmation = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(),
                R.anim.welcome_tranlate_in_logo);
        owner.activity.wechatLoginButton.startAnimation(anmation);
        owner.activity.loginButton.startAnimation(anmation);
        owner.activity.loginButton.setVisibility(View.VISIBLE);
        owner.activity.wechatLoginButton.setVisibility(View.VISIBLE);
    }
}
