/*
 * Shrinks the reveal image from startRadius to zero around the given center over duration
 * milliseconds, then hands off to RemoveViewListener to detach it from rootView.
 * ActivityLaunchListener posts this runnable one second after its launch.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

class CircularRevealRunnable implements Runnable {
    private final long duration;
    final ActivityLaunchListener owner;

    private final ImageView revealView;

    private final int centerX, centerY, startRadius;

    private final ViewGroup rootView;

    CircularRevealRunnable(ActivityLaunchListener owner, ImageView revealView, int centerX, int centerY,
            int startRadius, long duration, ViewGroup rootView) {
        this.owner = owner;
        this.revealView = revealView;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.duration = duration;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        // An end radius of 0 closes the circle and hides the image. The image still occupies the
        // layout until the listener removes it.
        Animator anim = ViewAnimationUtils.createCircularReveal(revealView, centerX, centerY, startRadius, 0);
        anim.setDuration(duration);
        anim.addListener(new RemoveViewListener(this, rootView, revealView));
        anim.start();
    }
}
