/*
 * Animation listener that closes the sport fragment's popup window when the animation ends; start
 * and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class SportAnimationListener implements android.view.animation.Animation.AnimationListener {

    final SportFragmentNew fragment;

    public SportAnimationListener(SportFragmentNew sportFragmentNew) {
        fragment = sportFragmentNew;
    }

    public void onAnimationEnd(Animation animation) {
        // Dismissing only at the end lets the animation play out first.
        SportFragmentNew.getPopupWindow(fragment).dismiss();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
