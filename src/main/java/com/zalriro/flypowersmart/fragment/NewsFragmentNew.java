/*
 * Runs a two-tab news screen in which each tab has an image banner pager above a pull-to-refresh
 * list, and both tabs are filled from one list endpoint with a "type" of "0" for the top tab and
 * "1" for the bottom tab. onActivityCreated calls initViews, which binds the views, shows the
 * loading state and fires both requests; each callback receives the fragment and reaches its
 * private state through the static getters and setters. Each tab keeps parallel string lists, a
 * banner page count, a has-more flag and a reload flag, and the pager adapters build banner pages
 * from the page count and the image URL lists. A refresh sets both reload flags and resets the
 * shared page index, so the next loads clear the lists first, while load-more advances that single
 * index for both tabs together.
 */
package com.zalriro.flypowersmart.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.support.v4.view.PagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.NewsAdapter;
import unnamed.NewsBannerAutoScrollRunnable;
import unnamed.NewsBannerClickListener2;
import unnamed.NewsBannerFirstClickListener;
import unnamed.NewsBannerItemClickListener;
import unnamed.NewsBannerOneClickListener;
import unnamed.NewsBannerSecondClickListener;
import unnamed.NewsBannerThirdClickListener;
import unnamed.NewsBannerTwoClickListener;
import unnamed.NewsListCallback;
import unnamed.NewsListItemClickListener;
import unnamed.NewsListLogItemClickListener;
import unnamed.NewsRecordAdapter;
import unnamed.NewsRefreshListener;
import unnamed.NewsRefreshRunnable;
import unnamed.NewsResponseCallback;
import unnamed.NewsTopClickListener;
import unnamed.RefreshListener2;

/**
 * Both list views register this fragment as their refresh listener, so a pull or load-more on
 * either list reloads both tabs.
 */
public class NewsFragmentNew extends BaseFragment implements
		View.OnClickListener, RefreshListener2 {
	private Gson gson;
	private HttpUtils httpUtils;
	private Context activity;
	private LoadingStateView loadingStateView;
	private View rootView;
	/**
	 * Image URLs indexed by banner position 0 to 5; the bind methods call get(position) without a
	 * size check, so a page count larger than this list throws IndexOutOfBoundsException, and an
	 * empty string entry makes most bind methods skip both the image and the click listener.
	 */
	private List<String> topImageUrls = new ArrayList<String>();
	private List<String> bottomImageUrls = new ArrayList<String>();
	private List<String> bottomTitles = new ArrayList<String>();
	private List<String> bottomIds = new ArrayList<String>();
	private List<String> topTitles = new ArrayList<String>();
	private List<String> topSummaries = new ArrayList<String>();
	private List<String> topItems = new ArrayList<String>();
	private List<String> topLinks = new ArrayList<String>();
	private List<String> bottomItems = new ArrayList<String>();
	private List<String> bottomLinks = new ArrayList<String>();
	private LinearLayout tabOneContainer;
	private LinearLayout tabTwoContainer;
	private TextView tabOneText;
	private TextView tabTwoText;
	private ViewPager topPager;
	private FrameLayout dotGroup0;
	private FrameLayout dotGroup1;
	private FrameLayout dotGroup2;
	private FrameLayout dotGroup3;
	private FrameLayout dotGroup4;
	private FrameLayout dotGroup5;
	/**
	 * Starts at 1, which gives a single banner page with every dot hidden; the top adapter's
	 * getCount and updatePageDots both read it, and it changes only through setTopPageCount.
	 */
	private int topPageCount = 1;
	private NewsAdapter topResponse;
	private RefreshListView topListView;
	private NewsBeanNew topNewsBean;
	/**
	 * Stays true until a callback clears it through setTopHasMore; loadTopNews sets it back to
	 * true on a reload.
	 */
	private boolean topHasMore = true;
	private boolean bottomHasMore = true;
	/**
	 * Set by onRefresh and used up by the next loadTopNews, which clears the top lists and resets
	 * this flag to false before it sends the request.
	 */
	private boolean topReload = false;
	private boolean bottomReload = false;
	/**
	 * Package-private so that MyPagerViewAdaptertw can read it directly as its page count.
	 */
	int bottomPageCount = 1;
	private ViewPager bottomPager;
	private RefreshListView bottomListView;
	private NewsRecordAdapter bottomResponse;
	private NewsFragmentNew.MyPagerViewAdapter topPagerAdapter;
	private NewsFragmentNew.MyPagerViewAdaptertw bottomPagerAdapter;
	private ProgressBar topProgress0;
	private ProgressBar topProgress1;
	private ProgressBar bottomProgress0;
	private ProgressBar bottomProgress1;
	/**
	 * Shared by both page-change listeners, so each field holds the URL most recently shown by
	 * either pager, not by one tab alone.
	 */
	String firstImageUrl;
	String secondImageUrl;
	String lastImageUrl;
	private NewsBeanNew bottomNewsBean;
	/**
	 * Replaced each time the matching banner page is instantiated; the page-change listeners load
	 * images into whatever view these fields point at when a page is selected.
	 */
	ImageView topBanner0;
	ImageView topBanner1;
	ImageView topBanner2;
	ImageView bottomBanner0;
	ImageView bottomBanner1;
	ImageView bottomBanner2;
	/**
	 * Null until onActivityCreated returns, so initTopPager and onRefresh, which both use it, must
	 * not run before then.
	 */
	public Handler handler = null;
	/**
	 * One index shared by both tabs: each request sends it as the "page" body parameter, so both
	 * tabs always ask for the same page number.
	 */
	private int pageIndex = 1;
	public int tabIndex = 0;
	/**
	 * Posted by initTopPager with a 3000 ms delay and removed by onRefresh; the same instance is
	 * reused for the whole life of the fragment.
	 */
	Runnable bannerRunnable = new NewsBannerAutoScrollRunnable(this);
	public boolean tabTwoSelected = false;
	private LinearLayout loadingContainer;
	private String firstTitle;
	private String secondTitle;
	private ImageView dotGroup0Icon;
	private ImageView dotGroup0Badge;
	private ImageView dotGroup1Icon;
	private ImageView dotGroup1Badge;
	private ImageView dotGroup2Icon;
	private ImageView dotGroup2Badge;
	private ImageView dotGroup3Icon;
	private ImageView dotGroup3Badge;
	private ImageView dotGroup4Icon;
	private ImageView dotGroup4Badge;
	private ImageView dotGroup5Icon;
	private ImageView dotGroup5Badge;
	AdapterView.OnItemClickListener topItemClickListener = new NewsListLogItemClickListener(
			this);
	AdapterView.OnItemClickListener bottomItemClickListener = new NewsListItemClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent and attachToRoot false, so layout params on the layout's
		// root element are not resolved against the container.
		rootView = inflater.inflate(R.layout.fragment_news_new, null, false);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause releases the loading view each time, so initLoadingView must already have run,
		// which happens in onActivityCreated through initViews.
		loadingStateView.release();
	}

	/**
	 * 初始化提示视图
	 */
	private void initLoadingView() {
		// The retry listener receives the fragment, which lets a retry tap reach this fragment's
		// loading methods.
		loadingStateView = (LoadingStateView) rootView
				.findViewById(R.id.loading_state_view);
		loadingStateView.setOnRetryClickListener(new NewsRefreshListener(this));
	}

	/**
	 * The order matters: initLoadingView must run before showLoading at the end, and the two
	 * requests are sent only after every list view and listener is bound, so the callbacks find
	 * them in place.
	 */
	public void initViews() {
		loadingContainer = (LinearLayout) rootView
				.findViewById(R.id.loading_container);
		loadingContainer.setVisibility(View.GONE);
		initLoadingView();
		// Each dot group holds its own dot_icon and dot_badge, and the ids repeat across groups,
		// so each lookup is scoped to its group first.
		dotGroup0Icon = (ImageView) rootView.findViewById(R.id.dot_group_0)
				.findViewById(R.id.dot_icon);
		dotGroup0Badge = (ImageView) rootView.findViewById(R.id.dot_group_0)
				.findViewById(R.id.dot_badge);
		dotGroup1Icon = (ImageView) rootView.findViewById(R.id.dot_group_1)
				.findViewById(R.id.dot_icon);
		dotGroup1Badge = (ImageView) rootView.findViewById(R.id.dot_group_1)
				.findViewById(R.id.dot_badge);
		dotGroup2Icon = (ImageView) rootView.findViewById(R.id.dot_group_2)
				.findViewById(R.id.dot_icon);
		dotGroup2Badge = (ImageView) rootView.findViewById(R.id.dot_group_2)
				.findViewById(R.id.dot_badge);
		dotGroup3Icon = (ImageView) rootView.findViewById(R.id.dot_group_3)
				.findViewById(R.id.dot_icon);
		dotGroup3Badge = (ImageView) rootView.findViewById(R.id.dot_group_3)
				.findViewById(R.id.dot_badge);
		dotGroup4Icon = (ImageView) rootView.findViewById(R.id.dot_group_4)
				.findViewById(R.id.dot_icon);
		dotGroup4Badge = (ImageView) rootView.findViewById(R.id.dot_group_4)
				.findViewById(R.id.dot_badge);
		dotGroup5Icon = (ImageView) rootView.findViewById(R.id.dot_group_5)
				.findViewById(R.id.dot_icon);
		dotGroup5Badge = (ImageView) rootView.findViewById(R.id.dot_group_5)
				.findViewById(R.id.dot_badge);
		dotGroup0 = (FrameLayout) rootView.findViewById(R.id.dot_group_0);
		dotGroup1 = (FrameLayout) rootView.findViewById(R.id.dot_group_1);
		dotGroup2 = (FrameLayout) rootView.findViewById(R.id.dot_group_2);
		dotGroup3 = (FrameLayout) rootView.findViewById(R.id.dot_group_3);
		dotGroup4 = (FrameLayout) rootView.findViewById(R.id.dot_group_4);
		dotGroup5 = (FrameLayout) rootView.findViewById(R.id.dot_group_5);
		topListView = (RefreshListView) rootView.findViewById(R.id.news_top);
		topListView.setonRefreshListener(this);
		bottomListView = (RefreshListView) rootView
				.findViewById(R.id.news_bottom);
		bottomListView.setonRefreshListener(this);
		tabOneText = (TextView) rootView.findViewById(R.id.tab_one_text);
		// Tab one starts selected, which matches tabTwoSelected starting false; onClick changes
		// the selection later.
		tabOneText.setSelected(true);
		tabTwoText = (TextView) rootView.findViewById(R.id.tab_two_text);
		tabOneContainer = (LinearLayout) rootView
				.findViewById(R.id.tab_one_container);
		tabTwoContainer = (LinearLayout) rootView
				.findViewById(R.id.tab_two_container);
		topProgress0 = (ProgressBar) rootView
				.findViewById(R.id.top_banner_progress_0);
		topProgress1 = (ProgressBar) rootView
				.findViewById(R.id.top_banner_progress_1);
		bottomProgress0 = (ProgressBar) rootView
				.findViewById(R.id.bottom_banner_progress_0);
		bottomProgress1 = (ProgressBar) rootView
				.findViewById(R.id.bottom_banner_progress_1);
		// Only the bottom banner progress bars are hidden here, and the top ones keep the
		// visibility set in the layout.
		bottomProgress1.setVisibility(View.GONE);
		bottomProgress0.setVisibility(View.GONE); // 隐藏加载中的progress bar
		tabOneText.setOnClickListener(this);
		tabTwoText.setOnClickListener(this);
		topListView.setOnItemClickListener(topItemClickListener);
		bottomListView.setOnItemClickListener(bottomItemClickListener);
		loadingStateView.showLoading();
		loadTopNews();
		loadBottomNews();
	}

	public void loadTopNews() {
		// A reload clears every top list, drops the parsed bean and the adapter so the callback
		// builds new ones, and turns topHasMore back on; topPageCount is left unchanged.
		if (topReload) {
			topItems.clear();
			topLinks.clear();
			topNewsBean = null;
			topResponse = null;
			topReload = false;
			topHasMore = true;
			topImageUrls.clear();
			topTitles.clear();
			topSummaries.clear();
		}
		// A new HttpUtils and Gson are made on each call, and the callback reads this Gson through
		// getGson.
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		// Sends the shared pageIndex as a decimal string together with type "0"; for example,
		// after one load-more following a refresh, this sends "2".
		params.addBodyParameter("page", Integer.toString(pageIndex));
		params.addBodyParameter("type", "0");
		HttpHelper.postJsonWithParams(
				"http://appserv.example/NewsController/getNewsList", params,
				new NewsListCallback(this));
	}

	/**
	 * Counts of 2 to 6 show one dot per page, e.g. topPageCount 3 shows dot groups 0 to 2. The
	 * remaining groups are hidden.
	 */
	public void updatePageDots() {
		// Groups 0 and 1 use the same test, so a count of 1 hides all six dots, a count of 2 shows
		// two, and any count above 5 shows all six.
		dotGroup0.setVisibility(topPageCount > 1 ? View.VISIBLE : View.GONE);
		dotGroup1.setVisibility(topPageCount > 1 ? View.VISIBLE : View.GONE);
		dotGroup2.setVisibility(topPageCount > 2 ? View.VISIBLE : View.GONE);
		dotGroup3.setVisibility(topPageCount > 3 ? View.VISIBLE : View.GONE);
		dotGroup4.setVisibility(topPageCount > 4 ? View.VISIBLE : View.GONE);
		dotGroup5.setVisibility(topPageCount > 5 ? View.VISIBLE : View.GONE);
	}

	public void loadBottomNews() {
		// Works the same way as the top reload, except that it also clears bottomIds and keeps no
		// summaries list.
		if (bottomReload) {
			bottomItems.clear();
			bottomLinks.clear();
			bottomNewsBean = null;
			bottomResponse = null;
			bottomReload = false;
			bottomHasMore = true;
			bottomImageUrls.clear();
			bottomTitles.clear();
			bottomIds.clear();
		}
		httpUtils = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageIndex));
		// Same endpoint and page as the top request, but with type "1", and the response goes to a
		// different callback.
		params.addBodyParameter("type", "1");
		HttpHelper.postJsonWithParams(
				"http://appserv.example/NewsController/getNewsList", params,
				new NewsResponseCallback(this));
	}

	/**
	 * Unlike initTopPager, this neither updates the dots nor starts auto-scrolling; it builds the
	 * adapter and moves to page 0.
	 */
	public void initBottomPager() {
		bottomPager = (ViewPager) rootView.findViewById(R.id.bottom_pager);
		bottomPagerAdapter = new NewsFragmentNew.MyPagerViewAdaptertw(this);
		bottomPager.setAdapter(bottomPagerAdapter);
		bottomPager.setOnPageChangeListener(new NewsFragmentNew.MytwOnPageChangeListener(
				this));
		bottomPager.setCurrentItem(0, true);
	}

	/**
	 * updatePageDots runs first, so the dots match topPageCount before the pager exists; the
	 * postDelayed call needs the handler that onActivityCreated creates.
	 */
	public void initTopPager() {
		updatePageDots();
		topPager = (ViewPager) rootView.findViewById(R.id.top_pager);
		topPagerAdapter = new NewsFragmentNew.MyPagerViewAdapter(this);
		topPager.setAdapter(topPagerAdapter);
		topPager.setOnPageChangeListener(new NewsFragmentNew.MyOnPageChangeListener(
				this));
		// The first automatic banner advance happens 3000 ms after the pager is set up.
		handler.postDelayed(bannerRunnable, 3000);
	}

	/**
	 * banner 0 事件处理
	 */
	public void bindTopBanner0(View parent) {
		// Index 0 is loaded and the click listener is attached without checking for an empty
		// string or the page count, unlike the other top banners.
		topBanner0 = (ImageView) parent.findViewById(R.id.top_image);
		String url = topImageUrls.get(0);
		ImageLoader.getInstance().displayImage(url, topBanner0);
		topBanner0.setOnClickListener(new NewsTopClickListener(this));
	}

	/**
	 * 指定位置 banner 的事件处理
	 */
	public void bindTopBannerItem(View parent, int position) {
		// The image is tagged with its position so that MyOnPageChangeListener can find it again
		// with findViewWithTag; for example, position 4 with topPageCount 5 and a non-empty URL
		// loads topImageUrls.get(4) and gives the listener 4.
		topBanner2 = (ImageView) parent.findViewById(R.id.last_image);
		topBanner2.setTag(position);
		if (topPageCount > 1 && !"".equals(topImageUrls.get(position))) {
			String url = topImageUrls.get(position);
			ImageLoader.getInstance().displayImage(url, topBanner2);
			topBanner2.setOnClickListener(new NewsBannerClickListener2(this,
					position));
		}
	}

	/**
	 * banner 1事件处理
	 * 
	 * @param parent
	 */
	public void bindTopBanner1(View parent) {
		// Does nothing when there is only one page or when the URL at index 1 is empty, which
		// leaves the view without an image or click listener.
		topBanner1 = (ImageView) parent.findViewById(R.id.second_image);
		if (topPageCount > 1) {
			if (!"".equals(topImageUrls.get(1))) {
				String url = topImageUrls.get(1);
				ImageLoader.getInstance().displayImage(url, topBanner1);
				topBanner1.setOnClickListener(new NewsBannerOneClickListener(
						this));
			}
		}
	}

	/**
	 * banner 2事件处理
	 * 
	 * @param parent
	 */
	public void bindTopBanner2(View parent) {
		// Uses the same last_image id as bindTopBannerItem, so topBanner2 points at whichever page
		// among positions 2 to 5 was instantiated most recently.
		topBanner2 = (ImageView) parent.findViewById(R.id.last_image);
		if (topPageCount > 1 && !"".equals(topImageUrls.get(2))) {
			String url = topImageUrls.get(2);
			ImageLoader.getInstance().displayImage(url, topBanner2);
			topBanner2.setOnClickListener(new NewsBannerTwoClickListener(this));
		}
	}

	/**
	 * The bottom banners check only for an empty URL and not the page count, so the bottom
	 * adapter's count alone limits which positions get bound.
	 */
	public void bindBottomBanner0(View parent) {
		bottomBanner0 = (ImageView) parent.findViewById(R.id.first_image);
		if (!"".equals(bottomImageUrls.get(0))) {
			String url = bottomImageUrls.get(0);
			ImageLoader.getInstance().displayImage(url, bottomBanner0);
			bottomBanner0.setOnClickListener(new NewsBannerFirstClickListener(
					this));
		}
	}

	public void bindBottomBanner1(View parent) {
		bottomBanner1 = (ImageView) parent
				.findViewById(R.id.bottom_second_image);
		if (!"".equals(bottomImageUrls.get(1))) {
			String url = bottomImageUrls.get(1);
			ImageLoader.getInstance().displayImage(url, bottomBanner1);
			bottomBanner1.setOnClickListener(new NewsBannerSecondClickListener(
					this));
		}
	}

	public void bindBottomBanner2(View parent) {
		bottomBanner2 = (ImageView) parent.findViewById(R.id.bottom_last_image);
		if (!"".equals(bottomImageUrls.get(2))) {
			String url = bottomImageUrls.get(2);
			ImageLoader.getInstance().displayImage(url, bottomBanner2);
			bottomBanner2.setOnClickListener(new NewsBannerThirdClickListener(
					this));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast means the host activity must be MainActivity, or it throws ClassCastException;
		// the field is then kept as a plain Context for getHostActivity.
		this.activity = (MainActivity) getActivity();
		initViews();
		// Created after initViews has sent the requests, so anything that posts banner work has to
		// run after this method returns.
		handler = new Handler();
	}

    /**
     * These static accessors take the fragment as an argument, so helper classes outside this file
     * can read and write its private state; all of them return the live objects, not copies.
     */
    public static ProgressBar getTopProgress0(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topProgress0;
	}

	public static ProgressBar getTopProgress1(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topProgress1;
	}

	public static ProgressBar getBottomProgress0(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomProgress0;
	}

	public static ProgressBar getBottomProgress1(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomProgress1;
	}

	public static Gson getGson(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.gson;
	}

	public static NewsBeanNew getTopNewsBean(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topNewsBean;
	}

	public static int getPageIndex(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.pageIndex;
	}

	public static String getSecondTitle(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.secondTitle;
	}

	public static NewsAdapter getTopResponse(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topResponse;
	}

	public static boolean isTopHasMore(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topHasMore;
	}

	public static LinearLayout getLoadingContainer(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.loadingContainer;
	}

	public static List<String> getBottomIds(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomIds;
	}

	public static NewsBeanNew getBottomNewsBean(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomNewsBean;
	}

	public static String getFirstTitle(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.firstTitle;
	}

	public static NewsRecordAdapter getBottomResponse(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomResponse;
	}

	public static boolean isBottomHasMore(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomHasMore;
	}

	public static int getTopPageCount(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topPageCount;
	}

	/**
	 * getCount reads this value each time the top pager asks, and updatePageDots reads it only
	 * when initTopPager runs.
	 */
	public static void setTopPageCount(NewsFragmentNew newsFragmentNew, int topPageCount) {
		newsFragmentNew.topPageCount = topPageCount;
	}

	public static void setTopResponse(NewsFragmentNew newsFragmentNew, NewsAdapter topResponse) {
		newsFragmentNew.topResponse = topResponse;
	}

	public static void setBottomResponse(NewsFragmentNew newsFragmentNew, NewsRecordAdapter bottomResponse) {
		newsFragmentNew.bottomResponse = bottomResponse;
	}

	public static void setTopNewsBean(NewsFragmentNew newsFragmentNew, NewsBeanNew topNewsBean) {
		newsFragmentNew.topNewsBean = topNewsBean;
	}

	public static void setTopHasMore(NewsFragmentNew newsFragmentNew, boolean topHasMore) {
		newsFragmentNew.topHasMore = topHasMore;
	}

	public static ViewPager getTopPager(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topPager;
	}

	public static void setBottomPageCount(NewsFragmentNew newsFragmentNew, int bottomPageCount) {
		newsFragmentNew.bottomPageCount = bottomPageCount;
	}

	public static void setBottomNewsBean(NewsFragmentNew newsFragmentNew, NewsBeanNew bottomNewsBean) {
		newsFragmentNew.bottomNewsBean = bottomNewsBean;
	}

	public static void setBottomHasMore(NewsFragmentNew newsFragmentNew, boolean bottomHasMore) {
		newsFragmentNew.bottomHasMore = bottomHasMore;
	}

	public static ViewPager getBottomPager(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomPager;
	}

	public static RefreshListView getTopListView(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topListView;
	}

	public static void setSecondTitle(NewsFragmentNew newsFragmentNew, String secondTitle) {
		newsFragmentNew.secondTitle = secondTitle;
	}

	public static List<String> getTopItems(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topItems;
	}

	public static void setFirstTitle(NewsFragmentNew newsFragmentNew, String firstTitle) {
		newsFragmentNew.firstTitle = firstTitle;
	}

	public static List<String> getTopLinks(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topLinks;
	}

	public static Context getHostActivity(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.activity;
	}

	public static RefreshListView getBottomListView(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomListView;
	}

	public static List<String> getBottomItems(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomItems;
	}

	public static List<String> getBottomLinks(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomLinks;
	}

	public static List<String> getTopImageUrls(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topImageUrls;
	}

	public static List<String> getBottomImageUrls(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomImageUrls;
	}

	public static LoadingStateView getLoadingStateView(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.loadingStateView;
	}

	public static List<String> getBottomTitles(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.bottomTitles;
	}

	public static List<String> getTopTitles(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topTitles;
	}

	public static List<String> getTopSummaries(NewsFragmentNew newsFragmentNew) {
		return newsFragmentNew.topSummaries;
	}

	@Override
	public void onClick(View view) {
		// The tab-two case sets tabTwoSelected to true, and no branch here ever sets it back to
		// false.
		switch (view.getId()) {
		case R.id.tab_one_text:
			tabOneText.setSelected(true);
			// The selected colour goes to the tapped tab and the plain colour to the other; only
			// the tapped tab's container stays visible.
			tabOneText.setBackgroundColor(getResources().getColor(
					R.color.bg_news_tab_text_selected));
			tabTwoText.setBackgroundColor(getResources().getColor(
					R.color.bg_news_tab_text));
			tabTwoText.setSelected(false);
			tabOneContainer.setVisibility(View.VISIBLE);
			tabTwoContainer.setVisibility(View.GONE);
			break;
		case R.id.tab_two_text:
			tabTwoSelected = true;
			tabTwoText.setSelected(true);
			tabOneText.setSelected(false);
			tabTwoText.setBackgroundColor(getResources().getColor(
					R.color.bg_news_tab_text_selected));
			tabOneText.setBackgroundColor(getResources().getColor(
					R.color.bg_news_tab_text));
			tabTwoContainer.setVisibility(View.VISIBLE);
			tabOneContainer.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Reuses the bottom_last_image id of the third-page layout for positions 3 to 5, so
	 * bottomBanner2 ends up pointing at the bottom page instantiated most recently; the click
	 * listener receives the page position.
	 */
	public void bindBottomBannerItem(View view, int position) {
		bottomBanner2 = (ImageView) view.findViewById(R.id.bottom_last_image);
		if (!"".equals(bottomImageUrls.get(2))) {
			String url = bottomImageUrls.get(position);
			ImageLoader.getInstance().displayImage(url, bottomBanner2);
			bottomBanner2.setOnClickListener(new NewsBannerItemClickListener(
					this, position));
		}
	}

	@Override
	public void onRefresh() {
		// The refresh runnable is posted on a new Handler 1000 ms later, and the banner
		// auto-scroll is removed from the fragment's handler, which must already exist.
		new Handler().postDelayed(new NewsRefreshRunnable(this), 1000);
		handler.removeCallbacks(bannerRunnable);
		// The reload flags and page reset have to come before both loads, because each load reads
		// its reload flag and pageIndex as it starts.
		topReload = true;
		bottomReload = true;
		pageIndex = 1;
		loadTopNews();
		loadBottomNews();
	}

	@Override
	public void onLoadMore() {
		// A single increment serves both tabs, so the top and bottom requests ask for the same
		// next page; the reload flags stay false, so neither load clears its lists.
		pageIndex++;
		loadTopNews();
		loadBottomNews();
	}


/**
 * Builds the top banner pages from topPageCount, with a separate layout for positions 0 and 1 and
 * a shared third-page layout for positions 2 to 5.
 */
public static class MyPagerViewAdapter extends PagerAdapter {
    final NewsFragmentNew fragment;

    public MyPagerViewAdapter(NewsFragmentNew newsFragmentNew) {
        this.fragment = newsFragmentNew;
    }

	@Override
	public int getCount() {
		return NewsFragmentNew.getTopPageCount(fragment);
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// Each page object is the inflated view itself, so identity comparison is enough to match
		// a view to its page.
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// Each branch adds the view to the container before binding it, so the bind methods look
		// up children of a view that is already attached.
		if (position == 0) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_page_one, null);
			container.addView(view);
			// 绑定事件
			fragment.bindTopBanner0(view);
		} else if (position == 1) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_page_two, null);
			container.addView(view);
			fragment.bindTopBanner1(view);
		} else if (position == 2) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			// Sets topBanner2 before binding; bindTopBanner2 then looks up the same last_image
			// view again.
			fragment.topBanner2 = (ImageView) view.findViewById(R.id.last_image);
			container.addView(view);
			fragment.bindTopBanner2(view);
		} else if (position == 3) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			fragment.topBanner2 = (ImageView) view.findViewById(R.id.last_image);
			container.addView(view);
			fragment.bindTopBannerItem(view, position);
		} else if (position == 4) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			container.addView(view);
			fragment.bindTopBannerItem(view, position);
		} else if (position == 5) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			container.addView(view);
			fragment.bindTopBannerItem(view, position);
		}
		// Any position above 5 returns null because no branch matches, so a topPageCount above 6
		// gives pages with no view.
		return view;
	}
}


// ViewPager 监听器
public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsFragmentNew fragment;

	public MyOnPageChangeListener(NewsFragmentNew newsFragmentNew) {
		this.fragment = newsFragmentNew;
	}

	@Override
	public void onPageScrollStateChanged(int arg) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	/**
	 * Loads the selected page's image again into its view: positions 0 to 2 use the stored banner
	 * fields, while 3 to 5 find the view by the tag that bindTopBannerItem set.
	 */
	@Override
	public void onPageSelected(int position) {

		// Index 0 is loaded without an empty-string check, as in bindTopBanner0.
		if (position == 0) {
			fragment.firstImageUrl = NewsFragmentNew.getTopImageUrls(fragment).get(0);
			ImageLoader.getInstance().displayImage(fragment.firstImageUrl, fragment.topBanner0);
		} else if (position == 1) {
			if (!"".equals(NewsFragmentNew.getTopImageUrls(fragment).get(1))) {
				fragment.secondImageUrl = NewsFragmentNew.getTopImageUrls(fragment).get(1);
				ImageLoader.getInstance().displayImage(fragment.secondImageUrl, fragment.topBanner1);
			}
		} else if (position == 2) {
			if (!"".equals(NewsFragmentNew.getTopImageUrls(fragment).get(2))) {
				fragment.lastImageUrl = NewsFragmentNew.getTopImageUrls(fragment).get(2);
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl, fragment.topBanner2);
			}
		} else if (position == 3) {
			if (!"".equals(NewsFragmentNew.getTopImageUrls(fragment).get(3))) {
				fragment.lastImageUrl = NewsFragmentNew.getTopImageUrls(fragment).get(3);
				// findViewWithTag matches tags with equals, so the autoboxed position equals the
				// Integer that setTag stored; a page without that tag gives null here.
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl,
						(ImageView) fragment.topPager.findViewWithTag(position));
			}
		} else if (position == 4) {
			if (!"".equals(NewsFragmentNew.getTopImageUrls(fragment).get(4))) {
				fragment.lastImageUrl = NewsFragmentNew.getTopImageUrls(fragment).get(4);
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl,
						(ImageView) fragment.topPager.findViewWithTag(position));
			}
		} else if (position == 5) {
			if (!"".equals(NewsFragmentNew.getTopImageUrls(fragment).get(5))) {
				fragment.lastImageUrl = NewsFragmentNew.getTopImageUrls(fragment).get(5);
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl,
						(ImageView) fragment.topPager.findViewWithTag(position));
			}
		}

	}
}


/**
 * The bottom counterpart of MyPagerViewAdapter: it reads bottomPageCount directly and binds with
 * the bottom banner methods, using no tags and no page-count checks.
 */
public static class MyPagerViewAdaptertw extends PagerAdapter {
    final NewsFragmentNew fragment;

    public MyPagerViewAdaptertw(NewsFragmentNew newsFragmentNew) {
        this.fragment = newsFragmentNew;
    }

	@Override
	public int getCount() {
		return fragment.bottomPageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		if (position == 0) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_bottom_page_one, null);
			container.addView(view);
			// 绑定事件
			fragment.bindBottomBanner0(view);
		} else if (position == 1) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_bottom_page_two, null);
			container.addView(view);
			fragment.bindBottomBanner1(view);
		} else if (position == 2) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBanner2(view);
		} else if (position == 3) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBannerItem(view, position);
		} else if (position == 4) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBannerItem(view, position);
		} else if (position == 5) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBannerItem(view, position);
		}
		return view;
	}
}


/**
 * Every selected position from 2 to 5 loads into bottomBanner2, which is whichever bottom
 * third-layout page was bound last, and it writes the same shared URL fields as the top listener.
 */
public static class MytwOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsFragmentNew fragment;

	public MytwOnPageChangeListener(NewsFragmentNew newsFragmentNew) {
		this.fragment = newsFragmentNew;
	}

	@Override
	public void onPageScrollStateChanged(int arg) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pager) {
		// Index 0 is loaded without an empty-string check, while positions 1 to 5 are skipped when
		// their URL is empty.
		if (pager == 0) {
			fragment.firstImageUrl = NewsFragmentNew.getBottomImageUrls(fragment).get(0);
			ImageLoader.getInstance().displayImage(fragment.firstImageUrl, fragment.bottomBanner0);
		} else if (pager == 1) {
			if (!"".equals(NewsFragmentNew.getBottomImageUrls(fragment).get(1))) {
				fragment.secondImageUrl = NewsFragmentNew.getBottomImageUrls(fragment).get(1);
				ImageLoader.getInstance()
						.displayImage(fragment.secondImageUrl, fragment.bottomBanner1);
			}
		} else if (pager == 2) {
			if (!"".equals(NewsFragmentNew.getBottomImageUrls(fragment).get(2))) {
				fragment.lastImageUrl = NewsFragmentNew.getBottomImageUrls(fragment).get(2);
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		} else if (pager == 3) {
			if (!"".equals(NewsFragmentNew.getBottomImageUrls(fragment).get(3))) {
				fragment.lastImageUrl = NewsFragmentNew.getBottomImageUrls(fragment).get(3);
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		} else if (pager == 4) {
			if (!"".equals(NewsFragmentNew.getBottomImageUrls(fragment).get(4))) {
				fragment.lastImageUrl = NewsFragmentNew.getBottomImageUrls(fragment).get(4);
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		} else if (pager == 5) {
			if (!"".equals(NewsFragmentNew.getBottomImageUrls(fragment).get(5))) {
				fragment.lastImageUrl = NewsFragmentNew.getBottomImageUrls(fragment).get(5);
				ImageLoader.getInstance().displayImage(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		}
	}

}
}
