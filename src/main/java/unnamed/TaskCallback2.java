/*
 * Handles the score-history request for the task screen. On success it parses the reply into a
 * ScoreHistoryBean stored on the activity. A null or empty record list schedules the empty-state
 * runnable, while any records end the load and turn load-more off. It then builds the list adapter
 * if none exists, or appends the records to it. On error it schedules the error-state runnable,
 * guarded by the refresh flag.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.Task_New_Activity;
import com.zalriro.flypowersmart.beans.ScoreHistoryBean;

public class TaskCallback2 extends ResultHandler {

	final Task_New_Activity activity;

	public TaskCallback2(Task_New_Activity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onError() {
		super.onError();
		// The flag is cleared before posting, so repeated errors queue only one delayed task until
		// the flag is set again.
		if (activity.getRefreshEnabled(activity)) {
			activity.setRefreshEnabled(activity, false);
			new Handler().postDelayed(new DelayedRefreshTask(this), 2000);
		}
	}

	@Override
	public void onSuccess(String json) {
		Task_New_Activity.setScoreHistory(activity, activity.getGson(activity).fromJson(json, ScoreHistoryBean.class));
		if (Task_New_Activity.getScoreHistory(activity).getErrDesc() == null
				|| Task_New_Activity.getScoreHistory(activity).getErrDesc().size() <= 0) {
			if (activity.getLoadMoreEnabled(activity)) {
				activity.setLoadMoreEnabled(activity, false);
				new Handler().postDelayed(new DelayedReloadTask(this), 2000);
			}
		} else {
			activity.getLoadingStateView(activity).onLoadComplete();
			Task_New_Activity.setLoadMoreEnabled(activity, false);
		}
		// A missing adapter marks the first page; later pages append to the same adapter instead
		// of replacing it.
		if (activity.getHistoryAdapter(activity) == null) {
			Task_New_Activity.setHistoryAdapter(activity, new ScoreHistoryAdapter(activity.getApplicationContext(),
					Task_New_Activity.getScoreHistory(activity).getErrDesc()));
			Task_New_Activity.getListView(activity).setAdapter(activity.getHistoryAdapter(activity));
			return;
		}
		activity.getHistoryAdapter(activity)
				.appendRecords(Task_New_Activity.getScoreHistory(activity).getErrDesc());
	}
}
