/*
 * Loads star news page by page for a tab that shows a turning banner above a pull-to-refresh list.
 * requestNews posts the current page number with type "1" and hands the reply to a callback built
 * around this fragment, which can reach the lists, adapters, views and flags through the static
 * accessors at the bottom. A pull down empties every list and starts again at page 1, and reaching
 * the end of the list asks for the next page. refreshViews shows the banner and arms its 3 s auto
 * scroll. onDestroyView sets the closed flag and cancels that scroll.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;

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

import unnamed.GosiipBannerAdapter;
import unnamed.GosiipBannerAutoScroll;
import unnamed.GosiipItemClickListener;
import unnamed.GosiipLoadingHideRunnable;
import unnamed.GosiipNewsCallback;
import unnamed.GosiipRefreshCallback;
import unnamed.HttpHelper;
import unnamed.NewsAdapter;
import unnamed.RefreshListener2;

/**
 * The gossip tab (star news, getNewsList type "1"): a turning banner over the news list, pulled
 * down to reload and paged at its end; a banner or an item opens the news page.
 */
public class NewExchange_Gosiip extends BaseFragment implements RefreshListener2 {

	public List<bannerInfoData> bannerInfo = new ArrayList<bannerInfoData>();
	/** The banner pager; the auto scroll is posted on it. */
	public View bannerView;
	public int bannerIndex = 0;
	/**
	 * A single instance is both posted and removed, because View.removeCallbacks cancels only the
	 * exact Runnable object that was posted; a new instance per post could never be cancelled.
	 */
	private final Runnable bannerScroll = new GosiipBannerAutoScroll(this);
	private View rootView;
	private final Gson gson = new Gson();
	private NewsBeanNew newsBean;
	private NewsAdapter newsAdapter;
	private GosiipBannerAdapter bannerAdapter;
	/**
	 * The six lists are final and handed out by reference through the static getters, so callers
	 * fill them in place; onRefresh clears them rather than replacing them, which keeps those
	 * references valid.
	 */
	private final List<newsListData> newsList = new ArrayList<newsListData>();
	private final List<String> titleList = new ArrayList<String>();
	private final List<String> urlList = new ArrayList<String>();
	private final List<String> bannerIcons = new ArrayList<String>();
	private final List<String> bannerTitles = new ArrayList<String>();
	private final List<String> bannerUrls = new ArrayList<String>();
	/**
	 * Starts as an empty string; it is read and written only through the static accessors.
	 */
	private String lastPublishTime = "";
	/**
	 * Page number sent with each request: 1 at start and after a pull down, and raised by one
	 * before each load-more, so two load-mores after a refresh ask for page 3.
	 */
	private int pageIndex = 1;
	/**
	 * True at start and again after every pull down; only setFirstLoad turns it off.
	 */
	private boolean firstLoad = true;
	private boolean closed = false;
	private LoadingStateView refreshHelper;
	private View loadingView;
	private View emptyView;
	private ViewPager bannerPager;
	private RefreshListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters are not resolved against the
		// container; the view is kept for the lookups in onActivityCreated.
		rootView = inflater.inflate(R.layout.fragment_news_list, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reset here because the same fragment object can get a new view after onDestroyView set
		// the flag.
		closed = false;
		refreshHelper = (LoadingStateView) rootView.findViewById(R.id.news_list_loading);
		refreshHelper.setOnRetryClickListener(new GosiipRefreshCallback(this));
		loadingView = rootView.findViewById(R.id.news_list_progress);
		emptyView = rootView.findViewById(R.id.news_list_content);
		bannerPager = (ViewPager) rootView.findViewById(R.id.news_list_banner);
		// bannerView and bannerPager are the same view, so the scroll can be posted and removed
		// through either one.
		bannerView = bannerPager;
		listView = (RefreshListView) rootView.findViewById(R.id.news_list_view);
		// This fragment is the list's refresh listener: a pull down calls onRefresh and the end of
		// the list calls onLoadMore.
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(new GosiipItemClickListener(this));
		// Sent last, after every view has been looked up, because the reply goes to code that can
		// reach these views through the static getters.
		requestNews();
	}

	/**
	 * Posts whatever pageIndex holds and never changes it, so callers set the page before calling.
	 */
	public void requestNews() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageIndex));
		params.addBodyParameter("type", "1");
		HttpHelper.postJsonWithParams("http://appserv.example/NewsController/getNewsList", params,
				new GosiipNewsCallback(this));
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		firstLoad = true;
		// Dropping the adapter lets the next reply build a new one instead of adding to the old
		// list.
		newsAdapter = null;
		newsList.clear();
		titleList.clear();
		urlList.clear();
		bannerIcons.clear();
		bannerTitles.clear();
		bannerUrls.clear();
		// Null until the first showBanner; it is notified after the banner lists are emptied, so
		// the pager sees the change.
		if (bannerAdapter != null) {
			bannerAdapter.notifyDataSetChanged();
		}
		// Runs one second later on the banner pager's message queue; the page-1 request below goes
		// out at once.
		bannerPager.postDelayed(new GosiipLoadingHideRunnable(this), 1000);
		requestNews();
	}

	@Override
	public void onLoadMore() {
		// Raised before sending, so the request asks for the page after the last one loaded.
		pageIndex++;
		requestNews();
	}

	/** Shows the banner pages collected so far and keeps them turning. */
	private void showBanner() {
		// The adapter is built on the first call and only notified on later ones; onRefresh keeps
		// it as well.
		if (bannerAdapter == null) {
			bannerAdapter = new GosiipBannerAdapter(this);
			bannerPager.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
		// Any pending turn is cancelled first, so at most one scroll is queued; without this, each
		// call would add another 3 s runnable. With no banner icons nothing is posted and the
		// banner stays still.
		bannerView.removeCallbacks(bannerScroll);
		if (!bannerIcons.isEmpty()) {
			bannerView.postDelayed(bannerScroll, 3000);
		}
	}

	@Override
	public void onDestroyView() {
		// replies that still arrive are dropped
		closed = true;
		// bannerView is still null if the view was destroyed before onActivityCreated ran;
		// otherwise the pending scroll is removed so it does not run against a dead view.
		if (bannerView != null) {
			bannerView.removeCallbacks(bannerScroll);
		}
		super.onDestroyView();
	}

	/**
	 * The static accessors give other classes, which receive this fragment, access to its private
	 * state; the lists and views are returned by reference, not copied.
	 */
	public static Context getContext(NewExchange_Gosiip g) {
		// Fragment.getActivity returns null when the fragment is not attached.
		return g.getActivity();
	}

	public static Gson getGson(NewExchange_Gosiip g) {
		return g.gson;
	}

	public static NewsBeanNew getNewsBean(NewExchange_Gosiip g) {
		return g.newsBean;
	}

	public static void setNewsBean(NewExchange_Gosiip g, NewsBeanNew bean) {
		g.newsBean = bean;
	}

	public static NewsAdapter getNewsAdapter(NewExchange_Gosiip g) {
		return g.newsAdapter;
	}

	public static void setNewsAdapter(NewExchange_Gosiip g, NewsAdapter adapter) {
		g.newsAdapter = adapter;
	}

	public static List<newsListData> getNewsList(NewExchange_Gosiip g) {
		return g.newsList;
	}

	public static List<String> getTitleList(NewExchange_Gosiip g) {
		return g.titleList;
	}

	public static List<String> getUrlList(NewExchange_Gosiip g) {
		return g.urlList;
	}

	public static List<String> getBannerIcons(NewExchange_Gosiip g) {
		return g.bannerIcons;
	}

	public static List<String> getBannerTitles(NewExchange_Gosiip g) {
		return g.bannerTitles;
	}

	public static List<String> getBannerUrls(NewExchange_Gosiip g) {
		return g.bannerUrls;
	}

	public static ViewPager getBannerPager(NewExchange_Gosiip g) {
		return g.bannerPager;
	}

	public static RefreshListView getListView(NewExchange_Gosiip g) {
		return g.listView;
	}

	public static LoadingStateView getRefreshHelper(NewExchange_Gosiip g) {
		return g.refreshHelper;
	}

	public static View getLoadingView(NewExchange_Gosiip g) {
		return g.loadingView;
	}

	public static View getEmptyView(NewExchange_Gosiip g) {
		return g.emptyView;
	}

	public static String getLastPublishTime(NewExchange_Gosiip g) {
		return g.lastPublishTime;
	}

	public static void setLastPublishTime(NewExchange_Gosiip g, String time) {
		g.lastPublishTime = time;
	}

	/**
	 * Read-only from outside: pageIndex changes only in onRefresh and onLoadMore.
	 */
	public static int getPageIndex(NewExchange_Gosiip g) {
		return g.pageIndex;
	}

	public static boolean isFirstLoad(NewExchange_Gosiip g) {
		return g.firstLoad;
	}

	/** Ends the first load (the banner lists are then complete). */
	public static void setFirstLoad(NewExchange_Gosiip g, boolean firstLoad) {
		g.firstLoad = firstLoad;
	}

	/** True once the view is gone: replies are then dropped. */
	public static boolean isClosed(NewExchange_Gosiip g) {
		return g.closed;
	}

	/**
	 * Lets outside code run showBanner once the banner lists have been filled.
	 */
	public static void refreshViews(NewExchange_Gosiip g) {
		g.showBanner();
	}
}
