/*
 * List listener for the personal page. A refresh defers its work to PersonDelayedRunnable by one
 * second. Load-more advances to the next page and fetches trends unless the activity reports no
 * more data.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;

public class PersonRefreshListener implements RefreshListener2 {

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new PersonDelayedRunnable(this), 1000);
	}

	@Override
	public void onLoadMore() {
		if (!PersonmainActiviityNew.isNoMoreData(this.activity)) {
			activity.page++;
			PersonmainActiviityNew.loadTrends(this.activity);
		}

	}

	public PersonRefreshListener(PersonmainActiviityNew activity) {
		this.activity = activity;
	}

	final PersonmainActiviityNew activity;
}
