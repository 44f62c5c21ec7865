/*
 * Requests news pages and lets NewsLoadCallback2 fill the shared lists, the adapter and the banner
 * through the static accessors, while the activity keeps the paging and refresh state. A pull-down
 * sets refreshing and resets pageIndex to 1, so the following loadNews empties every list before
 * asking. Loading more increases the page first. The banner turns through bannerRunnable on the
 * handler: showBanner restarts it, a refresh stops it, and onDestroy clears the handler.
 * bannerFirstLoad and errorPending are set here and read and changed by the callback through the
 * accessors.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.beans.NewsBeanNew.NewsBeanNewData.bannerInfoData;
import com.zalriro.flypowersmart.beans.NewsBeanNew.NewsBeanNewData.newsListData;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerPagerAdapter3;
import unnamed.HttpHelper;
import unnamed.NewsAdapter;
import unnamed.NewsAutoScroll;
import unnamed.NewsItemClickListener2;
import unnamed.NewsLoadCallback2;
import unnamed.NewsRefreshListener2;
import unnamed.NewsRefreshRunnable3;
import unnamed.RefreshListener2;

/**
 * News (getNewsList type "0"): a turning banner over the list, pulled down to reload and paged at
 * its end; a banner or an item opens the news page.
 */
public class NewsListActivity extends Activity implements RefreshListener2 {

	public List<bannerInfoData> banners = new ArrayList<bannerInfoData>();
	public Handler handler = new Handler();
	/**
	 * Created once, and the same instance is always posted and removed, so
	 * removeCallbacks(bannerRunnable) finds it; it is given this activity.
	 */
	public Runnable bannerRunnable = new NewsAutoScroll(this);
	/**
	 * Reset to 0 by showBanner whenever a new banner adapter is set.
	 */
	public int bannerIndex = 0;
	private final Gson gson = new Gson();
	private NewsBeanNew newsBean;
	private NewsAdapter adapter;
	private BannerPagerAdapter3 bannerAdapter;
	private final List<newsListData> newsList = new ArrayList<newsListData>();
	private final List<String> newsTitles = new ArrayList<String>();
	private final List<String> newsUrls = new ArrayList<String>();
	private final List<String> bannerNewsList = new ArrayList<String>();
	private final List<String> bannerTitles = new ArrayList<String>();
	private final List<String> bannerUrls = new ArrayList<String>();
	/**
	 * Starts empty; only setPublishTime changes it.
	 */
	private String publishTime = "";
	/**
	 * The first page is 1 and is sent as text in the "page" parameter.
	 */
	private int pageIndex = 1;
	private boolean bannerFirstLoad = true;
	/**
	 * Set to true again before every request; the callback reads and changes it through the
	 * accessors.
	 */
	private boolean errorPending = true;
	/**
	 * Only onRefresh and setRefreshing set this to true, and loadNews clears it after one reset.
	 */
	private boolean refreshing = false;
	private LoadingStateView loadingView;
	private View loadingLayout;
	private View contentLayout;
	private ViewPager viewPager;
	private RefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		((TextView) findViewById(R.id.news_list_title)).setText(R.string.news);
		findViewById(R.id.news_list_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		loadingView = (LoadingStateView) findViewById(R.id.news_list_loading);
		loadingView.setOnRetryClickListener(new NewsRefreshListener2(this));
		loadingLayout = findViewById(R.id.news_list_progress);
		contentLayout = findViewById(R.id.news_list_content);
		viewPager = (ViewPager) findViewById(R.id.news_list_banner);
		listView = (RefreshListView) findViewById(R.id.news_list_view);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(new NewsItemClickListener2(this));
		loadNews();
	}

	/** Requests page pageIndex; after a refresh the lists start again. */
	public void loadNews() {
		// The reset runs once per refresh. Clearing the flag makes later load-more requests append
		// to the lists instead of emptying them.
		if (refreshing) {
			refreshing = false;
			// The adapter reference is dropped together with the lists it showed.
			adapter = null;
			bannerFirstLoad = true;
			newsList.clear();
			newsTitles.clear();
			newsUrls.clear();
			bannerNewsList.clear();
			bannerTitles.clear();
			bannerUrls.clear();
			// bannerAdapter stays null until showBanner first runs.
			if (bannerAdapter != null) {
				bannerAdapter.notifyDataSetChanged();
			}
		}
		errorPending = true;
		RequestParams params = new RequestParams();
		// From a fresh start, two onLoadMore calls send page "3".
		params.addBodyParameter("page", Integer.toString(pageIndex));
		params.addBodyParameter("type", "0");
		HttpHelper.postJsonWithParams("http://appserv.example/NewsController/getNewsList", params,
				new NewsLoadCallback2(this));
	}

	@Override
	public void onRefresh() {
		// Posted before the request and runs 1000 ms later on the main thread, however long the
		// reply takes.
		handler.postDelayed(new NewsRefreshRunnable3(this), 1000);
		// Banner turning stops while the list reloads; showBanner starts it again.
		handler.removeCallbacks(bannerRunnable);
		// Both must be set before loadNews, so that call empties the lists and asks for page 1.
		refreshing = true;
		pageIndex = 1;
		loadNews();
	}

	@Override
	public void onLoadMore() {
		// The page number moves on before the request is sent.
		pageIndex++;
		loadNews();
	}

	private void showBanner(List<bannerInfoData> list) {
		// Each call builds a new adapter for the given list.
		bannerAdapter = new BannerPagerAdapter3(this, list);
		viewPager.setAdapter(bannerAdapter);
		bannerIndex = 0;
		// Removing first keeps at most one pending copy of bannerRunnable from this method; the
		// first turn comes after 3000 ms.
		handler.removeCallbacks(bannerRunnable);
		handler.postDelayed(bannerRunnable, 3000);
	}

	@Override
	protected void onDestroy() {
		// Clears everything pending on this handler, including bannerRunnable and the refresh
		// runnable.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Returns the activity itself as the Context.
	 */
	public static Context getActivityContext(NewsListActivity a) {
		return a;
	}

	public static Gson getGson(NewsListActivity a) {
		return a.gson;
	}

	public static NewsBeanNew getNewsBean(NewsListActivity a) {
		return a.newsBean;
	}

	public static void setNewsBean(NewsListActivity a, NewsBeanNew bean) {
		a.newsBean = bean;
	}

	public static NewsAdapter getAdapter(NewsListActivity a) {
		return a.adapter;
	}

	public static void setAdapter(NewsListActivity a, NewsAdapter adapter) {
		a.adapter = adapter;
	}

	public static List<newsListData> getNewsList(NewsListActivity a) {
		return a.newsList;
	}

	public static List<String> getNewsTitles(NewsListActivity a) {
		return a.newsTitles;
	}

	public static List<String> getNewsUrls(NewsListActivity a) {
		return a.newsUrls;
	}

	public static List<String> getBannerNewsList(NewsListActivity a) {
		return a.bannerNewsList;
	}

	public static List<String> getBannerTitles(NewsListActivity a) {
		return a.bannerTitles;
	}

	public static List<String> getBannerUrls(NewsListActivity a) {
		return a.bannerUrls;
	}

	public static ViewPager getViewPager(NewsListActivity a) {
		return a.viewPager;
	}

	public static RefreshListView getListView(NewsListActivity a) {
		return a.listView;
	}

	public static LoadingStateView getLoadingView(NewsListActivity a) {
		return a.loadingView;
	}

	public static View getLoadingLayout(NewsListActivity a) {
		return a.loadingLayout;
	}

	public static View getContentLayout(NewsListActivity a) {
		return a.contentLayout;
	}

	public static String getPublishTime(NewsListActivity a) {
		return a.publishTime;
	}

	public static void setPublishTime(NewsListActivity a, String time) {
		a.publishTime = time;
	}

	/** The page being loaded (1 = first). */
	public static int getPageIndex(NewsListActivity a) {
		return a.pageIndex;
	}

	public static void setPageIndex(NewsListActivity a, int pageIndex) {
		a.pageIndex = pageIndex;
	}

	public static void setRefreshing(NewsListActivity a, boolean refreshing) {
		a.refreshing = refreshing;
	}

	public static boolean isBannerFirstLoad(NewsListActivity a) {
		return a.bannerFirstLoad;
	}

	public static void setBannerFirstLoad(NewsListActivity a, boolean first) {
		a.bannerFirstLoad = first;
	}

	public static boolean isErrorPending(NewsListActivity a) {
		return a.errorPending;
	}

	public static void setErrorPending(NewsListActivity a, boolean pending) {
		a.errorPending = pending;
	}

	public static void initBanner(NewsListActivity a, List<bannerInfoData> list) {
		a.showBanner(list);
	}
}
