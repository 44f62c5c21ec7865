/*
 * Refresh listener that puts the sweat screen back into its loading state and asks the activity to
 * load again.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.MySweatActivity;

public class SweatRefreshCallback implements RefreshListener {
    final MySweatActivity activity;

    public SweatRefreshCallback(MySweatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MySweatActivity.getLoadingView(activity).showLoading();
        MySweatActivity.retryLoad(activity);
    }
}
