/*
 * Pull-to-refresh handler for the news list. It starts the loading view and schedules
 * NewsDelayedStop one second later. It also removes the activity's pending bannerRunnable from its
 * handler, marks the activity as refreshing, and reloads news from page 1.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;

public class NewsRefreshListener2 implements RefreshListener {

	@Override
	public void onRefresh() {
		NewsListActivity.getLoadingView(this.activity).startLoading();
		Handler handler = new Handler();
		handler.postDelayed(new NewsDelayedStop(this), 1000);
		this.activity.handler.removeCallbacks(this.activity.bannerRunnable);
		NewsListActivity.setRefreshing(this.activity, true);
		NewsListActivity.setPageIndex(this.activity, 1);
		this.activity.loadNews();

	}

	public NewsRefreshListener2(NewsListActivity activity) {
		this.activity = activity;
	}

	final NewsListActivity activity;
}
