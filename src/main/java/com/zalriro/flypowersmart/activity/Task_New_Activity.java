/*
 * Shows a paged list of score-history entries in a pull-to-refresh list, requesting one page at a
 * time by posting the page number to a fixed server endpoint. loadScoreHistory hands each response
 * to a TaskCallback2 built with this activity. The static getters and setters let objects holding
 * the activity read and change its Gson, current bean, adapter, list view, loading view and the
 * refresh, load-more and first-page flags. Pull-to-refresh resets page to 1 and drops the adapter,
 * while load-more advances page, so page names the page most recently requested.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.ScoreHistoryBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import unnamed.AdapterRefreshTask;
import unnamed.HttpHelper;
import unnamed.RefreshListener2;
import unnamed.ScoreHistoryAdapter;
import unnamed.TaskCallback2;
import unnamed.TaskNewListener;

/**
 * 积分历史任务页面
 */
public class Task_New_Activity extends Activity implements View.OnClickListener, RefreshListener2 {

	private TextView ruleButton; // 规则按钮
	private RefreshListView listView; // 列表view
	private ImageButton backButton; // 键头返回
	private Gson gson;
	private ScoreHistoryBean scoreHistory;
	/**
	 * 1-based page number sent with each request; reset to 1 on refresh and incremented on
	 * load-more.
	 */
	private int page = 1;
	/**
	 * These three flags start false and are set true in onCreate before the first request;
	 * otherwise only the static setters change them.
	 */
	private boolean refreshEnabled;
	private boolean loadMoreEnabled;
	private boolean firstPageFlag;
	private LoadingStateView loadingStateView;
	private ScoreHistoryAdapter historyAdapter;

	public static void setHistoryAdapter(Task_New_Activity activity, ScoreHistoryAdapter historyAdapter) {
		activity.historyAdapter = historyAdapter;
	}

	public static void setScoreHistory(Task_New_Activity activity, ScoreHistoryBean scoreHistory) {
		activity.scoreHistory = scoreHistory;
	}

	public static void setRefreshEnabled(Task_New_Activity activity, boolean refreshEnabled) {
		activity.refreshEnabled = refreshEnabled;
	}

	public static boolean getFirstPageFlag(Task_New_Activity activity) {
		return activity.firstPageFlag;
	}

	public static LoadingStateView getLoadingStateView(Task_New_Activity activity) {
		return activity.loadingStateView;
	}

	public static void setLoadMoreEnabled(Task_New_Activity activity, boolean loadMoreEnabled) {
		activity.loadMoreEnabled = loadMoreEnabled;
	}

	/**
	 * 用于刷新页面请求的要显示的数据
	 */
	public static void triggerLoadScoreHistory(Task_New_Activity activity) {
		activity.loadScoreHistory();
	}

	public static void setFirstPageFlag(Task_New_Activity activity, boolean firstPageFlag) {
		activity.firstPageFlag = firstPageFlag;
	}

	public static boolean getRefreshEnabled(Task_New_Activity activity) {
		return activity.refreshEnabled;
	}

	public static Gson getGson(Task_New_Activity activity) {
		return activity.gson;
	}

	/**
	 * 初始化加载时的页面
	 */
	private void initLoadingView() {
		loadingStateView = (LoadingStateView) findViewById(R.id.loadingState_view);
		// Retry clicks go to a TaskNewListener that holds this activity.
		loadingStateView.setOnRetryClickListener(new TaskNewListener(this));
	}

	public static ScoreHistoryBean getScoreHistory(Task_New_Activity activity) {
		return activity.scoreHistory;
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		ruleButton = (TextView) findViewById(R.id.query_rule);
		listView = (RefreshListView) findViewById(R.id.refresh_listview);
		backButton = (ImageButton) findViewById(R.id.backIconButton);
		// 设置监听
		ruleButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setonRefreshListener(this);
	}

	/**
	 * 加载数据
	 */
	private void loadScoreHistory() {

		// A fresh Gson replaces the field on every request.
		gson = new Gson();
		RequestParams params = new RequestParams();
        // Only the page number is sent; for example, after two load-mores from the start the body
        // carries page=3.
        params.addBodyParameter("page", String.valueOf(page));
        // The response goes to a new TaskCallback2 built with this activity.
        HttpHelper.postJsonWithParams("http://app-server.example/ScoreController/getScoreHistory", params, new TaskCallback2(this));

	}

	public static boolean getLoadMoreEnabled(Task_New_Activity activity) {
		return activity.loadMoreEnabled;
	}

	public static ScoreHistoryAdapter getHistoryAdapter(Task_New_Activity activity) {
		return activity.historyAdapter;
	}

	public static RefreshListView getListView(Task_New_Activity activity) {
		return activity.listView;
	}

	/**
	 * API >= 21 时设置状态栏颜色
	 */
	@SuppressLint("NewApi")
	@TargetApi(19)
	public Boolean applyStatusBarColor(boolean fitsSystemWindows, boolean statusBarGradient) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.mainActionBar));
			}
		return false;
	}

	/**
	 * 当列表下拉刷新时调用此方法
	 */
	@Override
	public void onRefresh() {
		// AdapterRefreshTask runs about one second later on the calling thread's looper, whether
		// or not the request has completed.
		new Handler().postDelayed(new AdapterRefreshTask(this), 1000);
		// Dropping the adapter and resetting page means the next request is for page 1, with no
		// adapter kept from earlier pages.
		historyAdapter = null;
		page = 1;
		loadScoreHistory();
	}

	/**
	 * 当列表加载更多时此方法调用
	 */
	@Override
	public void onLoadMore() {
		// Advances to the next page before requesting it, for example from 1 to 2.
		page++;
		loadScoreHistory();
	}

	/**
	 * 显示空状态
	 */
	public void showEmptyState() {
		// Unlike the error state, the empty state hides the second line of text.
		loadingStateView.setLineOneText(getString(R.string.emptyViewPlaceHolder));
		loadingStateView.setTopImageResoure(R.drawable.emptystate_course);
		loadingStateView.setLineTwoTextVis(false);
	}

	/**
	 * 显示错误状态
	 */
	public void showErrorState() {
		// The error state shows the second line of text, unlike the empty state.
		loadingStateView.setLineOneText(getString(R.string.errorViewPlaceHolder));
		loadingStateView.setTopImageResoure(R.drawable.errorstate_course);
		loadingStateView.setLineTwoTextVis(true);
	}

	/**
	 * 控件点击处理
	 */
	public void onClick(View clickedView) {
		// The rule button opens RuleExplainActivity, the back button closes this activity, and
		// other ids are ignored.
		switch (clickedView.getId()) {
			case R.id.query_rule:
				Intent ruleExplainActivity = new Intent(getApplicationContext(), RuleExplainActivity.class);
				startActivity(ruleExplainActivity);
				break;
			case R.id.backIconButton:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 第一次被创建时调用该方法
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_new);

		// 设置状态栏
		applyStatusBarColor(true, false);

		// All three flags are set before the first request is sent.
		refreshEnabled = true;
		loadMoreEnabled = true;
		firstPageFlag = true;

		// initLoadingView runs before loadScoreHistory, so loadingStateView exists before any
		// response is handled and before onPause stops it.
		initLoadingView();
		initViews();
		loadScoreHistory();
	}

	/**
	 * 当前activity被销毁时调用
	 */
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 当前被其他的activity覆盖时
	 */
	public void onPause() {
		super.onPause();
		// Stops the loading view each time the screen is covered.
		loadingStateView.stopLoading();
	}
}
