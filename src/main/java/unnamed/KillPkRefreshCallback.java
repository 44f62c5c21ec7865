/*
 * On refresh, shows the PK screen's loading view and then reloads the task, in that order, so
 * loading is visible before the request starts.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.KillPkFragment;

public class KillPkRefreshCallback implements RefreshListener {

    final KillPkFragment fragment;

    public KillPkRefreshCallback(KillPkFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        KillPkFragment.getLoadingView(fragment).showLoading();
        KillPkFragment.reloadTask(fragment);
    }
}
