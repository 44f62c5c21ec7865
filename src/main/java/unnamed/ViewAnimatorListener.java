/*
 * Listens to one item's add animation for FadeItemAnimator. It notifies the animator at start and
 * end, removes the holder from addAnimations, then calls dispatchIfIdle.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class ViewAnimatorListener extends AnimatorListenerBase {
    final FadeItemAnimator owner;
    final RecyclerViewHolder holder;
    final ViewPropertyAnimatorCompat animator;

    ViewAnimatorListener(FadeItemAnimator fadeItemAnimator, RecyclerViewHolder viewHolder, ViewPropertyAnimatorCompat viewPropertyAnimatorCompat) {
        this.owner = fadeItemAnimator;
        this.holder = viewHolder;
        this.animator = viewPropertyAnimatorCompat;
    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancelled add animation forces the view fully opaque, so it is not left partly faded.
        ViewCompat.setAlpha(view, 1.0f);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Clearing the listener first stops later animations on the same animator from calling
        // back into this holder's handler.
        this.animator.setListener(null);
        this.owner.onAddFinished(this.holder);
        this.owner.addAnimations.remove(this.holder);
        this.owner.dispatchIfIdle();
    }

    @Override
    public void onAnimationStart(View view) {
        this.owner.onAddStarting(this.holder);
    }
}
