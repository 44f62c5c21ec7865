/*
 * Runnable that tells the friends list view its pull-to-refresh has completed, so the refresh
 * indicator closes when the task runs.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.BeFriendsListActivity;

public class BeFriendsRefreshTask implements Runnable {
    final BeFriendsListActivity activity;
    
    public BeFriendsRefreshTask(BeFriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BeFriendsListActivity.getListView(activity).onRefreshComplete();
    }
}
