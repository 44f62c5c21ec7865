/*
 * Runnable that ends the pull-to-refresh state of the friends list view. It touches a view, so it
 * must run on the UI thread.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.FriendsListActivity;

public class FriendsListRefreshTask implements Runnable {
	final FriendsListActivity activity;
	public FriendsListRefreshTask(FriendsListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		FriendsListActivity.getListView(activity).stopRefresh();
	}
}
