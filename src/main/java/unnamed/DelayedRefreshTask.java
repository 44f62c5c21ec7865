/*
 * Runnable posted two seconds after a failed score-history load: it shows the activity's error
 * state, then ends the list refresh.
 */
package unnamed;

class DelayedRefreshTask implements Runnable {
	final TaskCallback2 owner;

	DelayedRefreshTask(TaskCallback2 callback) {
		this.owner = callback;
	}

	@Override
	public void run() {
		this.owner.activity.showErrorState();
		owner.activity.getLoadingStateView(owner.activity).onRefreshComplete();
	}
}
