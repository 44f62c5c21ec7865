/*
 * On a refresh request, starts the history loading view, then triggers the week load when the
 * activity's isLoadFromServer flag is set and the day load otherwise.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;

public class HistoryRefreshListener implements RefreshListener {
	final CheckHistoryActivityNew activity;

	public HistoryRefreshListener(CheckHistoryActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		CheckHistoryActivityNew.getLoadingStateView(activity).startLoading();
		if (CheckHistoryActivityNew.isLoadFromServer(activity)) {
			CheckHistoryActivityNew.triggerWeekLoad(activity);
		} else {
			CheckHistoryActivityNew.triggerDayLoad(activity);
		}
	}
}
