/*
 * Posted by TrendsCallback.onError with a two-second delay, it clears the activity's refreshing
 * flag and shows the loading view's failed state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;

class TrendsDelayedRunnable implements Runnable {

	@Override
	public void run() {
		PersonmainActiviityNew.setRefreshing(this.owner.activity, false);
		PersonmainActiviityNew.getLoadingView(this.owner.activity).loadFailed();
	}

	TrendsDelayedRunnable(TrendsCallback callback) {
		this.owner = callback;
	}

	final TrendsCallback owner;
}
