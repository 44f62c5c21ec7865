/*
 * Lists posts fetched a page at a time with xUtils HttpUtils over the shared ProtocolUtils cookie
 * store. When the isOther extra is true it shows another user's posts for the ID in the intent;
 * otherwise it shows the user's own posts. loadPosts picks the endpoint and callback by
 * isOtherUser, pull-to-refresh restarts at page 1, and load-more advances page. A full-screen
 * loading popup is shown once, on the first window-focus change after onCreate, and a
 * TopicDismissTask is posted two seconds after creation. Static accessors let objects holding the
 * activity reach its list view, adapter, popup, loading view and item width.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import unnamed.ProtocolUtils;
import unnamed.DensityUtil;
import unnamed.RefreshListener2;
import unnamed.ResourceUtils;
import unnamed.TopicAdapter;
import unnamed.TopicAdapter2;
import unnamed.TopicDecodedCallback;
import unnamed.TopicDismissTask;
import unnamed.TopicItemClickListener;
import unnamed.TopicListCallback;
import unnamed.TopicListSafeCallback;
import unnamed.TopicNoOpTouchListener;
import unnamed.TopicRefreshTask;

/**
 * 帖子界面
 */
public class TopicActivity extends Activity implements View.OnClickListener, RefreshListener2 {

	private TextView titleView;
	private ImageButton backButton;
	private RefreshListView listView;
	public TopicAdapter postAdapter;
	/**
	 * Pixel width for one of three items across a row, computed in initViews.
	 */
	private int itemWidth;

	private String sex;
	private String userName;
	private String userId;
	private boolean isOtherUser;
	/**
	 * Set in onCreate and cleared once the popup is first shown, so the popup appears once per
	 * activity instance.
	 */
	private boolean showPopupPending;
	private LoadingView loadingView;
	private PopupWindow loadingPopup;
	private TopicAdapter2 adapter;
	private ImageButton rightButton;
	private int initialPageNumber = 1;
	private int initialOffset = 0;
	boolean hasLoaded = false;
	boolean isVisible = true;
	/**
	 * 1-based page number sent with each post request.
	 */
	private int page = 1;


	public static RefreshListView getListView(TopicActivity activity) {
		return activity.listView;
	}

	public static void setAdapter(TopicActivity activity, TopicAdapter2 adapter) {
		activity.adapter = adapter;
	}


	public static PopupWindow getPopupWindow(TopicActivity activity) {
		return activity.loadingPopup;
	}

	public static LoadingView getLoadingView(TopicActivity activity) {
		return activity.loadingView;
	}

	/**
	 * 显示loading界面
	 */
	private void showLoadingPopup() {

		// 动态加载布局视图
		View contentView = View.inflate(getApplicationContext(), R.layout.layout_popup_progress, null);

		// 初始化控件
		loadingView = (LoadingView) contentView.findViewById(R.id.loading_view);

		// 创建弹出窗口
		loadingPopup = new PopupWindow(contentView, -1, -1, true);
		loadingPopup.setTouchable(true);
		// Touch events are first offered to a TopicNoOpTouchListener built with this activity.
		loadingPopup.setTouchInterceptor(new TopicNoOpTouchListener(this));
		loadingPopup.setBackgroundDrawable(new BitmapDrawable());
		// Anchoring to titleView needs that view's window token, which is why this runs from
		// onWindowFocusChanged rather than from onCreate.
		loadingPopup.showAtLocation(titleView, Gravity.CENTER, 0, 0);
		loadingView.setVisibility(View.VISIBLE);
	}

	public static int getItemWidth(TopicActivity activity) {
		return activity.itemWidth;
	}

	/**
	 * 加载帖子
	 */
	private void loadPosts() {

		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		// Every request reuses ProtocolUtils.cookieStore, so any cookies held there are sent with
		// it.
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);

		// 加载他人帖子
		if (isOtherUser) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("page", Integer.toString(page));
			params.addBodyParameter("userID", userId);
			httpUtils.send(HttpRequest.HttpMethod.POST, "http://app-server.example/SnsController/getMemberPostList", params, new TopicListSafeCallback(this, gson));
		} else {
			//加载自己的帖子
			RequestParams params = new RequestParams();
			params.addBodyParameter("page", Integer.toString(page));
			params.addBodyParameter("userID", userId);
			httpUtils.send(HttpRequest.HttpMethod.POST, "http://app-server.example/SnsController/getMyPostList", params, new TopicListCallback(this, gson));
		}
	}

	public static TopicAdapter2 getAdapter(TopicActivity activity) {
		return activity.adapter;
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.b_title_text);
		if (isOtherUser) {
			// With isOtherUser, sex "0" picks the her_topics title, and any other value picks
			// his_topics.
			if (sex.contentEquals("0")) {
				titleView.setText(ResourceUtils.getString(getApplicationContext(),R.string.her_topics));
			} else {
				titleView.setText(ResourceUtils.getString(getApplicationContext(),R.string.his_topics));
			}
		} else {
			titleView.setText(ResourceUtils.getString(getApplicationContext(),R.string.cloud_myTopic));
		}

		// 初始化actionbar按钮
		backButton = (ImageButton) findViewById(R.id.b_back);
		rightButton = (ImageButton) findViewById(R.id.img_btn_right);
		// The right button is hidden, though it still has this activity as its click listener.
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		listView = (RefreshListView) findViewById(R.id.topic_list);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(itemClickListener);


		// 根据屏幕宽度计算条目宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// Three items share the screen width minus 126 dp, using integer division. Example: if
		// dip2px gives 378 px for 126 dp, a 1080 px screen yields (1080 - 378) / 3 = 234.
		itemWidth = (screenWidth - DensityUtil.dip2px(this, 126.0F)) / 3;
	}

	/**
	 * The field initializer runs during construction, before onCreate, so the listener exists when
	 * initViews attaches it.
	 */
	AdapterView.OnItemClickListener itemClickListener = new TopicItemClickListener(this);

	/**
	 * 当刷新帖子时,设置此监听回调
	 */
	@Override
	public void onRefresh() {
		// TopicRefreshTask runs about one second later on the calling thread's looper, independent
		// of when the request completes.
		new Handler().postDelayed(new TopicRefreshTask(this), 1000);
		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);

		// For another user, refresh sends page 1 directly with a TopicDecodedCallback and keeps
		// the current adapter; for own posts it clears the adapter and goes through loadPosts with
		// page 1.
		if (isOtherUser) {
			page = 1;
			RequestParams params = new RequestParams();
			params.addBodyParameter("page", "1");
			params.addBodyParameter("userID", userId);
			httpUtils.send(HttpRequest.HttpMethod.POST, "http://app-server.example/SnsController/getMemberPostList", params, new TopicDecodedCallback(this, gson));
		} else {
			page = 1;
			adapter = null;
			loadPosts();
		}
	}

	/**
	 * 加载更多帖子
	 */
	@Override
	public void onLoadMore() {
		// Advances page before loading, so the request asks for the next page, for example 2 after
		// the first load.
		page++;
		loadPosts();
	}

	/**
	 * 帖子界面的Click事件
	 */
	@Override
	public void onClick(View clickedView) {
		// Only the back button is handled here; clicks on the right button do nothing.
		if (clickedView.getId() == R.id.b_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置activity的视图
		setContentView(R.layout.layout_topic);

		Intent intent = getIntent();
		// Extras are read before initViews, which needs isOtherUser and sex for the title; isOther
		// defaults to false.
		isOtherUser = intent.getBooleanExtra("isOther", false);
		sex = intent.getStringExtra("Sex");
		userId = intent.getStringExtra("ID");
		userName = intent.getStringExtra("UserName");

		// 设置弹出窗口
		showPopupPending = true;
		// TopicDismissTask is posted to run two seconds after creation.
		new Handler().postDelayed(new TopicDismissTask(this), 2000);

		// 初始化控件
		initViews();
		loadPosts();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This fires on the first focus change in either direction, and clearing the flag keeps
		// later changes from showing another popup.
		if (showPopupPending) {
			showLoadingPopup();
			showPopupPending = false;
		}
	}
}
