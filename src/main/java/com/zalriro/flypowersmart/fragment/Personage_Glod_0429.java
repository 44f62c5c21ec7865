/*
 * Reward page that shows the score and a prize grid, and links to new-task, daily-task, invitation
 * and exchange-record screens. onActivityCreated sets up the loading view and widgets, then
 * requests the exchangeable prizes and the finished tasks. Each request gets a callback built with
 * this fragment; the public getters, setters and invoke* methods expose the fields and the private
 * loaders to such outside code. All four clickable views share one onClick that routes by view id.
 * EventBus registration runs only from onResume to onPause, so ListItem events are not received
 * while the fragment is in the background.
 */
package com.zalriro.flypowersmart.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.DataWebActivity;
import com.zalriro.flypowersmart.activity.EveryDayTask;
import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;
import com.zalriro.flypowersmart.activity.Task_New_Activity;
import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import unnamed.Glory0429PrizesCallback;
import unnamed.Glory0429RefreshListener;
import unnamed.Glory0429TaskCallback;
import unnamed.Glory0429TouchListener;
import unnamed.HttpHelper;
import unnamed.ListItem;

/**
 * 个人悬浮红利界面
 */
public class Personage_Glod_0429 extends BaseFragment implements
		View.OnClickListener {

	private View rootView;

	private RelativeLayout newTaskLayout;

	private RelativeLayout dailyTaskLayout;

	private RelativeLayout invitationLayout;

	private TextView scoreText;

	private TextView exchangeText;

	private GridView prizeGrid;

	private LoadingStateView loadingView;

	private PrizesBean prizesBean;

	private Gson gson;

	private TaskBean taskBean;

	private ScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(
				R.layout.fragment_personage_glod_0429_layout, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initLoadingView();

		// Widgets are found before either request is sent, so they are available when a response
		// comes back.
		initViews();

		loadExchangePrizes();

		loadTaskFinished();

	}

	private void loadTaskFinished() {
		// Replaced on every load; getGson hands out whichever instance was created last.
		gson = new Gson();

		String url = "http://appserv.example/ScoreController/getMemberTaskFinished";

		HttpHelper.postJson(url, new Glory0429TaskCallback(this));

	}

	private void initViews() {
		newTaskLayout = (RelativeLayout) rootView
				.findViewById(R.id.personage_glod_new_task_layout);

		dailyTaskLayout = (RelativeLayout) rootView
				.findViewById(R.id.personage_glod_daily_task_layout);

		invitationLayout = (RelativeLayout) rootView
				.findViewById(R.id.personage_glod_invitation_layout);

		scoreText = (TextView) rootView
				.findViewById(R.id.personage_glod_score_text);

		prizeGrid = (GridView) rootView
				.findViewById(R.id.personage_glod_prize_grid_view);

		exchangeText = (TextView) rootView.findViewById(R.id.fragment_me_exchange);

		scrollView = (ScrollView) rootView.findViewById(R.id.glod_list_scrollview);

		// This fragment is the click listener for all four views, and onClick tells them apart by
		// id.
		newTaskLayout.setOnClickListener(this);

		dailyTaskLayout.setOnClickListener(this);

		invitationLayout.setOnClickListener(this);

		exchangeText.setOnClickListener(this);

		// Only the scroll view's touch handling goes to a separate listener, which is given this
		// fragment.
		scrollView.setOnTouchListener(new Glory0429TouchListener(this));

	}

	@Override
	public void onClick(View view) {
		// Each case opens a different screen; the invitation and exchange-record cases also log a
		// MobclickAgent event after the screen is launched.
		switch (view.getId()) {

		case R.id.personage_glod_new_task_layout:

			Intent newTaskIntent = new Intent(getActivity(),
					Task_New_Activity.class);

			startActivity(newTaskIntent);

			break;

		case R.id.personage_glod_daily_task_layout:

			Intent dailyTaskIntent = new Intent(getActivity(),
					EveryDayTask.class);

			startActivity(dailyTaskIntent);

			break;

		case R.id.personage_glod_invitation_layout:

			openInvitePage();
			
			MobclickAgent.onEvent(getContext(), "RewardInvitation");

			break;

		case R.id.fragment_me_exchange:

			Intent intent = new Intent(getActivity(), ExchangeRecordActivity.class);
			
			startActivity(intent);

			MobclickAgent.onEvent(getContext(), "ExchangeRecord");
			
			break;

		default:
			break;
		}

	}

	@SuppressLint("NewApi")
	public void setGridViewHeight(GridView gridView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		// With no adapter set, the grid keeps its current height.
		if (listAdapter != null) {

			int totalHeight = 0;

			for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
				// Each item is created fresh from the adapter and measured unconstrained with
				// measure(0, 0).
				View listItem = listAdapter.getView(i, null, gridView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			// Items are taken as two per row of equal height, with spacing between rows.
			// Example: four items of 200 px with 10 px vertical spacing give 2 × 200 + 10 × 1 =
			// 410 px.
			int count = listAdapter.getCount();
			// (count + 1) / 2 rounds up, so five items need three rows.
			int rows = (count + 1) / 2;
			// The count == 0 branch avoids dividing by zero. totalHeight / count is an integer
			// average that truncates: five items totalling 1003 px average 200 px, giving 200 × 3
			// plus two spacings.
			params.height = count == 0 ? 0 : totalHeight / count * rows
					+ gridView.getVerticalSpacing() * (rows - 1);

			gridView.setLayoutParams(params);

		}
	}

	private void loadExchangePrizes() {
		gson = new Gson();

		String url = "http://appserv.example/PrizeController/getExchangePrizes";

		HttpHelper.postJson(url, new Glory0429PrizesCallback(this));

	}

	public void onEventMainThread(ListItem event) {

		// Only events with flags 21 are handled; index 1 reloads the prizes and then the finished
		// tasks, in the same order as onActivityCreated.
		if (event.flags != 21) {
			return;
		}

		switch (event.index) {

		case 1:

			loadExchangePrizes();

			loadTaskFinished();

		}

	}

	@Override
	public void onResume() {

		// Registering here and unregistering in onPause keeps exactly one registration while the
		// fragment is resumed.
		EventBus.getDefault().register(this);

		super.onResume();

	}

	@Override
	public void onPause() {

		super.onPause();

		EventBus.getDefault().unregister(this);

		// Stops the loading indicator as the fragment pauses.
		loadingView.stopLoading();

	}

	private void initLoadingView() {

		loadingView = (LoadingStateView) rootView
				.findViewById(R.id.loading_state_view);

		loadingView.setOnRetryClickListener(new Glory0429RefreshListener(this));

	}

	// getter and setter

	public PrizesBean getPrizesBean() {
		return prizesBean;
	}

	public GridView getPrizeGrid() {
		return prizeGrid;
	}

	public LoadingStateView getLoadingView() {
		return loadingView;
	}

	public Gson getGson() {
		return gson;
	}

	public TaskBean getTaskBean() {
		return taskBean;
	}

	public ScrollView getScrollView() {
		return scrollView;
	}

	public void setPrizesBean(PrizesBean prizesBean) {
		this.prizesBean = prizesBean;
	}

	public void setTaskBean(TaskBean taskBean) {
		this.taskBean = taskBean;
	}

	public void invokeLoadExchangePrizes() {
		loadExchangePrizes();

	}

	public void invokeLoadTaskFinished() {
		loadTaskFinished();

	}

	public TextView getScoreText() {
		return scoreText;
	}

	private void openInvitePage() {
		// The extras carry the invite page URL, the screen title, the share title and description,
		// and a sign value, all as fixed strings.
		Intent in = new Intent(getActivity(), DataWebActivity.class);
		in.putExtra("url", "http://appserv.example/InviteController/showInvitePage");
		in.putExtra("title", "邀请好友");
		in.putExtra("sharetitle", "星跃球拍");
		in.putExtra("sharedescribeS", "星跃球拍");
		in.putExtra("sign", "邀请好友");
		startActivity(in);

	}

}
