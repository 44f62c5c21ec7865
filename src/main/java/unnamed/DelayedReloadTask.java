/*
 * Runnable posted two seconds after a score-history reply with no records: it clears the
 * first-page flag, shows the empty state and ends the list refresh.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.Task_New_Activity;

class DelayedReloadTask implements Runnable {
	final TaskCallback2 owner;

	DelayedReloadTask(TaskCallback2 callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		Task_New_Activity.setFirstPageFlag(owner.activity, false);
		this.owner.activity.showEmptyState();
		owner.activity.getLoadingStateView(owner.activity).onRefreshComplete();
	}
}
