package unnamed;

import com.zalriro.flypowersmart.activity.NewFriendActivity;

/**
 * Ends the refresh indicator of the friend screen's list view; whoever posts it decides when, and
 * on which thread, it runs.
 */
public class FriendListRefreshTask implements Runnable {
    final NewFriendActivity activity;

    public FriendListRefreshTask(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewFriendActivity.getListView(activity).finishRefresh();
    }
}
