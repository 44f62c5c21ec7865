/*
 * When run, puts the PK screen's loading view into the load-failed state and hides its content
 * layout.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.fragment.KillPkFragment;

public class KillPkHideLoadingRunnable implements Runnable {

    final KillPkFragment fragment;

    public KillPkHideLoadingRunnable(KillPkFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        KillPkFragment.getLoadingView(fragment).showLoadFailed();
        KillPkFragment.getContentLayout(fragment).setVisibility(View.GONE);
    }
}
