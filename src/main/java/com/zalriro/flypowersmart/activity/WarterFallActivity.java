/*
 * Shows a paged, staggered grid of posts fetched from the server, with pull-to-refresh and
 * load-more at the bottom. onCreate builds the views and requests page 1; loadPage posts the page
 * number with the shared cookie store and hands the response to a PostListCallback built with this
 * activity and that page. onRefresh restarts from page 1, and onScroll asks for the next page once
 * the grid can scroll no further down. The static accessors let other classes read the Gson,
 * adapter, loading view and refresh view, and set the refreshing and hasMore flags.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.beans.PostBean;
import com.zalriro.flypowersmart.views.RefreshableView;
import com.zalriro.flypowersmart.views.StaggeredGridView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.TopicGridAdapter;
import unnamed.Logger;
import unnamed.ProtocolUtils;
import unnamed.RefreshableViewListener;
import unnamed.StaggeredItemClickListener;
import unnamed.StaggeredScrollListener;
import unnamed.PostListCallback;

public class WarterFallActivity extends Activity implements View.OnClickListener,
		RefreshableViewListener, StaggeredItemClickListener, StaggeredScrollListener {

	private TextView titleText;
	private ImageButton backButton, postButton;
	private StaggeredGridView gridView;
	private RefreshableView refreshView;
	private TopicGridAdapter adapter;
	private View loadingView;
	private Gson gson;
	private HttpUtils httpUtils;
	private RequestParams params;
	/**
	 * Last page requested: 1 on create and on refresh, then one higher for each load-more.
	 */
	int pageIndex = 1;
	/**
	 * Set true by onRefresh; in this class only setRefreshing clears it.
	 */
	private boolean refreshing = false;
	/**
	 * Gates load-more. It is cleared before each next-page request, so a second bottom hit sends
	 * nothing until setHasMore(true) or a refresh.
	 */
	private boolean hasMore = true;

	public static RefreshableView getRefreshView(WarterFallActivity warterFallActivity) {
		return warterFallActivity.refreshView;
	}
	/**
	 * 请求一页数据
	 * 
	 * @param pageIndex
	 */
	private void loadPage(int pageIndex) {
		LogUtils.i("pageindex:" + pageIndex);
		// A new RequestParams on each call keeps body parameters from an earlier request out of
		// this one.
		params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(pageIndex));
		// Sends the shared cookie store's session cookies with the request.
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://appserv.sportsclub.example/SnsController/getPostListOfNew", params,
				new PostListCallback(this, pageIndex));
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(getString(R.string.LanXueRanQing));
		backButton = (ImageButton) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);
		postButton = (ImageButton) findViewById(R.id.btnPost);
		postButton.setBackgroundResource(R.drawable.selector_post);
		postButton.setOnClickListener(this);

		loadingView = findViewById(R.id.progressbar_loading);
		refreshView = (RefreshableView) findViewById(R.id.refresh_root);
		refreshView.setRefreshListener(this);
		gridView = (StaggeredGridView) findViewById(R.id.grid_root);

		// reachedBottom is static on StaggeredGridView, so it is reset here and on refresh rather
		// than per grid instance.
		StaggeredGridView.reachedBottom = false;
		gridView.setFastScrollEnabled(false);
		gridView.setSelector(R.drawable.selector_card);
		
		gridView.setOnScrollListener(this);
		gridView.setOnItemClickListener(this);
		
		adapter = new TopicGridAdapter(this);
		gridView.setAdapter(adapter);
		// httpUtils is created here, so initViews must run before any loadPage call.
		httpUtils = new HttpUtils();
		gson = new Gson();
		params = new RequestParams();
		
	}

	@Override
	public void onRefresh(RefreshableView view) {
		StaggeredGridView.reachedBottom = false;
		refreshing = true;
		hasMore = true;
		pageIndex = 1;
		loadPage(pageIndex);
	}

	@Override
	public void onScrollStateChanged(StaggeredGridView view, int scrollState) {
	}

	@SuppressLint("NewApi") @Override
	public void onScroll(StaggeredGridView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last item is visible. For example, first 10 plus 6 visible equals a total
		// of 16.
		if((firstVisibleItem + visibleItemCount) == totalItemCount) {
			// canScrollVertically(1) is false when the grid cannot move further down; it needs API
			// 14, hence the NewApi suppression.
			if(!view.canScrollVertically(1)) {
				// reached the bottom:
				LogUtils.i("到底了");
				// loading starts true and is not changed in this class, so load-more fires only
				// after other code clears it.
				if(hasMore && !loading) {
					hasMore = false;
					// For example, pageIndex 2 becomes 3 and page 3 is requested.
					pageIndex += 1;
					loadPage(pageIndex);
				}
			}
		}
		
	}

	

	@Override
	public void onItemClick(StaggeredGridView parent, View view, int position,
			long id) {
		Logger.debug("小明---onItemClick", "点击item了");
		// Adapter items must be PostBean.TopicData, or this cast throws.
		PostBean.TopicData item = (PostBean.TopicData) adapter
				.getItem(position);
		Intent i = new Intent(WarterFallActivity.this, TopicDetailActivity.class);
		i.putExtra("postID", item.ID);
		startActivity(i);
	}

	public boolean loading = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_CANCELED reloads the list. The request code is not checked.
		if (resultCode != RESULT_CANCELED) {
			LogUtils.i("RESULT_OK");
			refreshView.refresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPost:
			Intent intent = new Intent(getApplicationContext(), PostActivity0608.class);
			// Request code 1; the result comes back through onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.button_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warterfall);
		// Must precede loadPage, which needs httpUtils and the adapter set up in initViews.
		initViews();
		loadPage(pageIndex);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.warterfall, menu);
		return true;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Analytics session calls must be paired: onPause here, onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public static Gson getGson(WarterFallActivity warterFallActivity) {
		return warterFallActivity.gson;
	}
	public static boolean isRefreshing(WarterFallActivity x) {
		return x.refreshing;
	}
	public static TopicGridAdapter getAdapter(WarterFallActivity warterFallActivity) {
		return warterFallActivity.adapter;
	}

	public static View getLoadingView(WarterFallActivity x) {
		return x.loadingView;
	}
	/**
	 * Lets outside code re-enable load-more after a page arrives.
	 */
	public static  void setHasMore(WarterFallActivity warterFallActivity, boolean b) {
		warterFallActivity.hasMore = b;
	}
	public static void setRefreshing(WarterFallActivity warterFallActivity, boolean b) {
		warterFallActivity.refreshing = b;
	}
}
