/*
 * Refresh listener that puts the video screen's loading view back into its loading state and asks
 * the activity to load the lists again.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.MoreVedioActivity;

public class VideoRefreshCallback implements RefreshListener {
    final MoreVedioActivity activity;

    public VideoRefreshCallback(MoreVedioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MoreVedioActivity.getLoadingView(activity).showLoading();
        MoreVedioActivity.retryLoad(activity);
    }
}
