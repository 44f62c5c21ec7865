/*
 * Shows the user's training history as a list with sticky headers and opens a report for a tapped
 * entry. Loading starts from resetAndLoad through ZalriroApi. Results come back as EventBus
 * ListItem events with flags 52 and are handled on the main thread. A successful reply is parsed
 * from JSON and merged into history, and months is rebuilt from it. The same history and months
 * lists given to the adapter in onCreate are refilled in place, and the adapter is then notified.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.TrainHistoryBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.DateUtils;
import unnamed.CloseClickListener;
import unnamed.TrainingHistoryRefreshListener;
import unnamed.TrainingHistoryLoadRunnable;
import unnamed.StickyHistoryAdapter;
import unnamed.ListItem;
import unnamed.TrainingHistoryCounterListener;
import unnamed.StatusBarHelper;
import de.greenrobot.event.EventBus;
import unnamed.ZalriroApi;

public class TrainingHistoryActivity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Public and not final, so any code can reassign it.
	 */
	public static String TAG= "TrainingHistoryActivity";

	private StickyListHeadersListView listView;
	private LoadingStateView loadingView;
	StickyHistoryAdapter adapter;
	private List<String> months = new ArrayList<String>();
	List<TrainHistoryBean.ErrDesc> history = new ArrayList<TrainHistoryBean.ErrDesc>();

	/**
	 * Starts true. The event handler sets it false when a reply has no entries or a first page is
	 * short.
	 */
	private boolean hasMore = true;

	private void initLoadingView() {
		loadingView = (LoadingStateView) findViewById(R.id.loading_history);
		loadingView.setOnRetryClickListener(new TrainingHistoryRefreshListener(
				TrainingHistoryActivity.this));
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public LoadingStateView getLoadingView() {
		return loadingView;
	}

	/**
	 * Adds one month string, from "1" to "12", for each entry whose DateUtils month matches.
	 * Entries with any other month string add nothing. For example, dates in March, March and
	 * April give ["3","3","4"]. At most one branch matches per entry because the strings are
	 * distinct.
	 */
	private void collectMonths() {
		for (int i = 0; i < history.size(); i++) {
			if ("1".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("1");
			}
			if ("2".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("2");
			}
			if ("3".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("3");
			}
			if ("4".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("4");
			}
			if ("5".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("5");
			}
			if ("6".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("6");
			}
			if ("7".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("7");
			}
			if ("8".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("8");
			}
			if ("9".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("9");
			}
			if ("10".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("10");
			}
			if ("11".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("11");
			}
			if ("12".equals(DateUtils.getMonth(history.get(i).getDate()))) {
				months.add("12");
			}
		}
	}

	/**
	 * The handler reads this value. A value of 1 makes it clear the earlier results before merging
	 * the new ones.
	 */
	public int page = 1;

	private void resetAndLoad() {
		page = 1;
	
		ZalriroApi.getTrainHistory(page + "");
	}

	public void reloadFirstPage() {
		resetAndLoad();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		StatusBarHelper.setStatusBar(true, false, this, R.color.white);

		// The check keeps the activity from being registered twice with EventBus.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		listView = (StickyListHeadersListView) findViewById(R.id.listview_train_history);
		initLoadingView();
		resetAndLoad();
		adapter = new StickyHistoryAdapter(TrainingHistoryActivity.this,
				history, months, new TrainingHistoryCounterListener(
						TrainingHistoryActivity.this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		findViewById(R.id.tr_history_image_close).setOnClickListener(
				new CloseClickListener(this));
		((TextView) findViewById(R.id.tr_history_data)).setText(getString(R.string.trainingActivity_30));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops events from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/****************** 训练记录 *******************/

	public void onEventMainThread(ListItem listItem) {
		Gson gson = new Gson();
		// Events with any other flags value are ignored.
		if (listItem.flags == 52) {
			switch (listItem.index) {
			case -1:
			case 0:
				// For index 0 or -1, a load is scheduled again after 2000 ms through
				// TrainingHistoryLoadRunnable.
				new Handler().postDelayed(new TrainingHistoryLoadRunnable(
						TrainingHistoryActivity.this), 2000);
				break;
			case 1:
				TrainHistoryBean bean = gson.fromJson(listItem.text,
						TrainHistoryBean.class);
				if (page == 1){
					history.clear();
					months.clear();
					hasMore = true;
				}
				// A null or empty errDesc list means the server has no more entries.
				if (bean.errDesc == null || bean.errDesc.isEmpty()){
					hasMore = false;
				}
				if (bean.errDesc != null) {
					history.addAll(bean.errDesc);
				}
				// collectMonths rebuilds months from the whole history. Without this clear,
				// earlier months would be added twice.
				months.clear();
				collectMonths();
				// a first page with fewer than 20 entries means there is nothing more to load
				if (page == 1 && history.size() < 20)
					hasMore = false;
				loadingView.showContent();
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(this.getApplicationContext(), TrainReportDetailActivity.class);
		// The list position is used directly as the index into history.
		it.putExtra("HistoryID", history.get(position).getID());
		// Only class ID "1" adds the type and typeID extras.
		if("1".equals(history.get(position).getClassID())){
			it.putExtra("type", "action");
			it.putExtra("typeID", history.get(position).getClassID());
		}
		startActivity(it);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the loading indicator while the activity is paused.
		loadingView.stopLoading();
	}

}
