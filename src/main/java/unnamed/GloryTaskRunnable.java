/*
 * Delayed error step for GloryTaskCallback. It switches the Personage_Glod loading view to its
 * error state and hides the scroll view entirely with GONE.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.fragment.Personage_Glod;

class GloryTaskRunnable implements Runnable {
  final GloryTaskCallback callback;

  GloryTaskRunnable(GloryTaskCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.personageGlod.getLoadingView().showError();
    callback.personageGlod.getScrollView().setVisibility(View.GONE);
  }
}
