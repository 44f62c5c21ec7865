/*
 * Finishes the remove animation for one item. On start it reports that the removal is beginning.
 * On end it detaches itself from the animator, restores the view's alpha, reports completion, and
 * drops the holder from the animator's pending removals. Only after that does it call
 * dispatchIfIdle.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

class AlphaAnimListener
  extends AnimatorListenerBase
{
  final ItemAnimator adapter;
  final ItemViewHolder holder;
  final ViewPropertyAnimatorCompat animator;

  AlphaAnimListener(ItemAnimator animator, ItemViewHolder holder, ViewPropertyAnimatorCompat animatorCompat)
  {
    this.adapter = animator;
    this.holder = holder;
    this.animator = animatorCompat;
  }

  public void onAnimationEnd(View view)
  {
    this.animator.setListener(null);
    // Alpha goes back to fully opaque so the view is not left faded after the fade-out.
    ViewCompat.setAlpha(view, 1.0F);
    this.adapter.dispatchRemoveFinished(this.holder);
    this.adapter.removeAnimations.remove(this.holder);
    this.adapter.dispatchIfIdle();
  }

  public void onAnimationStart(View view)
  {
    this.adapter.dispatchRemoveStarting(this.holder);
  }
}
