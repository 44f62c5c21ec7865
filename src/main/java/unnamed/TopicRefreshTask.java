/*
 * Runnable that tells the topic screen's list view its refresh has finished.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.TopicActivity;

public class TopicRefreshTask implements Runnable {

	final TopicActivity activity;

	public TopicRefreshTask(TopicActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void run() {
		activity.getListView(activity).onRefreshComplete();
	}
}
