/*
 * Reads from the local database every stroke recorded for one training session, chosen by four ids
 * passed as intent extras. From those rows it computes the mean speed, power and swing time, and
 * the range of speed and power. The results go into public fields, the stroke count goes straight
 * into its view, and message 1 is sent to Child4MessageHandler. The static updateStatistics is the
 * path that writes values into the other five text views.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.BatTableTwo;

import java.util.List;

import unnamed.Child4MessageHandler;
import unnamed.NumberUtils;

/**
 * 实时训练页的“速度详情”：本次训练（HistoryID、TypeID、ClassID、PlanID）已记下的每一拍的统计——
 * 平均速度（S）、平均力量（R）、平均挥拍时间（I），以及速度和力量的最小到最大范围。
 * 统计好后发消息 1，由 Child4MessageHandler 提示并显示出来。
 */
public class Realtime_child4Activity extends Activity implements View.OnClickListener {

	/**
	 * Means over all matching rows; they stay 0 when no row matches.
	 */
	public float speedValue, powerValue, timeValue;
	/** 速度范围 startCount…startCount+stepCount，力量范围 startRounds…startRounds+stepRounds */
	public int startCount, stepCount, startRounds, stepRounds;

	private TextView speedText, powerText, timeText, speedRangeText, powerRangeText, countText;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtime_child4);
		speedText = (TextView) findViewById(R.id.tv_child4_speed);
		powerText = (TextView) findViewById(R.id.tv_child4_power);
		timeText = (TextView) findViewById(R.id.tv_child4_time);
		speedRangeText = (TextView) findViewById(R.id.tv_child4_speed_range);
		powerRangeText = (TextView) findViewById(R.id.tv_child4_power_range);
		countText = (TextView) findViewById(R.id.tv_child4_count);
		findViewById(R.id.ibtn_child4_back).setOnClickListener(this);
		handler = new Child4MessageHandler(this);
		loadStatistics();
	}

	private void loadStatistics() {
		// Missing extras become "" through extra, so no query argument is ever null.
		List<BatTableTwo> rows = DataBaseUtils.selectOfWhere(BatTableTwo.class,
				"HistoryID=? and TypeID=? and ClassID=? and PlanID=?",
				new String[] { extra("HistoryID"), extra("typeID"), extra("classID"), extra("planID") });
		// Minima start at Integer.MAX_VALUE and maxima at 0, so the first row sets both. Speeds
		// 30, 50 and 40 give startCount 30 and stepCount 20, a range of 30 to 50.
		int minSpeed = Integer.MAX_VALUE, maxSpeed = 0, minPower = Integer.MAX_VALUE, maxPower = 0;
		float speedSum = 0, powerSum = 0, timeSum = 0;
		for (BatTableTwo row : rows) {
			int speed = NumberUtils.parseInt(row.S);
			int power = NumberUtils.parseInt(row.R);
			speedSum += speed;
			powerSum += power;
			timeSum += NumberUtils.parseInt(row.I);
			minSpeed = Math.min(minSpeed, speed);
			maxSpeed = Math.max(maxSpeed, speed);
			minPower = Math.min(minPower, power);
			maxPower = Math.max(maxPower, power);
		}
		int n = rows.size();
		countText.setText(Integer.toString(n));
		// With no rows nothing is divided, and the averages and ranges keep their initial 0.
		if (n > 0) {
			speedValue = speedSum / n;
			powerValue = powerSum / n;
			timeValue = timeSum / n;
			startCount = minSpeed;
			stepCount = maxSpeed - minSpeed;
			startRounds = minPower;
			stepRounds = maxPower - minPower;
		}
		// Sent even when no rows match, so the handler runs once per load.
		handler.sendEmptyMessage(1);
	}

	private String extra(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	/** 一个按钮的提示框 */
	public void showDialog(String title, String message, String button) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
	}

	public static void updateStatistics(Realtime_child4Activity activity, String speed, String power, String time,
			int speedFrom, int speedTo, int powerFrom, int powerTo) {
		activity.speedText.setText(speed);
		activity.powerText.setText(power);
		activity.timeText.setText(time);
		// A range is shown as "from - to", for example "30 - 50".
		activity.speedRangeText.setText(speedFrom + " - " + speedTo);
		activity.powerRangeText.setText(powerFrom + " - " + powerTo);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_child4_back) {
			finish();
		}
	}
}
