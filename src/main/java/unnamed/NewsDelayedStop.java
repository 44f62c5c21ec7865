/*
 * Posted by NewsRefreshListener2 one second after a refresh starts, it tells the news list view
 * that its refresh is complete.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;

class NewsDelayedStop implements Runnable {
	@Override
	public void run() {
		NewsListActivity.getListView(this.owner.activity).onRefreshComplete();
	}

	NewsDelayedStop(NewsRefreshListener2 listener) {
		this.owner = listener;
	}

	final NewsRefreshListener2 owner;
}
