/*
 * Refresh listener for EveryDayTask that puts the loading view into its loading state and then
 * asks the activity to reload its tasks.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.EveryDayTask;

public class EveryDayTaskCallback implements RefreshListener {
    final EveryDayTask activity;


    public EveryDayTaskCallback(EveryDayTask activity_) {
      this.activity = activity_;
    }

    @Override
    public void onRefresh() {
        EveryDayTask.getLoadingView(activity).startLoading();
        EveryDayTask.reloadTasks(activity);

    }
}
