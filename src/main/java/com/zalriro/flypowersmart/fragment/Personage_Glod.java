/*
 * Shows the member's score, a task list and a prize list, each filled from a server response.
 * onActivityCreated wires the loading view and both lists, sends the task and prize requests, and
 * registers with EventBus. Each request gets a callback constructed with this fragment. The public
 * setters, getters and invoke* methods expose the fields and the private load and bind steps to
 * code outside the class. Each bind step reads fields that must be set first: bindTaskList needs
 * taskBean, and bindPrizeList needs prizes and prizesBean. Registration lasts from
 * onActivityCreated to onDestroyView, so events that arrive while the fragment is paused still
 * reach onEventMainThread.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.beans.PrizesBean.errDesc.Prizes;
import com.zalriro.flypowersmart.beans.TaskBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.ExchangeRecordClickListener;
import unnamed.GloryItemClickListener;
import unnamed.GloryPrizesCallback;
import unnamed.GloryRefreshListener;
import unnamed.GloryTaskCallback;
import unnamed.GloryTouchListener;
import unnamed.HttpHelper;
import unnamed.ListItem;
import unnamed.Logger;
import de.greenrobot.event.EventBus;
import unnamed.PrizeAdapter;
import unnamed.RuleExplainClickListener;
import unnamed.TaskAdapter;

/**
 * 个人悬浮红利界面
 */
public class Personage_Glod extends BaseFragment {

	/**
	 * Filled through setPrizesBean; bindPrizeList reads errDesc.Score from it, so it must be set
	 * before that bind runs.
	 */
	private PrizesBean prizesBean;
	private TaskBean taskBean;
	private View rootView;
	private List<Prizes> prizes;
	private ListView prizeListView;
	private ListView taskListView;

	private TextView scoreText;
	/**
	 * Compared with the incoming request code in onActivityResult; getRequestCode exposes it.
	 */
	private int requestCode = 100;

	private ScrollView scrollView;
	private TaskAdapter taskAdapter;

	private PrizeAdapter prizeAdapter;
	private Gson gson;

	private TextView exchangeText;

	private TextView helpText;

	private LoadingStateView loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the root's layout_ attributes are not resolved against the
		// container.
		rootView = inflater.inflate(R.layout.fragment_personage_glod, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initLoadingView();

		// Views are looked up before the requests go out, so they exist by the time a response is
		// bound into them.
		initListViews();

		loadTaskList();

		loadPrizes();

		EventBus.getDefault().register(this);

	}

	private void initLoadingView() {
		loadingView = (LoadingStateView) rootView
				.findViewById(R.id.loading_state_view);

		loadingView.setOnRetryClickListener(new GloryRefreshListener(this));

	}

	private void loadTaskList() {
		// Each load replaces the shared Gson that getGson returns, so loadTaskList and loadPrizes
		// leave whichever instance was created last.
		gson = new Gson();

		String url = "http://appserv.example/ScoreController/getMemberTaskFinished";

		HttpHelper.postJson(url, new GloryTaskCallback(this));

	}

	@Override
	public void onResume() {

		MobclickAgent.onEvent(getContext(), "Reward");
		super.onResume();

	}

	private void initListViews() {
		taskListView = (ListView) rootView.findViewById(R.id.glod_task_list);
		scrollView = (ScrollView) rootView
				.findViewById(R.id.glod_list_scrollview);

		prizeListView = (ListView) rootView.findViewById(R.id.glod_prize_list);

		scoreText = (TextView) rootView.findViewById(R.id.glod_score_text);

		// 悬浮界面规则说明
		helpText = (TextView) rootView
				.findViewById(R.id.fragment_me_glod_help_text);

		helpText.setOnClickListener(new RuleExplainClickListener(this));

		// 兑奖记录
		exchangeText = (TextView) rootView
				.findViewById(R.id.fragment_me_exchange);

		exchangeText.setOnClickListener(new ExchangeRecordClickListener(this));
	}

	private void loadPrizes() {
		gson = new Gson();

		String url = "http://appserv.example/PrizeController/getPrizes";

		HttpHelper.postJson(url, new GloryPrizesCallback(this));
	}

	// 绑定下面的任务列表
	private void bindTaskList() {
		// The score shown comes from the static PersonageFragment.score, not from the task
		// response; "" + turns the number into text.
		scoreText.setText("" + PersonageFragment.score);
		taskAdapter = new TaskAdapter(getActivity(), taskBean);
		taskListView.setAdapter(taskAdapter);

		// Height is set after setAdapter because setListViewHeight measures the rows through the
		// adapter and does nothing if there is none.
		setListViewHeight(taskListView);

		taskListView.setOnItemClickListener(new GloryItemClickListener(this));

		scrollView.setOnTouchListener(new GloryTouchListener(this));
	}

	private void bindPrizeList() {
		// Needs both prizes and prizesBean to be set; the score handed to the adapter comes from
		// the prize response.
		prizeAdapter = new PrizeAdapter(getActivity(), prizes,
				prizesBean.errDesc.Score);
		prizeListView.setAdapter(prizeAdapter);

		setListViewHeight(prizeListView);

	}

	/**
	 * 动态设置ListView的高度
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int totalHeight = 0;
			// Each row is built fresh from the adapter and measured with measure(0, 0), that is
			// MeasureSpec.UNSPECIFIED, so it reports its natural height.
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
				Logger.debug("totalHeight============", totalHeight + "");
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Rows plus one divider between each pair of rows: three rows of 100 px with a 2 px
			// divider give 300 + 2 × 2 = 304 px.
			params.height = totalHeight
					+ listView.getDividerHeight()
					* (listAdapter.getCount() - 1);
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度

			Logger.debug("params.height ============", params.height + "");
			// Setting the params back triggers a new layout at the fixed height, so the list is
			// tall enough to show every row without scrolling on its own.
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Acts only when the request code equals the field's value of 100 and the result code is
		// also 100; any other result is ignored.
		if (requestCode == this.requestCode && resultCode == 100) {

			// Broadcasts a ListItem on the default EventBus to whatever subscribers handle it.
			EventBus.getDefault().post(new ListItem("", 1, 17));

			Logger.log("======================", "onActivityResult=");
		}

	}

	@Override
	public void onDestroyView() {

		// Unregisters before the view is torn down, matching the register call in
		// onActivityCreated.
		EventBus.getDefault().unregister(this);

		super.onDestroyView();

	}

	public void onEventMainThread(ListItem listItem) {

		Logger.log("======================", "onEventMainThread汗滴="
				+ listItem.flags);

		// Only events with flags 18 concern this fragment; within them, index 1 reloads the task
		// list and every other index does nothing.
		if (listItem.flags != 18) {
			return;
		}

		switch (listItem.index) {
		case 1:
			Logger.log("======================", "handi initData();=");
			loadTaskList();
			break;

		default:
			break;
		}

	}

	@Override
	public void onPause() {

		super.onPause();

		// Stops the loading indicator when the fragment leaves the foreground; the requests
		// already sent are not cancelled here.
		loadingView.stopLoading();

	}

	// getter and setter

	public PrizesBean getPrizesBean() {
		return prizesBean;
	}

	public List<Prizes> getPrizes() {
		return prizes;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public ScrollView getScrollView() {
		return scrollView;
	}

	public LoadingStateView getLoadingView() {
		return loadingView;
	}

	public Gson getGson() {
		return gson;
	}

	public void setPrizesBean(PrizesBean prizesBean) {
		this.prizesBean = prizesBean;
	}

	public void setTaskBean(TaskBean taskBean) {
		this.taskBean = taskBean;
	}

	public void setPrizes(List<Prizes> prizes) {
		this.prizes = prizes;
	}

	/**
	 * The invoke* methods let code outside the class run the private load and bind steps.
	 */
	public void invokeBindPrizeList() {
		bindPrizeList();
	}

	public void invokeLoadTaskList() {
		loadTaskList();

	}

	public void invokeBindTaskList() {
		bindTaskList();

	}

	public void invokeLoadPrizes() {
		loadPrizes();

	}

}
