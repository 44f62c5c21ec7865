/*
 * Refresh handler for training history that shows the loading view and then asks the activity to
 * reload its first page.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.TrainingHistoryActivity;

public class TrainingHistoryRefreshListener implements RefreshListener {

    final TrainingHistoryActivity activity;

    public TrainingHistoryRefreshListener(TrainingHistoryActivity activity){

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getLoadingView().showLoading();
        activity.reloadFirstPage();
    }
}
