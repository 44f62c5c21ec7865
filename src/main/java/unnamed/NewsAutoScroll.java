package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;

public class NewsAutoScroll implements Runnable {

	public NewsAutoScroll(NewsListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs a non-empty banner list: bannerIndex wraps by its size, e.g. 3 banners show 0,1,2,0. Reposts
	 * itself every 3000 ms.
	 */
	@Override
	public void run() {
		activity.bannerIndex %= NewsListActivity.getBannerNewsList(activity).size();
		activity.handler.postDelayed(this, 3000);
		NewsListActivity.getViewPager(activity).setCurrentItem(activity.bannerIndex);
		activity.bannerIndex++;
	}

	final NewsListActivity activity;
}
