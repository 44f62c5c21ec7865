/*
 * Loads news page by page for a tab that shows a turning banner above a pull-to-refresh list.
 * loadData posts the current page with type "0" and passes the reply to a callback built with this
 * fragment, which can reach its state through the static accessors. A pull down cancels the banner
 * scroll, empties every list and reloads page 1, and reaching the end of the list loads the next
 * page. initBanner installs a fresh banner adapter from the entries it is given, resets the banner
 * position and starts the 3 s auto scroll when there are banner icons.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import unnamed.BannerPagerAdapter2;
import unnamed.ExchangeRefreshListener;
import unnamed.HttpHelper;
import unnamed.InformationBannerAutoScroll;
import unnamed.InformationHideRunnable;
import unnamed.InformationItemClickListener;
import unnamed.NewsAdapter;
import unnamed.NewsInfoCallback;
import unnamed.RefreshListener2;

/**
 * The information tab (news, getNewsList type "0"): a turning banner over the news list, pulled
 * down to reload and paged at its end; a banner or an item opens the news page.
 */
public class NewExchange_Information extends BaseFragment implements RefreshListener2 {

	public List<bannerInfoData> bannerInfoList = new ArrayList<bannerInfoData>();
	/** The banner pager; the auto scroll is posted on it. */
	public View bannerView;
	/**
	 * Reset to 0 whenever showBanner installs a new adapter, because the new pager starts on its
	 * first page.
	 */
	public int bannerIndex = 0;
	/**
	 * One instance is reused because removeCallbacks only cancels the same Runnable object that
	 * was posted.
	 */
	private final Runnable bannerScroll = new InformationBannerAutoScroll(this);
	private View rootView;
	private final Gson gson = new Gson();
	private NewsBeanNew newsBean;
	private NewsAdapter newsAdapter;
	private BannerPagerAdapter2 bannerAdapter;
	/**
	 * These lists are final and returned by reference, so callers fill them in place; onRefresh
	 * clears them instead of replacing them, which keeps those references valid.
	 */
	private final List<newsListData> newsItems = new ArrayList<newsListData>();
	private final List<String> newsTitles = new ArrayList<String>();
	private final List<String> newsUrls = new ArrayList<String>();
	private final List<String> bannerIcons = new ArrayList<String>();
	private final List<String> bannerTitles = new ArrayList<String>();
	private final List<String> bannerUrls = new ArrayList<String>();
	private String lastPublishTime = "";
	/**
	 * 1 at start and after a pull down, and raised before each load-more, so a refresh followed by
	 * two load-mores asks for page 3.
	 */
	private int pageIndex = 1;
	private boolean firstLoad = true;
	private LoadingStateView loadingView;
	private View progressView;
	private View contentLayout;
	private ViewPager bannerPager;
	private RefreshListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the container does not supply the root's layout
		// parameters.
		rootView = inflater.inflate(R.layout.fragment_news_list, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadingView = (LoadingStateView) rootView.findViewById(R.id.news_list_loading);
		// The retry listener is built with this fragment.
		loadingView.setOnRetryClickListener(new ExchangeRefreshListener(this));
		progressView = rootView.findViewById(R.id.news_list_progress);
		contentLayout = rootView.findViewById(R.id.news_list_content);
		bannerPager = (ViewPager) rootView.findViewById(R.id.news_list_banner);
		// One view under two names: the scroll is posted and removed through bannerView.
		bannerView = bannerPager;
		listView = (RefreshListView) rootView.findViewById(R.id.news_list_view);
		// A pull down calls onRefresh and the end of the list calls onLoadMore.
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(new InformationItemClickListener(this));
		// The first request goes out only after every view is looked up, since the reply's handler
		// can reach them through the getters.
		loadData();
	}

	/**
	 * Sends pageIndex as it stands; onRefresh and onLoadMore set it beforehand.
	 */
	public void loadData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageIndex));
		params.addBodyParameter("type", "0");
		HttpHelper.postJsonWithParams("http://appserv.example/NewsController/getNewsList", params,
				new NewsInfoCallback(this));
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		firstLoad = true;
		// Without an adapter, the next reply builds a new one instead of adding to the old one.
		newsAdapter = null;
		newsItems.clear();
		newsTitles.clear();
		newsUrls.clear();
		bannerIcons.clear();
		bannerTitles.clear();
		bannerUrls.clear();
		// Null until the first showBanner; it is notified after the banner lists are emptied.
		if (bannerAdapter != null) {
			bannerAdapter.notifyDataSetChanged();
		}
		// The pending turn is cancelled here, and only a later showBanner with icons posts it
		// again.
		bannerView.removeCallbacks(bannerScroll);
		// Runs one second later on the banner pager's queue, while the page-1 request below is
		// sent at once.
		bannerPager.postDelayed(new InformationHideRunnable(this), 1000);
		loadData();
	}

	@Override
	public void onLoadMore() {
		// Raised before sending, so the request asks for the page after the last one loaded.
		pageIndex++;
		loadData();
	}

	private void showBanner(List<bannerInfoData> banners) {
		// A new adapter is built on every call from the list passed in. Whether to scroll is
		// decided below by bannerIcons, not by that list.
		bannerAdapter = new BannerPagerAdapter2(this, banners);
		bannerPager.setAdapter(bannerAdapter);
		bannerIndex = 0;
		// Removing before posting keeps at most one scroll pending; with no icons the banner does
		// not turn.
		bannerView.removeCallbacks(bannerScroll);
		if (!bannerIcons.isEmpty()) {
			bannerView.postDelayed(bannerScroll, 3000);
		}
	}

	@Override
	public void onDestroyView() {
		// Null if the view went away before onActivityCreated ran.
		if (bannerView != null) {
			bannerView.removeCallbacks(bannerScroll);
		}
		super.onDestroyView();
	}

	/**
	 * getContext and getHostActivity both return the host activity, which is null when the
	 * fragment is detached.
	 */
	public static Context getContext(NewExchange_Information f) {
		return f.getActivity();
	}

	public static Context getHostActivity(NewExchange_Information f) {
		return f.getActivity();
	}

	public static Gson getGson(NewExchange_Information f) {
		return f.gson;
	}

	public static NewsBeanNew getNewsBean(NewExchange_Information f) {
		return f.newsBean;
	}

	public static void setNewsBean(NewExchange_Information f, NewsBeanNew bean) {
		f.newsBean = bean;
	}

	public static NewsAdapter getNewsAdapter(NewExchange_Information f) {
		return f.newsAdapter;
	}

	public static void setNewsAdapter(NewExchange_Information f, NewsAdapter adapter) {
		f.newsAdapter = adapter;
	}

	public static List<newsListData> getNewsItems(NewExchange_Information f) {
		return f.newsItems;
	}

	/**
	 * Same list as getNewsItems. In the same way, getTitleList and getUrlList return newsTitles
	 * and newsUrls, and getNewsListView returns the same list view as getListView.
	 */
	public static List<newsListData> getNewsList(NewExchange_Information f) {
		return f.newsItems;
	}

	public static List<String> getNewsTitles(NewExchange_Information f) {
		return f.newsTitles;
	}

	public static List<String> getTitleList(NewExchange_Information f) {
		return f.newsTitles;
	}

	public static List<String> getNewsUrls(NewExchange_Information f) {
		return f.newsUrls;
	}

	public static List<String> getUrlList(NewExchange_Information f) {
		return f.newsUrls;
	}

	public static List<String> getBannerIcons(NewExchange_Information f) {
		return f.bannerIcons;
	}

	public static List<String> getBannerTitles(NewExchange_Information f) {
		return f.bannerTitles;
	}

	public static List<String> getBannerUrls(NewExchange_Information f) {
		return f.bannerUrls;
	}

	public static ViewPager getBannerPager(NewExchange_Information f) {
		return f.bannerPager;
	}

	public static RefreshListView getListView(NewExchange_Information f) {
		return f.listView;
	}

	public static RefreshListView getNewsListView(NewExchange_Information f) {
		return f.listView;
	}

	public static LoadingStateView getLoadingView(NewExchange_Information f) {
		return f.loadingView;
	}

	public static View getProgressView(NewExchange_Information f) {
		return f.progressView;
	}

	public static View getContentLayout(NewExchange_Information f) {
		return f.contentLayout;
	}

	public static String getLastPublishTime(NewExchange_Information f) {
		return f.lastPublishTime;
	}

	public static void setLastPublishTime(NewExchange_Information f, String time) {
		f.lastPublishTime = time;
	}

	public static int getPageIndex(NewExchange_Information f) {
		return f.pageIndex;
	}

	public static boolean isFirstLoad(NewExchange_Information f) {
		return f.firstLoad;
	}

	public static void setFirstLoad(NewExchange_Information f, boolean firstLoad) {
		f.firstLoad = firstLoad;
	}

	/**
	 * Runs showBanner with the given entries. Call it on the main thread after the banner lists
	 * are filled, since it sets the pager's adapter.
	 */
	public static void initBanner(NewExchange_Information f, List<bannerInfoData> banners) {
		f.showBanner(banners);
	}
}
