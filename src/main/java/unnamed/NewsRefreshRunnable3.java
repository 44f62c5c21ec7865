/*
 * Runnable that, when run, tells the news activity's list view that its refresh is complete.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;

public class NewsRefreshRunnable3 implements Runnable {

	@Override
	public void run() {

		NewsListActivity.getListView(this.activity).onRefreshComplete();
	}

	public NewsRefreshRunnable3(NewsListActivity activity) {
		this.activity = activity;
	}

	final NewsListActivity activity;
}
