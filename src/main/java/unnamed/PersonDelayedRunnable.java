/*
 * Runs one second after PersonRefreshListener.onRefresh. It marks the activity as refreshing,
 * completes the list view's refresh, and reloads trends from page 1; TrendsCallback clears the
 * refreshing flag again.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;

class PersonDelayedRunnable implements Runnable {
	@Override
	public void run() {
		PersonmainActiviityNew.setRefreshing(this.owner.activity, true);
		PersonmainActiviityNew.getListView(this.owner.activity).onRefreshComplete();
		this.owner.activity.page = 1;
		PersonmainActiviityNew.loadTrends(this.owner.activity);
	}

	PersonDelayedRunnable(PersonRefreshListener listener) {
		this.owner = listener;
	}

	final PersonRefreshListener owner;
}
