/*
 * Handles the news list request for NewsListActivity. On success it hides the loading layout and
 * parses the reply with Gson, but only when the reply contains a ret of "0". It then appends the
 * items to the activity's lists and adapter, and fills the banner lists and pager once, while the
 * first-load flag is set. On error it posts NewsDelayedRefresh two seconds later, only while the
 * error-pending flag is set, and clears that flag so repeated errors schedule one delayed update.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;
import com.zalriro.flypowersmart.beans.NewsBeanNew;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsLoadCallback2 extends ResultHandler {

	@Override
	public void onError() {
		super.onError();
		if (NewsListActivity.isErrorPending(this.activity)) {
			NewsListActivity.setErrorPending(this.activity, false);
			Handler handler = new Handler();
			handler.postDelayed(new NewsDelayedRefresh(this), 2000);
		}

	}

	@Override
	public void onSuccess(String responseInfo) {
		NewsListActivity.getLoadingView(this.activity).loadSucceeded();
		NewsListActivity.getLoadingLayout(this.activity).setVisibility(View.GONE);
		// A reply without that exact substring changes nothing more, although the loading view is
		// already marked as succeeded.
		if (responseInfo.contains("\"ret\":\"0\"")) {
			NewsListActivity.setNewsBean(this.activity,
					NewsListActivity.getGson(this.activity).fromJson(responseInfo, NewsBeanNew.class));
			NewsListActivity.getNewsList(this.activity).addAll(NewsListActivity.getNewsBean(this.activity).errDesc.newsList);
			// The activity's banners are replaced only when the reply has some, so an empty banner
			// section keeps the previous ones.
			if (NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo.size() > 0)
				this.activity.banners = NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo;
			ArrayList<Integer> preDatePosition = new ArrayList<>();

			if (NewsListActivity.getNewsBean(this.activity).errDesc.newsList.size() > 0) {
				List<NewsBeanNew.NewsBeanNewData.newsListData> list = NewsListActivity.getNewsBean(this.activity).errDesc.newsList;
				// Maps each publish time to the ID of its first item, in order. Times A,A,B give
				// {B: third ID}, or {A: first ID, B: third ID} when getPageIndex returns 1.
				Map<String, String> timeMAp = new LinkedHashMap<>();
				NewsListActivity.setPublishTime(this.activity, list.get(0).PublishTime);
				if (NewsListActivity.getPageIndex(this.activity) == 1) {
					timeMAp.put(list.get(0).PublishTime, list.get(0).ID);
				}
				for (int i = 0; i < list.size(); i++) {
					if (!NewsListActivity.getPublishTime(this.activity).contentEquals(list.get(i).PublishTime)) {
						timeMAp.put(list.get(i).PublishTime, list.get(i).ID);
						NewsListActivity.setPublishTime(this.activity, list.get(i).PublishTime);
					}
				}

				// The first page that has items creates the adapter and attaches it to the list
				// view; later pages append to that same adapter.
				if (NewsListActivity.getAdapter(this.activity) == null) {
					NewsListActivity.setAdapter(this.activity, new NewsAdapter(
							this.activity.getApplicationContext(), list, timeMAp));
					NewsListActivity.getListView(this.activity).setAdapter(NewsListActivity.getAdapter(this.activity));
				} else {
					NewsListActivity.getAdapter(this.activity).addItems(list, timeMAp);
				}
				// Titles and URLs are appended in the same order as the news items, and
				// NewsItemClickListener2 reads all three lists with one shared index.
				for (int i = 0; i < NewsListActivity.getNewsBean(this.activity).errDesc.newsList.size(); i++) {
					NewsListActivity.getNewsTitles(this.activity).add(NewsListActivity.getNewsBean(this.activity).errDesc.newsList.get(i).Title);
					NewsListActivity.getNewsUrls(this.activity).add(NewsListActivity.getNewsBean(this.activity).errDesc.newsList.get(i).Url);
				}
				// The banner icon, title and URL lists are filled only on the first success that
				// has news items; the flag is then cleared even if no banners came.
				if (NewsListActivity.isBannerFirstLoad(this.activity)) {
					if (NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo.size() > 0) {

						for (int i = 0; i < NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo.size(); i++) {
							NewsListActivity.getBannerNewsList(this.activity).add(
									NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo.get(i).Icon);
							NewsListActivity.getBannerTitles(this.activity).add(
									NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo.get(i).Title);
							NewsListActivity.getBannerUrls(this.activity).add(
									NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo.get(i).Url);
						}
						NewsListActivity.initBanner(this.activity, NewsListActivity.getNewsBean(this.activity).errDesc.bannerInfo);
					}
					NewsListActivity.setBannerFirstLoad(this.activity, false);
				}
				NewsListActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);
			}

		}
	}

	public NewsLoadCallback2(NewsListActivity activity) {
		this.activity = activity;
	}

	final NewsListActivity activity;
}
