/*
 * Shows the daily reward tasks and opens a screen for each one. onCreate sets the status bar
 * colour and attaches EveryDayTaskCallback to the loading view's retry. It then binds the four
 * task rows and the back button to onClick and calls loadTaskData, which posts to the task
 * endpoint with TaskInfoCallback. Static accessors expose the loading view, the four task texts,
 * the Gson instance and taskBean to code outside the class. reloadTasks repeats the request.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import unnamed.EveryDayTaskCallback;
import unnamed.HttpHelper;
import unnamed.TaskInfoCallback;

/** 每日任务 */
public class EveryDayTask extends Activity implements View.OnClickListener {

	private LoadingStateView loadingView;
	private RelativeLayout swingLayout, shareLayout, momentLayout, commentLayout;
	private ImageButton backButton;
	private TextView swingText, shareText, momentText, commentText;

	private Gson gson;
	private TaskBean taskBean;

	public static LoadingStateView getLoadingView(EveryDayTask activity) {
		return activity.loadingView;
	}

	public static TextView getSwingText(EveryDayTask activity) {
		return activity.swingText;
	}

	public static TextView getShareText(EveryDayTask activity) {
		return activity.shareText;
	}

	public static TextView getMomentText(EveryDayTask activity) {
		return activity.momentText;
	}

	public static TextView getCommentText(EveryDayTask activity) {
		return activity.commentText;
	}

	public static Gson getGson(EveryDayTask activity) {
		return activity.gson;
	}

	public static void setTaskBean(EveryDayTask activity, TaskBean taskBean) {
		activity.taskBean = taskBean;
	}

	public static TaskBean getTaskBean(EveryDayTask activity) {
		return activity.taskBean;
	}

	public static void reloadTasks(EveryDayTask activity) {
		activity.loadTaskData();
	}

	private void initLoadingView() {
		loadingView = (LoadingStateView) findViewById(R.id.loadingView);
		loadingView.setOnRetryClickListener(new EveryDayTaskCallback(this));
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public Boolean setStatusBarStyle(boolean temporaryState, boolean temporaryNav) {
		// On API 21 and above, the window must draw system bar backgrounds for setStatusBarColor
		// to take effect. Below that level the bar keeps its default look.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {//5.0
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.task_status_bar));
		}
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_tasks);
		setStatusBarStyle(true, false);
		initLoadingView();

		swingText = (TextView) findViewById(R.id.id_swing_text);
		shareText = (TextView) findViewById(R.id.id_share_text2);
		momentText = (TextView) findViewById(R.id.id_moment_text);
		commentText = (TextView) findViewById(R.id.id_comment_text);
		backButton = (ImageButton) findViewById(R.id.task_back_button);

		swingLayout = (RelativeLayout) findViewById(R.id.id_swing_50_times);
		shareLayout = (RelativeLayout) findViewById(R.id.id_share_once);
		momentLayout = (RelativeLayout) findViewById(R.id.id_moment_release);
		commentLayout = (RelativeLayout) findViewById(R.id.id_comment_like);
		backButton.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		momentLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		swingLayout.setOnClickListener(this);

		loadTaskData();
	}

	// -============================================================
	// private methods
	private void openShare() {
		Intent intent = new Intent(getApplicationContext(), ShareMainActivity.class);
		// ShareMainActivity receives "guide" as its jumpFlag.
		intent.putExtra("jumpFlag", "guide");
		startActivity(intent);
	}

	private void loadTaskData() {
		// A new Gson is created before each request, so getGson returns an instance once a load
		// has started.
		gson = new Gson();
		String url = "http://api.example/ScoreController/getMemberTaskFinished";
		HttpHelper.postJson(url, new TaskInfoCallback(this));
	}

	// -============================================================
	// life cycle callback
	@Override
	protected void onPause() {
		super.onPause();

		// Stops the loading view's animation while the screen is not visible.
		loadingView.stopAnimation();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each task row navigates and then records a MobclickAgent event. The swing row keeps this
		// screen open, while the share, moment and comment rows finish it.
		case R.id.id_swing_50_times:
			startActivity(new Intent(getApplicationContext(), RealTimeActivity_20160425.class));
			MobclickAgent.onEvent(getApplicationContext(), "RewardSwingTimes50+");
			break;
		case R.id.id_share_once:
			//分享给好友
			openShare();
			finish();

			MobclickAgent.onEvent(getApplicationContext(), "RewardShare");
			break;
		case R.id.id_moment_release:
			startActivity(new Intent(getApplicationContext(), PostActivity0608.class));
			finish();

			MobclickAgent.onEvent(getApplicationContext(), "RewardMomentRelease");
			break;
		case R.id.id_comment_like:
			finish();
			// Requires MainActivity.tabGroup to be set. Checking the radio button switches the
			// main screen's tab after this screen finishes.
			MainActivity.tabGroup.check(R.id.tabRadioBtn3);

			MobclickAgent.onEvent(getApplicationContext(), "RewardLikeComment");
			break;
		case R.id.task_back_button:
			finish();
			break;
		default:
			break;
		}
	}

}
