/*
 * Shows a pull-to-refresh list of posts with a swipeable banner added as the list's header row.
 * Setup runs in onActivityCreated: it registers on EventBus, builds the views, then requests page
 * 1 through loadPosts, which hands the reply to PushedListCallback. Later reloads come from
 * pull-to-refresh, the retry action, or EventBus events, and each one resets pageNumber to 1
 * before loading. The static get/set methods take the fragment as an argument and open its private
 * fields and methods to classes outside it. onDestroyView unregisters, stops the banner
 * auto-scroll and resets the paging and banner state, so a recreated view starts fresh.
 */
package com.zalriro.flypowersmart.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.adapter.PushBunnerAdapter;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.PushedBeans;
import com.zalriro.flypowersmart.beans.PushedBeans.PushedData.BannerData;
import com.zalriro.flypowersmart.beans.PushedBeans.PushedData.PostListData;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.BannerAutoScroller2;
import unnamed.HttpHelper;
import unnamed.ListItem;
import unnamed.Logger;
import de.greenrobot.event.EventBus;
import unnamed.PostAdapter;
import unnamed.PushedListCallback;
import unnamed.RefreshListener;
import unnamed.ShareDialog2;
import unnamed.TimedPromptCallback;

public class PushedFragment0608 extends BaseFragment implements ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener,RefreshListener{
	private View rootView;
	private RefreshListView listView;
	public PostAdapter postListAdapter;
	private LoadingStateView loadingView;
	public Handler handler = null;
	private ViewPager bannerPager;
	private LinearLayout indicatorLayout;
	/**
	 * Set once the indicator dots have been added, so that later setupBanner calls do not add them
	 * again; onDestroyView clears it.
	 */
	private boolean bannerReady = false;
	private int bannerIndex = 0;


	public PushedBeans pushedBeans;
	private List<BannerData> bannerList = new ArrayList<BannerData>();
	private Context context;
	private Gson gson;

	/**
	 * Starts at 1, and every reload path sets it back to 1; inside this class it moves on only
	 * through setPageNumber.
	 */
	private int pageNumber = 1;
	/**
	 * Read by onItemClick at index position minus 2, so its order must match the list rows that
	 * follow the header rows.
	 */
	private List<PostListData> postList = new LinkedList<PostListData>();

	private boolean initialized;

	private String shareUrl;
	private String userName;
	private String shareContent;

	View bannerView;

	/**
	 * Posted to handler by setupBanner after a 3000 ms delay and removed in onDestroyView.
	 */
	public Runnable autoScrollTask = new BannerAutoScroller2(this);



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		// The handler has to exist before setupBanner can run, because setupBanner posts
		// autoScrollTask to it.
		handler = new Handler();
		EventBus.getDefault().register(this);
		initialized = true;
		// Views must be built before loadPosts, so listView and loadingView are ready for the
		// refresh and retry paths.
		initViews();
		loadPosts();

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_pushed, null, false);
		return rootView;
	}



	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		// Removes any pending auto-scroll so it cannot run against the destroyed banner; handler
		// is non-null because onActivityCreated set it.
		handler.removeCallbacks(autoScrollTask);
		bannerIndex = 0;
		bannerReady = false;
		pageNumber = 1;
		// With the adapter cleared, the scroll-to-top event skips its work until a new adapter is
		// assigned.
		postListAdapter = null;
		super.onDestroyView();
	}



	/**
	 * Acts only on events whose index is 1, for flags 0x24, 0x17, 0x3e, 0x40 or 0x41; all other
	 * events are ignored.
	 */
	public void onEventMainThread(ListItem event) {
		if (event.flags == 0x24) {
			switch (event.index) {
			case 1:
				PostListData post = event.postData;
				shareUrl = "http://appserv.example/Share/post/" + post.getID() + "?share=1";
				userName = post.getUserName();
				// A post with empty text is shared as the user name plus a localized label, for
				// example "amy:" followed by the share_pic string.
				if (post.getContent().contentEquals("")) {
					shareContent = userName + ":" + getActivity().getString(R.string.share_pic);
				} else {
					shareContent = userName + ":" + post.getContent();
				}
				String imageUrl;
				// The share image is the post's first file URL, or an empty string when the post
				// has no files.
				if (post.getFile().size() > 0) {  
					imageUrl = post.getFile().get(0);
				} else {
					imageUrl = "";
				}
				ShareDialog2 shareDialog = new ShareDialog2(getActivity(), shareUrl, userName, shareContent, imageUrl);
				shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				shareDialog.show();
			}
		}

		if (event.flags == 0x17) {
			switch (event.index) {
			case 1:
				Logger.info("===================", "标题双击");
				if (postListAdapter != null) {
					postListAdapter.notifyDataSetChanged();
					listView.setSelection(0);
				}
				break;
			}
		}

		// Any of these three flags with index 1 ends the pull-refresh indicator and reloads from
		// page 1.
		if (event.flags == 0x3e || event.flags == 0x41|| event.flags == 0x40) {
			switch (event.index) {

			case 1:
				reloadPosts();
				break;
			}
		}
	}

	public void onEventMainThread(Boolean b) {

		Logger.info("======================", "b=" + b);

	}

	public void onEventMainThread(String event) {
		// Only the exact string "PostActivity" triggers this; it reloads page 1 and jumps the list
		// back to its top row.
		if (event.contentEquals("PostActivity")) {
			pageNumber = 1;
			loadPosts();
			listView.setSelection(0);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Logger.debug("farley0608", "position="+position);
		
		// Clicks made while a refresh is running are ignored, and so are positions 0 and 1;
		// position 2 opens postList item 0.
		if (RefreshListView.isRefreshing == false && position >= 2) {
			Intent intent = new Intent();
			intent.setClass(getActivity(),TopicDetailActivity_New.class);
			intent.putExtra("postID", postList.get(position - 2).getID());
			intent.putExtra("ViewTimes", postList.get(position - 2).getViewTimes());
			intent.putExtra("Device", postList.get(position - 2).getBrand());
			startActivity(intent);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		LogUtils.w("onpause");
		loadingView.pause();
	}

	/**
	 * These static accessors take the fragment as an argument and read or write its private state
	 * for classes outside it.
	 */
	public static int getBannerIndex(PushedFragment0608 f) {
		return f.bannerIndex;
	}
	
	public static void setBannerIndex(PushedFragment0608 f,int index) {
		f.bannerIndex = index;
	}
	
	public static List getBannerList(PushedFragment0608 f) {
		return f.bannerList;
	}
	
	public static void setBannerList(PushedFragment0608 f,List listData) {
		f.bannerList = listData;
	}
	public static void setInitialized(PushedFragment0608 f,boolean boo) {
		f.initialized = boo;
	}

	public static boolean isInitialized(PushedFragment0608 f) {
		return f.initialized;
	}

	public static void setPageNumber(PushedFragment0608 f, int number) {
		f.pageNumber = number;
	}

	public static ViewPager getBannerPager(PushedFragment0608 f) {
		return f.bannerPager;
	}

	public static void requestPosts(PushedFragment0608 f) {
		f.loadPosts();
	}

	public static void refresh(PushedFragment0608 f) {
		f.reloadPosts();
	}

	public static LoadingStateView getLoadingView(PushedFragment0608 f) {
		return f.loadingView;
	}

	public static Gson getGson(PushedFragment0608 f) {
		return f.gson;
	}

	public static List getPostList(PushedFragment0608 f) {
		return f.postList;
	}

	public static RefreshListView getListView(PushedFragment0608 f) {
		return f.listView;
	}

	public static void updateBanner(PushedFragment0608 f) {
		f.setupBanner();
	}

	private void initViews() {
		// The banner is inflated without a parent and then added as a list header, so it scrolls
		// together with the posts.
		bannerView = View.inflate(getContext(), R.layout.banner_layout, null);
		bannerPager = (ViewPager) bannerView.findViewById(R.id.banner_pager);
		indicatorLayout = (LinearLayout) bannerView.findViewById(R.id.indicator_layout);

		loadingView = (LoadingStateView) rootView.findViewById(R.id.loadingstateview);
		// The fragment itself is the retry listener, so a retry click runs onRefresh.
		loadingView.setOnRetryClickListener(this);

		listView = (RefreshListView) rootView.findViewById(R.id.pushlistview);
		listView.addHeaderView(bannerView);
		
		listView.setOnItemClickListener(this);
		listView.setFastScrollEnabled(false);
		listView.setonRefreshListener(new TimedPromptCallback(this));
	}

	private void loadPosts() {
		// Creates a new Gson for each request; getGson returns whichever instance was made last.
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageNumber));
		// The China flag is checked first, so if the Indonesia flag is also set the request still
		// sends zh_cn.
		if (MyApplication.getInstance().isChinaCountry) {
			params.addBodyParameter("lang", "zh_cn");
		} else if (MyApplication.getInstance().isIndonesia) {
			params.addBodyParameter("lang", "indonesia");
		} else {
			params.addBodyParameter("lang", "english");
		}
		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getPostListOf32", params, new PushedListCallback(this));
	}
	
	public static int getPageNumber(PushedFragment0608 f) {		
		return f.pageNumber;
	}
	
	
	
	@Override
	public void onRefresh() {
		loadingView.showLoading();
		pageNumber = 1;
		loadPosts();
	}

	private void reloadPosts() {
		// Ends the pull-refresh indicator first, then requests page 1.
		listView.onRefreshComplete();
		pageNumber = 1;
		loadPosts();
	}

	@SuppressLint("NewApi")
	private void setupBanner() {
		// Each call builds a new adapter over the current bannerList and goes back to the first
		// page.
		PushBunnerAdapter adapter = new PushBunnerAdapter(getActivity(), bannerList, false);
		adapter.notifyDataSetChanged();
		bannerPager.setAdapter(adapter);
		bannerPager.setOnPageChangeListener(this);
		bannerPager.setCurrentItem(0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 0, 0);

		// With 0 or 1 banners the indicator row is hidden and no auto-scroll is posted; with 2 or
		// more, the first auto-scroll runs 3000 ms later.
		if (bannerList.size() > 1) {  
			indicatorLayout.setVisibility(View.VISIBLE);
			handler.postDelayed(autoScrollTask, 3000);

			if (!bannerReady) {
				// The dots are made only on the first call that has two or more banners, one per
				// banner; later calls keep the existing dots.
				for (int i = 0; i < bannerList.size(); i++) {
					ImageView imageView = new ImageView(context);
					// The drawable is set only while the fragment is attached, because
					// getResources needs an attached fragment.
					if (isAdded()) {
						imageView.setBackground(getResources().getDrawable(R.drawable.circle_indicator_pushed));
					}
					imageView.setLayoutParams(params);
					indicatorLayout.addView(imageView);
				}
				bannerReady = true;
			}
			// Presses the first dot so that it matches setCurrentItem(0).
			if (indicatorLayout.getChildCount() > 0 && indicatorLayout.getChildAt(0) != null) {
				indicatorLayout.getChildAt(0).setPressed(true);
				Logger.debug("lownote", "true//////");
			}
		} else {
			Logger.debug("lownote", "GONE//////");
			indicatorLayout.setVisibility(View.GONE);

		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		setIndicatorSelected(arg0);

	}

	private void setIndicatorSelected(int selected) {
		// The loop stops at whichever is smaller, the banner count or the dot count. For example,
		// with 3 dots and selected 1, dot 1 is pressed and dots 0 and 2 are released. If selected
		// is not below the dot count, no dot changes.
		for (int position = 0; position < bannerList.size() && position < indicatorLayout.getChildCount(); position++) {
			if (position == selected && indicatorLayout.getChildCount() > selected) {

				indicatorLayout.getChildAt(position).setPressed(true);
				Logger.debug("lownote", "true//////===");

			} else if(indicatorLayout.getChildCount() > selected) {
				indicatorLayout.getChildAt(position).setPressed(false);
				Logger.debug("lownote", "false//////===");
			}
		}
	}
}
