/*
 * Runnable that, when run, tells the task screen's list view its refresh has finished.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.Task_New_Activity;

public class AdapterRefreshTask implements Runnable {

	final Task_New_Activity activity;

	public AdapterRefreshTask(Task_New_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Task_New_Activity.getListView(activity).onRefreshComplete();
	}
}
