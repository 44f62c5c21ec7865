/*
 * Stops the history screen's loading view when run and changes nothing else, so the content view's
 * visibility is left as it is.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;

public class HistoryHideRunnable implements Runnable {
	final CheckHistoryActivityNew activity;

	public HistoryHideRunnable(CheckHistoryActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CheckHistoryActivityNew.getLoadingStateView(activity).stopLoading();
	}
}
