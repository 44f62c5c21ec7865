/*
 * On pull-to-refresh, puts SweatTaskActivity's loading view into its loading state, then asks the
 * activity to reload its tasks.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.SweatTaskActivity;

/**
 * refresh listener
 */
public class TaskRefreshListener implements RefreshListener {
    final SweatTaskActivity activity;
    public TaskRefreshListener(SweatTaskActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        SweatTaskActivity.getLoadingStateView(activity).showLoading();
        SweatTaskActivity.reloadTasks(activity);
    }
}
