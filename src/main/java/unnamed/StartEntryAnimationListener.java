/*
 * Closes StartEntry's trail popup once an animation finishes. The start and repeat callbacks do
 * nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.flypowersmart.activity.StartEntry;

public class StartEntryAnimationListener implements Animation.AnimationListener {
    final StartEntry entry;

    public StartEntryAnimationListener(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs on every end, so the trail popup must exist when the animation ends.
        StartEntry.getTrailPopup(entry).dismiss();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
