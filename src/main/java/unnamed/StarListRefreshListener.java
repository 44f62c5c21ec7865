/*
 * On pull-to-refresh, puts StarListActivity's loading view into its loading state, then asks the
 * activity to request news again.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;

/**
 * refresh
 */
public class StarListRefreshListener implements RefreshListener {
    final StarListActivity activity;
    public StarListRefreshListener(StarListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        StarListActivity.getLoadingView(activity).showLoading();
        activity.requestNews();
    }
}
