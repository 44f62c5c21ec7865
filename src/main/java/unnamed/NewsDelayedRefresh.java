/*
 * Runs after the delay that NewsLoadCallback2.onError posts, and switches the activity's loading
 * view to its failed state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;

class NewsDelayedRefresh implements Runnable {
	@Override
	public void run() {
		NewsListActivity.getLoadingView(this.owner.activity).loadFailed();
	}

	NewsDelayedRefresh(NewsLoadCallback2 callback) {
		this.owner = callback;
	}

	final NewsLoadCallback2 owner;
}
