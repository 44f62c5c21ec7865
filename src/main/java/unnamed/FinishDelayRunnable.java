/*
 * Finishes the activity held by a TopicDetailRequestCallback; it is posted 2000 ms after a failed
 * topic load.
 */
package unnamed;

class FinishDelayRunnable implements Runnable {
	final TopicDetailRequestCallback owner;
	FinishDelayRunnable(TopicDetailRequestCallback owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.finish();
	}
}
