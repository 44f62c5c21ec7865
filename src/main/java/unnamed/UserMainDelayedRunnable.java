/*
 * Posted by UserMainCallback.onError after two seconds, it switches the personal page's loading
 * view to its failed state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;

class UserMainDelayedRunnable implements Runnable {
	@Override
	public void run() {
		PersonmainActiviityNew.getLoadingView(this.owner.activity).loadFailed();
	}

	UserMainDelayedRunnable(UserMainCallback callback) {
		this.owner = callback;
	}

	final UserMainCallback owner;
}
