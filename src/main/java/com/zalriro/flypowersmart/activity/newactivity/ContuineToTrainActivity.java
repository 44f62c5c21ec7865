/*
 * Reads the unfinished session's name and type from preferences keyed by the current member id,
 * and loads the matching UnTrainTable rows. Continuing passes the chosen row to
 * ActivityNavigator.startRealTimeWithHistory, with target and finished count converted by
 * NumberUtils.parseInt. Giving up, by button or by Back, clears the member's flag, name and type.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.UnTrainTable;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.NumberUtils;
import unnamed.PreferenceUtils;

/**
 * 上次的训练没有完成（实时训练页开始时记下 currentMemberId、名称和类型，结束或放弃时清掉）时，
 * 主页打开这里：问用户是继续训练，还是放弃。继续时用保存的未完成训练（UnTrainTable 中该类型最后一行：
 * 已打的拍、开始时间、目标、进度）重新打开实时训练页。
 */
public class ContuineToTrainActivity extends Activity implements View.OnClickListener {

	private UnTrainTable unTrain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contuine_to_train);
		String name = PreferenceUtils.getString(this, MyApplication.currentMemberId + "name", "");
		String type = PreferenceUtils.getString(this, MyApplication.currentMemberId + "type", "");
		List<UnTrainTable> rows = DataBaseUtils.selectOfWhere(UnTrainTable.class, "TrainType=?", new String[] { type });
		// Takes the last row the query returns. With no rows, unTrain stays null and only quitting
		// is possible.
		unTrain = rows.isEmpty() ? null : rows.get(rows.size() - 1);
		((TextView) findViewById(R.id.tv_continue_train_message)).setText(getString(R.string.continue_train_message,
				name == null ? "" : name));
		findViewById(R.id.btn_continue_train).setOnClickListener(this);
		findViewById(R.id.btn_continue_train_quit).setOnClickListener(this);
		// 没有可以继续的记录时只能放弃
		findViewById(R.id.btn_continue_train).setEnabled(unTrain != null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_continue_train:
			// Reachable only when unTrain is non-null, because the button is otherwise disabled.
			ActivityNavigator.startRealTimeWithHistory(this, unTrain.TrainType,
					NumberUtils.parseInt(unTrain.Target), NumberUtils.parseInt(unTrain.FinishedAmount),
					unTrain.TypeID, unTrain.PlanID, unTrain.ClassID, unTrain.BatTableList, unTrain.StartTime,
					unTrain.HistoryID, unTrain.Name);
			// Finishing means Back from the training screen does not return to this prompt.
			finish();
			break;
		case R.id.btn_continue_train_quit:
			quit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back counts as giving up, so the prompt cannot be left without a choice.
		quit();
	}

	/** 放弃：清掉未完成训练的标记 */
	private void quit() {
		// The flag sits under the bare member id; the name and type keys are reset to empty
		// strings.
		PreferenceUtils.putBoolean(this, MyApplication.currentMemberId, false);
		PreferenceUtils.putString(this, MyApplication.currentMemberId + "name", "");
		PreferenceUtils.putString(this, MyApplication.currentMemberId + "type", "");
		finish();
	}
}
