/*
 * Shows the user's training summary (courses finished, duration, session count) above a
 * pull-to-refresh list of training plans. loadData picks the source: when getLoginState is 0 it
 * reads the TrainingTable row and the TrainingDetailTable rows from the database; otherwise it
 * calls ZalriroApi.getMainTrain. A ListItem event with flags 44 carries either an error text or
 * JSON, which is parsed into beans and shown by showBeans. persistBeans copies beans into the
 * database tables and the HAVAPLAN preference. Item clicks open TraningDetailActivity, and its
 * result triggers a reload.
 */
package com.zalriro.flypowersmart.fragment;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.TraningMainBeans;
import com.zalriro.flypowersmart.beans.TraningMainBeans.TraningData;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.TrainingDetailTable;
import com.zalriro.flypowersmart.model.TrainingTable;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.zalriro.flypowersmart.views.RippleView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZalriroApi;
import unnamed.DateUtils;
import unnamed.ErrorMessageHelper;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.TrainingHistoryClickListener;
import unnamed.TrainingListAdapter;
import unnamed.TrainingLoadTask;
import unnamed.TrainingRefreshListener;
import unnamed.TrainingRefreshRunnable;
import unnamed.ShowDialogClickListener;

public class TrainingFragment20160729 extends BaseFragment implements OnItemClickListener {

	private View rootView;
	private RefreshListView listView;
	/**
	 * 课程完成的次数
	 */
	private TextView finishedText;
	/**
	 * 锻炼时长
	 */
	private TextView durationText;
	/**
	 * 训练次数
	 */
	private TextView timesText;

	/**
	 * 网络请求得到的数据
	 */
	private TraningMainBeans beans;
	/**
	 * Reused row objects, created once in onActivityCreated. persistBeans refills these same
	 * instances for the summary and for every plan before each database update.
	 */
	private TrainingTable trainingTable;
	private TrainingDetailTable trainingDetailTable;
	/**
	 * Summary row read by the local branch of loadData. It may be null, which loadData checks
	 * before use.
	 */
	private TrainingTable localTrainingTable;

	/**
	 * Plan rows read by the local branch; onItemClick indexes into this list once useLocalData is
	 * false.
	 */
	private List<TrainingDetailTable> trainingDetails = new ArrayList<TrainingDetailTable>();

	/**
	 * When true, onItemClick reads from beans. The local branch of loadData sets it to false,
	 * after which clicks read trainingDetails. showBeans sets it back to true.
	 */
	private boolean useLocalData = true;

	private void loadData() {
		// Login state 0 reads cached data from the database; any other state asks the server
		// instead.
		if (ProtocolUtils.getLoginState() == 0) {
			localTrainingTable = DataBaseUtils.selectOfTrain(TrainingTable.class);

			// HAVAPLAN is written only when a row with a non-null plan ID exists. A blank ID such
			// as "  " stores false and any other ID stores true. Without such a row the stored
			// flag is left unchanged.
			if (localTrainingTable != null && localTrainingTable.getPlanID() != null) {
				if (localTrainingTable.getPlanID().trim().isEmpty()) {
					Logger.print("farley0608", "nTrainingTable.getPlanID() = null");
					PreferenceUtils.putBoolean(this.getActivity(), "HAVAPLAN", false);
				} else {
					Logger.print("farley0608", "nTrainingTable.getPlanID() = " + "1");
					PreferenceUtils.putBoolean(this.getActivity(), "HAVAPLAN", true);
				}

			}

			if (localTrainingTable != null) {
				finishedText.setText(localTrainingTable.getFinished());
				// Only the part before the first dot is parsed, so "3600.75" becomes 3600 before
				// formatting. A value without a dot is parsed whole.
				durationText.setText(DateUtils.formatTime(NumberUtils.parseLong(localTrainingTable.getDuration().split("\\.")[0])));
				timesText.setText(localTrainingTable.getTimes());
			}

			trainingDetails = DataBaseUtils.selectOfTrainDetail(TrainingDetailTable.class);

			// A null result keeps the previous adapter. Otherwise each row is copied into a
			// TraningData, with trainId mapped to ID, so one adapter type serves both sources.
			if (trainingDetails != null) {
				List<TraningData> traningDataList = new ArrayList<TraningData>();
				for (int i = 0; i < trainingDetails.size(); i++) {
					// TraningData is a non-static inner class, so each item needs an enclosing
					// TraningMainBeans instance.
					TraningData traningData = new TraningMainBeans().new TraningData();
					traningData.setBanner(trainingDetails.get(i).getBanner());
					traningData.setCharge(trainingDetails.get(i).getCharge());
					traningData.setCurClass(trainingDetails.get(i).getCurClass());
					traningData.setDescribe(trainingDetails.get(i).getDescribe());
					traningData.setFinishedTimes(trainingDetails.get(i).getFinishedTimes());
					traningData.setID(trainingDetails.get(i).getTrainId());
					traningData.setJoinMember(trainingDetails.get(i).getJoinMember());
					traningData.setLevel(trainingDetails.get(i).getLevel());
					traningData.setName(trainingDetails.get(i).getName());
					traningData.setPercent(trainingDetails.get(i).getPercent());
					traningData.setState(trainingDetails.get(i).getState());
					Logger.print("farley0608", "getState = " + trainingDetails.get(i).getState());
					traningData.setTotalClass(trainingDetails.get(i).getTotalClass());
					traningDataList.add(traningData);
				}
				listView.setAdapter(new TrainingListAdapter(getContext(), traningDataList));
			}

			useLocalData = false;
		} else {
			ZalriroApi.getMainTrain();

		}

		// Runs in both branches. TrainingRefreshRunnable is posted to this thread's Handler and
		// runs 2000 ms later.
		new Handler().postDelayed(new TrainingRefreshRunnable(this), 2000);
	}

	private void initViews() {
		listView = (RefreshListView) rootView.findViewById(R.id.training_detail_list);

		finishedText = (TextView) rootView.findViewById(R.id.finished_count);
		durationText = (TextView) rootView.findViewById(R.id.training_duration);
		timesText = (TextView) rootView.findViewById(R.id.training_times);

		finishedText.setTypeface(MyApplication.getInstance().textFont);
		durationText.setTypeface(MyApplication.getInstance().textFont);
		timesText.setTypeface(MyApplication.getInstance().textFont);

		listView.setOnItemClickListener(this);
		RippleView historyCommand = (RippleView) rootView.findViewById(R.id.command_history_btn);

		RippleView assessCommand = (RippleView) rootView.findViewById(R.id.assess_btn);
		historyCommand.setOnRippleCompleteListener(new TrainingHistoryClickListener(this));
		assessCommand.setOnRippleCompleteListener(new ShowDialogClickListener(this));

		listView.setonRefreshListener(new TrainingRefreshListener(this));

	}

	/**
	 * Requires beans with an ErrDesc. Fills the views the same way as the local branch, including
	 * cutting the duration at the first dot, then switches clicks back to beans and starts
	 * TrainingLoadTask.
	 */
	private void showBeans() {
		finishedText.setText(beans.getErrDesc().getFinished());
		durationText.setText(DateUtils.formatTime(NumberUtils.parseLong(beans.getErrDesc().getDuration().split("\\.")[0])));
		timesText.setText(beans.getErrDesc().getTimes());
		listView.setAdapter(new TrainingListAdapter(getContext(), beans.getErrDesc().getTrainList()));
		useLocalData = true;
		new TrainingLoadTask(this).execute();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The row objects must exist before any persistBeans call. initViews must precede
		// loadData, which writes into the views.
		trainingTable = new TrainingTable();
		trainingDetailTable = new TrainingDetailTable();
		initViews();
		loadData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result reloads, whatever the request or result code; the only request started here
		// uses 103.
		Logger.print("farley0901", "onActivityResult");
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_training_new, null, false);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void onEventMainThread(ListItem event) {
		Gson gson = new Gson();
		// Only events with flags 44 are handled. Index 0 shows the text as a toast, index 1 parses
		// it as JSON, and other indexes are ignored.
		if (event.flags == 44) {
			switch (event.index) {

			case 0:
				ErrorMessageHelper.showResultToast(event.text);
				break;

			case 1:
				beans = gson.fromJson(event.text, TraningMainBeans.class);

				// If parsing yields null, showBeans is skipped.
				if (beans != null) {

					showBeans();
				}

				break;
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shifts the position down by one before indexing the data, so a click at position 1 reads
		// element 0.
		position -= 1;
		Intent intent = new Intent(getContext(), TraningDetailActivity.class);
		if (useLocalData) {
			intent.putExtra("ID", beans.getErrDesc().getTrainList().get(position).getID());
			intent.putExtra("Name", beans.getErrDesc().getTrainList().get(position).getName());
			intent.putExtra("Level", beans.getErrDesc().getTrainList().get(position).getLevel());
			intent.putExtra("Describe", beans.getErrDesc().getTrainList().get(position).getDescribe());
			intent.putExtra("State", beans.getErrDesc().getTrainList().get(position).getState());
			// Plans whose State contains "-1" are not opened: the intent is built but never
			// started. Other plans start with request code 103, so returning triggers
			// onActivityResult.
			if (!beans.getErrDesc().getTrainList().get(position).getState().contains("-1")) {
				startActivityForResult(intent, 103);
			}
		} else {
			intent.putExtra("ID", trainingDetails.get(position).getTrainId());
			intent.putExtra("Name", trainingDetails.get(position).getName());
			intent.putExtra("Level", trainingDetails.get(position).getLevel());
			intent.putExtra("Describe", trainingDetails.get(position).getDescribe());
			intent.putExtra("State", trainingDetails.get(position).getState());
			if (!trainingDetails.get(position).getState().contains("-1")) {
				startActivityForResult(intent, 103);
			}
		}

	}

	@Override
	public void onPause() {
		// Events posted while the fragment is paused are not delivered here, since it is
		// subscribed only between onResume and onPause.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		EventBus.getDefault().register(this);
		super.onResume();
	}

	/**
	 * Static bridges that let helper classes holding this fragment reach its private members.
	 */
	public static void loadDataFor(TrainingFragment20160729 trainingFragment) {
		trainingFragment.loadData();
	}

	public static RefreshListView getListView(TrainingFragment20160729 trainingFragment) {
		return trainingFragment.listView;
	}

	public static void savePlanFor(TrainingFragment20160729 trainingFragment) {
		trainingFragment.persistBeans();
	}

	/**
	 * Requires beans with an ErrDesc. Writes the summary through updataTrain and sets HAVAPLAN
	 * from whether the trimmed plan ID is blank. It then writes each plan through
	 * updataTrainDetail, keyed by that plan's ID.
	 */
	private void persistBeans() {
		trainingTable.setDuration(beans.getErrDesc().getDuration());

		trainingTable.setFinished(beans.getErrDesc().getFinished());

		trainingTable.setTimes(beans.getErrDesc().getTimes());

		trainingTable.setPlanID(beans.getErrDesc().getPlanID());

		Logger.print("farley0608",
				"mBeans.getErrDesc().getPlanID().toString().trim()= " + beans.getErrDesc().getPlanID().toString().trim());
		if (beans.getErrDesc().getPlanID().toString().trim().isEmpty()) {
			PreferenceUtils.putBoolean(TrainingFragment20160729.this.getActivity(), "HAVAPLAN", false);
		} else {
			PreferenceUtils.putBoolean(TrainingFragment20160729.this.getActivity(), "HAVAPLAN", true);
		}
		trainingTable.setClassDate(beans.getErrDesc().getClassDate());
		DataBaseUtils.updataTrain(trainingTable);

		// The one trainingDetailTable is refilled field by field for each plan before its update;
		// an empty train list writes no detail rows.
		for (int i = 0; i < beans.getErrDesc().getTrainList().size(); i++) {
			trainingDetailTable.setBanner(beans.getErrDesc().getTrainList().get(i).getBanner());
			trainingDetailTable.setCharge(beans.getErrDesc().getTrainList().get(i).getCharge());
			trainingDetailTable.setCurClass(beans.getErrDesc().getTrainList().get(i).getCurClass());
			trainingDetailTable.setDescribe(beans.getErrDesc().getTrainList().get(i).getDescribe());
			trainingDetailTable.setFinishedTimes(beans.getErrDesc().getTrainList().get(i).getFinishedTimes());
			trainingDetailTable.setJoinMember(beans.getErrDesc().getTrainList().get(i).getJoinMember());
			trainingDetailTable.setLevel(beans.getErrDesc().getTrainList().get(i).getLevel());
			trainingDetailTable.setName(beans.getErrDesc().getTrainList().get(i).getName());
			trainingDetailTable.setPercent(beans.getErrDesc().getTrainList().get(i).getPercent());
			trainingDetailTable.setState(beans.getErrDesc().getTrainList().get(i).getState());
			trainingDetailTable.setTrainId(beans.getErrDesc().getTrainList().get(i).getID());
			trainingDetailTable.setTotalClass(beans.getErrDesc().getTrainList().get(i).getTotalClass());
			DataBaseUtils.updataTrainDetail(trainingDetailTable, beans.getErrDesc().getTrainList().get(i).getID());

		}

	}

}
