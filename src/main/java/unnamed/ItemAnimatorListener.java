/*
 * Listens to one holder's move animation, reporting its start and end to FadeItemAnimator and
 * undoing any translation if it is cancelled.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class ItemAnimatorListener extends AnimatorListenerBase {
    final FadeItemAnimator animatorHost;

    final RecyclerViewHolder holder;
    final int fromX;
    final int fromY;
    final ViewPropertyAnimatorCompat animation;

    ItemAnimatorListener(FadeItemAnimator animatorHost, RecyclerViewHolder holder, int fromX, int fromY, ViewPropertyAnimatorCompat animation) {
        this.animatorHost = animatorHost;
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(View view) {
        animatorHost.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // Only an axis that was actually offset, with a non-zero fromX or fromY, is reset to zero
        // translation; an untouched axis is left as it is.
        if (fromX != 0) {
            ViewCompat.setTranslationX(view, 0);
        }
        if (fromY != 0) {
            ViewCompat.setTranslationY(view, 0);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is detached first. dispatchIfIdle runs last, so it checks moveAnimations
        // after this holder has already been removed.
        animation.setListener(null);
        animatorHost.dispatchMoveFinished(holder);
        animatorHost.moveAnimations.remove(holder);
        animatorHost.dispatchIfIdle();
    }
}
