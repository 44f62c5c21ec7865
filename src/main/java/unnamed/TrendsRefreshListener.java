/*
 * Load listener for the trends list. A refresh waits 1000 ms through a Handler bound to the
 * calling thread's looper, then runs TrendsRefreshRunnable. A load-more only finishes the refresh
 * through the fragment.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.fragment.TrendsFragment;

public class TrendsRefreshListener implements LoadListener {
    final TrendsFragment fragment;

    public TrendsRefreshListener(TrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new TrendsRefreshRunnable(this), 1000);
    }

    @Override
    public void onLoadMore() {
        TrendsFragment.finishRefresh(fragment);
    }
}
