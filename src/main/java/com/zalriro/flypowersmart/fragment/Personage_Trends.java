/*
 * Shows a paged feed of posts, requested with a member's user id or without one when it is empty,
 * and opens a post's detail screen or a share dialog from it. The two-argument constructor stores
 * the user id and mode as fragment arguments, and onCreateView reads them back. onActivityCreated
 * wires the loading view and the pull-to-refresh list, then sends the first request for the
 * current page. Outside code given this fragment works through public fields (page, newsList,
 * adapter, trendingInfo), the getters and invkeLoadPostList. ListItem share events are handled
 * only between onResume and onPause.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.HttpHelper;
import unnamed.ListItem;
import unnamed.NewsFeedAdapter;
import unnamed.ShareDialog2;
import unnamed.TrendsPostListCallback;
import unnamed.PersonageTrendsRefreshListener;
import unnamed.TrendsRetryListener;

/**
 * 个人界面----动态界面
 */
public class Personage_Trends extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private View rootView;
	private Gson gson;

	/**
	 * Page number sent with every request; it is public, so outside code can change it before
	 * calling invkeLoadPostList.
	 */
	public int page = 1;
	/**
	 * Backing list for the feed; onItemClick indexes it by list position, so it must stay in step
	 * with the rows the list shows.
	 */
	public List<NewsData> newsList = new LinkedList<NewsData>();
	public NewsFeedAdapter adapter;

	String userId = "";
	/**
	 * Becomes true once a request has been sent with a user id; nothing in this class sets it back
	 * to false.
	 */
	private boolean hasUserId = false;

	private RefreshListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_personage_trends, null);
		// Read back from the arguments, which the system keeps when it recreates the fragment.
		userId = getArguments().getString("userID");
		mode = getArguments().getInt("mode");

		return rootView;
	}

	@Override
	public void onResume() {

		MobclickAgent.onEvent(getContext(),"Moments");
		
		EventBus.getDefault().register(this);

		super.onResume();

	}

	private LoadingStateView loadingView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		initLoadingView();

		listView = (RefreshListView) rootView.findViewById(R.id.lv_news_feed);

		listView.setOnItemClickListener(this);

		listView.setFastScrollEnabled(false);

		listView.setonRefreshListener(new PersonageTrendsRefreshListener(this));

		loadPostList();

	}

	private void initLoadingView() {

		loadingView = (LoadingStateView) rootView
				.findViewById(R.id.loading_state_view);

		loadingView.setOnRetryClickListener(new TrendsRetryListener(this));

	}

	private HttpUtils httpUtils;

	private void loadPostList() {

		httpUtils = new HttpUtils();
		gson = new Gson();

		RequestParams params = new RequestParams();
		// An empty userId sends only the page parameter.
		if (!userId.isEmpty()) {
			params.addBodyParameter("userID", userId);
			hasUserId = true;
		}
		// The page goes out as decimal text, so page 3 is sent as "3".
		params.addBodyParameter("page", Integer.toString(page));

		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getMemberPostList", params,
				new TrendsPostListCallback(this));

	}

	private int mode = 0;

	/**
	 * userId and mode are also kept as the fragment's arguments, so that a fragment the system
	 * recreates with the no-argument constructor gets them back.
	 */
	public Personage_Trends(String userID, int mode) {
		super();

		// A null id leaves the default empty string, so loadPostList's isEmpty check never meets
		// null.
		if (userID != null)
			this.userId = userID;
		this.mode = mode;
		Bundle args = new Bundle();
		args.putString("userID", this.userId);
		args.putInt("mode", mode);
		setArguments(args);
	}

	public Personage_Trends() {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		// Taps are ignored while the static RefreshListView.isRefreshing flag is set.
		if (!RefreshListView.isRefreshing) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), TopicDetailActivity_New.class);
			// List positions run one ahead of newsList indices: tapping position 1 opens
			// newsList.get(0).
			intent.putExtra("postID", newsList.get(position - 1).ID);
			intent.putExtra("ViewTimes", newsList.get(position - 1).ViewTimes);
			intent.putExtra("Device", newsList.get(position - 1).brand);
			startActivity(intent);
		}
	}

	private String shareUrl;
	private String shareUserName;
	private String shareContent;

	public void onEventMainThread(ListItem listItem) {

		// Flags 5 and 6 both build the same share dialog for index 1: the link is built from the
		// post ID, an empty Content is shared as "星跃", and the first attached file, if there is
		// one, becomes the image.
		if (listItem.flags == 5) {

			switch (listItem.index) {
			case 1:

				NewsData shareData = listItem.newsData;

				shareUrl = "http://appserv.example/Share/post/"
						+ shareData.ID + "?share=1";
				shareUserName = shareData.UserName;

				if (shareData.Content.contentEquals("")) {
					shareContent = "星跃";
				} else {
					shareContent = shareData.Content;
				}

				String shareImageUrl = "";
				if (shareData.File.size() > 0) {
					shareImageUrl = shareData.File.get(0);
				}

				ShareDialog2 shareDialog = new ShareDialog2(getActivity(),
						shareUrl, shareUserName, shareContent, shareImageUrl);

				shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				shareDialog.show();

				break;

			default:
				break;
			}

		}

		// Flag 6 also restyles the dialog window after show(): no decor padding, full width,
		// content height, anchored at the bottom, with the popupAnimationFull animation.
		if (listItem.flags == 6) {
			switch (listItem.index) {
			case 1:

				NewsData shareData = listItem.newsData;

				shareUrl = "http://appserv.example/Share/post/"
						+ shareData.ID + "?share=1";
				shareUserName = shareData.UserName;

				if (shareData.Content.contentEquals("")) {
					shareContent = "星跃";
				} else {
					shareContent = shareData.Content;
				}

				String shareImageUrl = "";
				if (shareData.File.size() > 0) {
					shareImageUrl = shareData.File.get(0);
				}

				ShareDialog2 shareDialog = new ShareDialog2(getActivity(),
						shareUrl, shareUserName, shareContent, shareImageUrl);

				shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				shareDialog.show();

				Window window = shareDialog.getWindow();
				window.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams wl = window.getAttributes();
				wl.width = WindowManager.LayoutParams.MATCH_PARENT;
				wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(wl);
				window.setWindowAnimations(R.style.popupAnimationFull);
				window.setGravity(Gravity.BOTTOM);

				break;

			default:
				break;
			}
		}

	}

	// getter and setter

	public LoadingStateView getLoadingView() {
		return loadingView;
	}

	public Gson getGson() {
		return gson;
	}

	public RefreshListView getListView() {
		return listView;
	}

	public int getMode() {
		return mode;
	}

	public boolean getHasUserId() {
		return hasUserId;
	}

	public void invkeLoadPostList() {
		loadPostList();

	}

	public TrendingInfoBean trendingInfo;

	@Override
	public void onPause() {

		// Pairs with the register call in onResume, so each pause removes the registration that
		// the resume added.
		EventBus.getDefault().unregister(this);

		super.onPause();

		loadingView.stopLoading();

	}

}
