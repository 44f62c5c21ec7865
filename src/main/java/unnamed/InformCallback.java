/*
 * Refresh and paging listener for the notice list. Refresh waits one second before resetting to
 * page 1, and load-more moves to the next page and reloads.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.InformActivity;

public class InformCallback implements LoadListener {
	final InformActivity activity;

	public InformCallback(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		(new Handler()).postDelayed(new InformDelayedTask(this), 1000L);
	}

	@Override
	public void onLoadMore() {
		InformActivity.setPage(activity, InformActivity.getPage(activity) + 1);
		InformActivity.reloadMessages(activity);
	}
}
