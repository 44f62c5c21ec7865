/*
 * Loads star news page by page from getNewsList with type "2" and shows a banner ViewPager above a
 * pull-to-refresh list. Each reply goes to NewsLoadCallback, which reaches the activity's lists,
 * adapters and flags through the static accessors at the bottom. showBanner, reached through
 * initBanner, attaches or refreshes the banner adapter and schedules BannerAutoScroller on
 * handler. onRefresh clears everything and starts again from page 1, and onLoadMore asks for the
 * next page. onDestroy sets pageClosed and drops every pending handler post.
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

import unnamed.BannerAutoScroller;
import unnamed.BannerPagerAdapter;
import unnamed.HttpHelper;
import unnamed.ListRefreshTask;
import unnamed.NewsAdapter;
import unnamed.NewsItemClickListener;
import unnamed.NewsLoadCallback;
import unnamed.RefreshListener2;
import unnamed.StarListRefreshListener;

/**
 * Star news (getNewsList type "2"): a turning banner over the list, pulled down to reload and
 * paged at its end; a banner or an item opens the news page.
 */
public class StarListActivity extends Activity implements RefreshListener2 {

	public List<bannerInfoData> bannerList = new ArrayList<bannerInfoData>();
	/**
	 * Shared by the banner scroller and the refresh task; onDestroy removes all of its posts.
	 */
	public Handler handler = new Handler();
	/**
	 * Banner page index, public so other classes can read and change it.
	 */
	public int currentItem = 0;
	/**
	 * A single instance, so removeCallbacks in showBanner can cancel the earlier post before
	 * posting it again.
	 */
	private final Runnable bannerScroller = new BannerAutoScroller(this);
	private final Gson gson = new Gson();
	private NewsBeanNew newsBean;
	private NewsAdapter newsAdapter;
	private BannerPagerAdapter bannerAdapter;
	private final List<newsListData> newsItems = new ArrayList<newsListData>();
	private final List<String> newsTitles = new ArrayList<String>();
	private final List<String> newsUrls = new ArrayList<String>();
	private final List<String> bannerIcons = new ArrayList<String>();
	private final List<String> bannerTitles = new ArrayList<String>();
	private final List<String> bannerUrls = new ArrayList<String>();
	/**
	 * Starts empty and is read and set only through the accessors.
	 */
	private String lastPublishTime = "";
	/**
	 * 1-based page number sent with each request.
	 */
	private int page = 1;
	/**
	 * True until cleared through setFirstLoad; onRefresh sets it again.
	 */
	private boolean firstLoad = true;
	/**
	 * Set true at every request; it can be cleared through setErrorHintEnabled.
	 */
	private boolean errorHintEnabled = true;
	/**
	 * Set only in onDestroy, so callbacks that finish late can check isPageClosed.
	 */
	private boolean pageClosed = false;
	private LoadingStateView loadingView;
	private View progressView;
	private View contentView;
	private ViewPager bannerPager;
	private RefreshListView newsListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		((TextView) findViewById(R.id.news_list_title)).setText(R.string.star_news);
		findViewById(R.id.news_list_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		loadingView = (LoadingStateView) findViewById(R.id.news_list_loading);
		loadingView.setOnRetryClickListener(new StarListRefreshListener(this));
		progressView = findViewById(R.id.news_list_progress);
		contentView = findViewById(R.id.news_list_content);
		bannerPager = (ViewPager) findViewById(R.id.news_list_banner);
		newsListView = (RefreshListView) findViewById(R.id.news_list_view);
		newsListView.setonRefreshListener(this);
		newsListView.setOnItemClickListener(new NewsItemClickListener(this));
		requestNews();
	}

	public void requestNews() {
		// Set again on every request, including load-more requests.
		errorHintEnabled = true;
		RequestParams params = new RequestParams();
		// Sends the current page. onLoadMore raises it first, so the second request after page 1
		// sends 2.
		params.addBodyParameter("page", Integer.toString(page));
		params.addBodyParameter("type", "2");
		HttpHelper.postJsonWithParams("http://appserv.example/NewsController/getNewsList", params,
				new NewsLoadCallback(this));
	}

	/** Pull down: everything again from page 1. */
	@Override
	public void onRefresh() {
		page = 1;
		firstLoad = true;
		// Nulled rather than cleared, so getNewsAdapter returns null until setNewsAdapter supplies
		// one again.
		newsAdapter = null;
		newsItems.clear();
		newsTitles.clear();
		newsUrls.clear();
		bannerIcons.clear();
		bannerTitles.clear();
		bannerUrls.clear();
		// The banner adapter is kept and only notified after the lists are cleared.
		if (bannerAdapter != null) {
			bannerAdapter.notifyDataSetChanged();
		}
		// ListRefreshTask runs one second later, whenever the request itself returns.
		handler.postDelayed(new ListRefreshTask(this), 1000);
		requestNews();
	}

	@Override
	public void onLoadMore() {
		// page goes up before the request and is not lowered here if that request fails.
		page++;
		requestNews();
	}

	private void showBanner() {
		// The adapter is created on the first call and only notified after that.
		if (bannerAdapter == null) {
			bannerAdapter = new BannerPagerAdapter(this);
			bannerPager.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
		// Any pending scroll is cancelled before rescheduling, so repeated calls keep a single 3 s
		// timer. With no banner icons nothing is scheduled.
		handler.removeCallbacks(bannerScroller);
		if (!bannerIcons.isEmpty()) {
			handler.postDelayed(bannerScroller, 3000);
		}
	}

	@Override
	protected void onDestroy() {
		pageClosed = true;
		// A null token removes every pending callback and message, including the banner scroller
		// and the refresh task.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Returns the activity itself as a Context.
	 */
	public static Context getActivityContext(StarListActivity a) {
		return a;
	}

	public static Gson getGson(StarListActivity a) {
		return a.gson;
	}

	public static NewsBeanNew getNewsBean(StarListActivity a) {
		return a.newsBean;
	}

	public static void setNewsBean(StarListActivity a, NewsBeanNew bean) {
		a.newsBean = bean;
	}

	public static NewsAdapter getNewsAdapter(StarListActivity a) {
		return a.newsAdapter;
	}

	public static void setNewsAdapter(StarListActivity a, NewsAdapter adapter) {
		a.newsAdapter = adapter;
	}

	public static List<newsListData> getNewsItems(StarListActivity a) {
		return a.newsItems;
	}

	public static List<String> getNewsTitles(StarListActivity a) {
		return a.newsTitles;
	}

	public static List<String> getNewsUrls(StarListActivity a) {
		return a.newsUrls;
	}

	public static List<String> getBannerIcons(StarListActivity a) {
		return a.bannerIcons;
	}

	public static List<String> getBannerTitles(StarListActivity a) {
		return a.bannerTitles;
	}

	public static List<String> getBannerUrls(StarListActivity a) {
		return a.bannerUrls;
	}

	public static ViewPager getBannerPager(StarListActivity a) {
		return a.bannerPager;
	}

	public static RefreshListView getNewsListView(StarListActivity a) {
		return a.newsListView;
	}

	public static LoadingStateView getLoadingView(StarListActivity a) {
		return a.loadingView;
	}

	public static View getProgressView(StarListActivity a) {
		return a.progressView;
	}

	public static View getContentView(StarListActivity a) {
		return a.contentView;
	}

	public static String getLastPublishTime(StarListActivity a) {
		return a.lastPublishTime;
	}

	public static void setLastPublishTime(StarListActivity a, String time) {
		a.lastPublishTime = time;
	}

	public static int getPage(StarListActivity a) {
		return a.page;
	}

	public static boolean isFirstLoad(StarListActivity a) {
		return a.firstLoad;
	}

	public static void setFirstLoad(StarListActivity a, boolean firstLoad) {
		a.firstLoad = firstLoad;
	}

	public static boolean isErrorHintEnabled(StarListActivity a) {
		return a.errorHintEnabled;
	}

	public static void setErrorHintEnabled(StarListActivity a, boolean enabled) {
		a.errorHintEnabled = enabled;
	}

	public static boolean isPageClosed(StarListActivity a) {
		return a.pageClosed;
	}

	public static void initBanner(StarListActivity a) {
		a.showBanner();
	}
}
