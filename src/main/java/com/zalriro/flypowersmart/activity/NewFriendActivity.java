/*
 * Searches for friends as the user types. Each text change cancels the pending Timer and, for
 * non-empty text, schedules a keyed task 500 ms later, so only the last keystroke in a quick burst
 * leads to a search. The activity builds the HTTP client, request params, Gson and a handler
 * around itself. Static accessors expose these, plus the list, adapter and result, so helper
 * objects can read and replace its private state. Tapping a result opens the person page with the
 * item's ID, pull-to-refresh runs a refresh task after one second, and a full-screen popup can
 * cover the window while loading.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.SearchFriendBean;
import com.zalriro.flypowersmart.beans.SearchFriendBean.FriendslistData;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.DelayedMessageTask;
import unnamed.FriendListRefreshTask;
import unnamed.FriendNoopTouchListener;
import unnamed.FriendsListAdapter;
import unnamed.RefreshListener2;
import unnamed.ResourceUtils;
import unnamed.ScanHelper;
import unnamed.SearchFriendHandler;

/**
 * Registers itself as the text watcher, click, item-click and refresh listener, so every callback
 * below shares the same fields.
 */
public class NewFriendActivity extends Activity
		implements
			TextWatcher,
			View.OnClickListener,
			AdapterView.OnItemClickListener,
			RefreshListener2 {

	/**
	 * 扫一扫按钮
	 */
	private LinearLayout scanLayout;
	/**
	 * 搜索按钮
	 */
	private LinearLayout searchLayout;
	/**
	 * 搜索
	 */
	private EditText searchInput;
	/**
	 * 返回按钮
	 */
	private ImageButton backButton;
	/**
	 * 标题栏右侧按钮，此界面隐藏
	 */
	private ImageButton moreButton;
	/**
	 * 标头文字
	 */
	private TextView titleView;
	/**
	 * 加载好友列表的listview
	 */
	private RefreshListView listView;

	/**
	 * 满足条件的朋友
	 */
	private SearchFriendBean searchResult;
	/**
	 * 数据适配器
	 * */
	private FriendsListAdapter adapter;
	/**
	 * netUtils
	 */

	private HttpUtils httpUtils;
	/**
	 * requestParams
	 */
	private RequestParams requestParams;
	/**
	 * parseJson
	 */
	private Gson gson;
	/**
	 * 判断是否处于搜索界面
	 */
	private boolean inSearchMode = false;
	/**
	 * Recreated by each searchFriends call and kept here so the next keystroke and onDestroy can
	 * cancel the pending search.
	 */
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Created in onCreate from this activity and exposed through getHandler; it is null before
	 * onCreate runs.
	 */
	private Handler handler;

	// =======pop===========
	private PopupWindow popupWindow;
	/**
	 * Replaced together with popupWindow on every showLoadingPopup call, so these fields only
	 * reach the newest popup.
	 */
	private LoadingView loadingView;

	/**
	 * Static bridge to the private showLoadingPopup, so other classes holding the activity can
	 * show the overlay; like any view work it has to run on the UI thread, after titleView is
	 * attached to a window.
	 */
	public static void showLoading(NewFriendActivity activity) {
		activity.showLoadingPopup();
	}

	/**
	 * No null checks are made in these static setters and getters, so callers get whatever value
	 * was last stored.
	 */
	public static void setFriendsAdapter(NewFriendActivity activity,
			FriendsListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static void setSearchResult(NewFriendActivity activity,
			SearchFriendBean searchResult) {
		activity.searchResult = searchResult;
	}

	public static HttpUtils getHttpUtils(NewFriendActivity activity) {
		return activity.httpUtils;
	}

	public static RequestParams getParams(NewFriendActivity activity) {
		return activity.requestParams;
	}

	/**
	 * Binds views and wires listeners. The input and list start visible and the search and scan
	 * entries hidden, while inSearchMode stays false, so the back button finishes the activity
	 * until the search entry is clicked.
	 */
	private void initViews() {
		this.titleView = (TextView) findViewById(R.id.text_common_title);
		titleView.setText(ResourceUtils.getString(getApplicationContext(),
				R.string.seek_friend));
		moreButton = (ImageButton) findViewById(R.id.ibtn_common_more_bluetooch);
		backButton = (ImageButton) findViewById(R.id.ibtn_common_back);
		// The title bar's right-hand button has no use on this page, so it is removed from the
		// layout.
		moreButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);

		searchInput = (EditText) findViewById(R.id.et_newfriend_search);
		searchInput.addTextChangedListener(this);

		this.searchLayout = (LinearLayout) findViewById(R.id.layout_searchfriend);
		this.searchLayout.setOnClickListener(this);

		this.scanLayout = (LinearLayout) findViewById(R.id.layout_scanfriend);
		this.scanLayout.setOnClickListener(this);

		this.listView = (RefreshListView) findViewById(R.id.listview_newfriend);
		this.listView.setOnItemClickListener(this);
		this.listView.setonRefreshListener(this);

		searchLayout.setVisibility(View.GONE);
		scanLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		searchInput.setVisibility(View.VISIBLE);
	}

	public static Gson getGson(NewFriendActivity activity) {
		return activity.gson;
	}

	/**
	 * 显示正在加载界面
	 */
	private void showLoadingPopup() {
		// Inflating with a null parent drops the root's own layout params; the popup's
		// MATCH_PARENT size governs instead.
		View loadingPopupContentView = View.inflate(
				this.getApplicationContext(),
				R.layout.popup_loading_courselist, null);
		loadingView = (LoadingView) loadingPopupContentView
				.findViewById(R.id.loadingview_curselist);
		popupWindow = new PopupWindow(loadingPopupContentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new FriendNoopTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// titleView only supplies the window token; CENTER with zero offsets places the
		// full-screen popup over the whole activity.
		popupWindow.showAtLocation(this.titleView, Gravity.CENTER, 0, 0);
		loadingView.setVisibility(View.VISIBLE);
	}

	public static SearchFriendBean getSearchResult(NewFriendActivity activity) {
		return activity.searchResult;
	}

	/**
	 * The layout must be set before initViews looks views up, and the search watcher only fires on
	 * later user input, after the client, params, Gson and handler all exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchfriend);
		initViews();
		httpUtils = new HttpUtils();
		gson = new Gson();
		requestParams = new RequestParams();
		handler = new SearchFriendHandler(this);
	}

	public static RefreshListView getListView(NewFriendActivity activity) {
		return activity.listView;
	}

	public static FriendsListAdapter getAdapter(NewFriendActivity activity) {
		return activity.adapter;
	}

	public static Handler getHandler(NewFriendActivity activity) {
		return activity.handler;
	}

	@Override
	public void onRefresh() {
		// The Handler is created on the UI thread, so the refresh task runs on the main looper
		// 1000 ms after the pull.
		new Handler().postDelayed(new FriendListRefreshTask(this), 1000);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * 延迟500毫秒后按关键字搜索
	 */
	public void searchFriends(String key) {
		// Each call starts a new Timer with its own thread; onTextChanged cancels the previous one
		// before calling here.
		timer = new Timer();
		timerTask = new DelayedMessageTask(this, key);
		// Runs once on the Timer thread after 500 ms, not on the UI thread, so any view update has
		// to go back through the UI thread.
		timer.schedule(timerTask, 500);
	}

	// =================TextWatcher=============
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Debounce: cancelling discards a search still waiting out its 500 ms. Example: typing "a"
		// and then "ab" 200 ms apart cancels the "a" search, and only "ab" runs, 500 ms after the
		// second key. Cancelling a timer whose task already ran has no effect.
		if (this.timer != null) {
			this.timer.cancel();
		}
		// Clearing the field cancels any pending search without starting a new one, so the list
		// keeps its last results.
		if (!TextUtils.isEmpty(s.toString())) {
			this.searchFriends(s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	// ================OnItemClickListener=========
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// RefreshListView.isDragging is a static flag; while it is set, a tap that ends a pull
		// gesture does not open a profile.
		if (!RefreshListView.isDragging) {
			// getItemAtPosition goes through the adapter the list itself holds, so the position is
			// counted the way the list counts rows; the cast throws ClassCastException if that
			// adapter returns another type.
			SearchFriendBean.FriendslistData itemFriend = (SearchFriendBean.FriendslistData) this.listView
					.getItemAtPosition(position);
			Intent intent = new Intent(this.getApplicationContext(),
					PersonmainActiviity1.class);
			// The friend's ID is passed under the "ID" extra key.
			intent.putExtra("ID", itemFriend.ID);
			startActivity(intent);
		}
	}

	// =========OnClick===========
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibtn_common_back :
				// In search mode, back returns to the entry view (search entry shown, input and
				// list hidden) instead of leaving; outside search mode it closes the activity.
				if (inSearchMode) {
					searchLayout.setVisibility(View.VISIBLE);
					scanLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					searchInput.setVisibility(View.GONE);
					inSearchMode = false;
				} else {
					finish();
				}
				break;
			// Enters search mode by hiding the entry rows, showing the input and list, and setting
			// the flag the back button checks.
			case R.id.layout_searchfriend :
				searchLayout.setVisibility(View.GONE);
				scanLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				searchInput.setVisibility(View.VISIBLE);
				inSearchMode = true;
				break;
			case R.id.layout_scanfriend :
				ScanHelper.openScanner(getApplicationContext());
				break;
			default :
				break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(NewFriendActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(NewFriendActivity.this);
	}

	@Override
	protected void onDestroy() {
		// Cancels a search still pending so its task does not fire after the activity is
		// destroyed.
		if (this.timer != null) {
			this.timer.cancel();
		}
		super.onDestroy();
	}

}
