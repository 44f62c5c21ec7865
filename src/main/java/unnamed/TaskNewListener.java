/*
 * Reloads the score history on refresh, showing the loading state first, but only while the
 * activity reports it is on its first page. Otherwise a refresh does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.Task_New_Activity;

public class TaskNewListener implements RefreshListener {
    final Task_New_Activity activity;

    public TaskNewListener(Task_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (Task_New_Activity.getFirstPageFlag(activity)) {
            Task_New_Activity.getLoadingStateView(activity).showLoading();
            Task_New_Activity.triggerLoadScoreHistory(activity);
        }
    }
}
