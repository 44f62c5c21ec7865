/*
 * Shows the user's finished sweat tasks. onCreate binds the title bar and seven BaseLineView
 * views, creates a Gson and sets up a LoadingStateView whose retry action is a
 * TaskRefreshListener. It then wires the click listeners and posts a request whose response goes
 * to a TaskLoadCallback. The public static accessors take the activity as an argument and read or
 * write its private fields. This lets code outside the class reach the views, the Gson, the
 * TaskBean and the reload. Umeng analytics is told of each resume and pause.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.views.BaseLineView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import unnamed.TaskRefreshListener;
import unnamed.TaskLoadCallback;
import unnamed.HttpHelper;
import unnamed.ActivityNavigator;
import unnamed.StatusBarHelper;

public class SweatTaskActivity extends Activity implements OnClickListener {

	private ImageView backButton;
	private TextView titleView;
	private ImageButton rightButton;
	private TextView actionTextView;
	
	private BaseLineView baseLineView1;
	private BaseLineView baseLineView2;
	private BaseLineView baseLineView3;
	private BaseLineView baseLineView4;
	private BaseLineView baseLineView5;
	private BaseLineView baseLineView6;
	private BaseLineView baseLineView7;
	
	private LoadingStateView loadingStateView;
	private LinearLayout contentLayout;
	private Gson gson;
	private TaskBean taskBean;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_new_sweat);
		
		StatusBarHelper.setStatusBar(true, false, this, R.color.bg_home_page);
		
		// The order matters here. bindViews fills the views that bindClickListeners uses. The Gson
		// and the loading view exist before the request whose callback receives this activity.
		bindViews();
		initGson();
		initLoadingView();
		bindClickListeners();
		requestFinishedTasks();
	}
	
	private void initLoadingView() {
		loadingStateView = (LoadingStateView) findViewById(R.id.aty_lsv);
		// Retry taps go to a TaskRefreshListener built with this activity. reloadTasks is the
		// static entry point that posts the same request again.
		loadingStateView.setOnRetryClickListener(new TaskRefreshListener(this));
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		actionTextView.setOnClickListener(this);
	}
	
	private void requestFinishedTasks() {
		String url = "http://appserv.example/ScoreController/getMemberTaskFinished";
		// The response is handled by TaskLoadCallback, not in this class.
		HttpHelper.postJson(url, new TaskLoadCallback(this));
	}
	
	private void bindViews() {
		contentLayout = (LinearLayout)findViewById(R.id.aty_scxytask_content);
		backButton = (ImageView)findViewById(R.id.aty_base_task_backimg);
		titleView = (TextView)findViewById(R.id.aty_base_task_title);
		rightButton = (ImageButton)findViewById(R.id.aty_base_task_rightbtn);
		actionTextView = (TextView)findViewById(R.id.aty_base_task_righttext);
		
		baseLineView1 = (BaseLineView)findViewById(R.id.baseline1);
		baseLineView2 = (BaseLineView)findViewById(R.id.baseline2);
		baseLineView3 = (BaseLineView)findViewById(R.id.baseline3);
		baseLineView4 = (BaseLineView)findViewById(R.id.baseline4);
		baseLineView5 = (BaseLineView)findViewById(R.id.baseline5);
		baseLineView6 = (BaseLineView)findViewById(R.id.baseline6);
		baseLineView7 = (BaseLineView)findViewById(R.id.baseline7);
		
		// The image button is hidden and the text action is shown in its place. Tapping that text
		// opens the task list through ActivityNavigator.
		rightButton.setVisibility(View.GONE);
		actionTextView.setVisibility(View.VISIBLE);
		
		titleView.setText(getString(R.string.category_sweat_task));
		actionTextView.setText(getString(R.string.more_tasks));
	}
	
	public static LoadingStateView getLoadingStateView(SweatTaskActivity activity) {
		return activity.loadingStateView;
	}
	
	/**
	 * Stores the task data so that getTaskBean returns it; it stays null until set.
	 */
	public static void setTaskBean(SweatTaskActivity activity, TaskBean taskBean) {
		activity.taskBean = taskBean;
	}
	
	/**
	 * Posts the finished-task request again with a new TaskLoadCallback, so each call repeats the
	 * whole load.
	 */
	public static void reloadTasks(SweatTaskActivity activity) {
		activity.requestFinishedTasks();
	}
	
	public static LinearLayout getContentLayout(SweatTaskActivity activity) {
		return activity.contentLayout;
	}
	
	private void initGson() {
		gson = new Gson();
	}
	
	public static Gson getGson(SweatTaskActivity activity) {
		return activity.gson;
	}
	
	/**
	 * One getter per view. The seven views are filled only by bindViews and are null before
	 * onCreate has run.
	 */
	public static BaseLineView getBaseLineView1(SweatTaskActivity activity) {
		return activity.baseLineView1;
	}
	
	public static BaseLineView getBaseLineView2(SweatTaskActivity activity) {
		return activity.baseLineView2;
	}
	
	public static BaseLineView getBaseLineView3(SweatTaskActivity activity) {
		return activity.baseLineView3;
	}
	public static BaseLineView getBaseLineView4(SweatTaskActivity activity) {
		return activity.baseLineView4;
	}
	public static BaseLineView getBaseLineView5(SweatTaskActivity activity) {
		return activity.baseLineView5;
	}
	public static BaseLineView getBaseLineView6(SweatTaskActivity activity) {
		return activity.baseLineView6;
	}
	public static BaseLineView getBaseLineView7(SweatTaskActivity activity) {
		return activity.baseLineView7;
	}
	
	public static TaskBean getTaskBean(SweatTaskActivity activity) {
		return activity.taskBean;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aty_base_task_backimg:
			finish();
			break;
			
		case R.id.aty_base_task_righttext:
			ActivityNavigator.startTaskNew(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng's onResume and onPause calls are paired across the lifecycle so its session timing
		// stays consistent.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
