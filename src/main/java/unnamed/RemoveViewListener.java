/*
 * Removes the reveal image from its parent once the shrink animation started by
 * CircularRevealRunnable ends, which completes the launch chain.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

class RemoveViewListener extends AnimatorListenerAdapter {
    final CircularRevealRunnable owner;

    private final ViewGroup rootView;

    private final ImageView removedView;

    RemoveViewListener(CircularRevealRunnable owner, ViewGroup rootView, ImageView removedView) {
        this.owner = owner;
        this.rootView = rootView;
        this.removedView = removedView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        try {
            // Any exception from the removal is printed and swallowed, so the animation's end
            // callback never propagates it.
            rootView.removeView(removedView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
