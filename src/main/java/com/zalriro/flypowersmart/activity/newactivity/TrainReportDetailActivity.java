/*
 * Shows the report for one training session, using the identifiers passed in the launching intent.
 * It takes the session totals from TrainTable and the per-swing rows from BatTableTwo, reading the
 * local database when it can and otherwise asking ZalriroApi. The server's reply arrives through
 * EventBus, is drawn, and is then stored locally. Every load path fills parallel per-swing lists,
 * and updateCharts turns them into the histogram, the line chart, the bar chart, the rate circles
 * and the averages. Picking a swing briefly swaps the summary to that swing's values and posts a
 * delayed message to TrainReportHandler, while the share button captures the screen and hands it
 * to a post screen.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.TrainReportBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.BatTable;
import com.zalriro.flypowersmart.model.BatTableTwo;
import com.zalriro.flypowersmart.model.TrainTable;
import com.zalriro.flypowersmart.views.CircleProgressPercent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BarChartUtils;
import unnamed.HistogramChartUtils;
import unnamed.LineChartUtils;
import unnamed.Logger;
import unnamed.ListItem;
import unnamed.ScreenshotUtil;
import unnamed.SecondsFormatter;
import unnamed.ShareDialog;
import unnamed.StatusBarHelper;
import unnamed.TimeUtils;
import unnamed.TrainReportHandler;
import unnamed.ProtocolUtils;
import unnamed.ZalriroApi;

public class TrainReportDetailActivity extends Activity implements View.OnClickListener {

	TextView percentText;

	public static String TAG = "TrainReportDetailActivity";
	/**
	 * targetCount and batCount come from the intent extras target and batNum, and only
	 * loadActionData uses them for the count and the completion percentage.
	 */
	int targetCount;
	int batCount;
	TextView hitRateText;
	TextView missRateText;
	TextView fastRateText;
	TextView slowRateText;
	TextView secondCountText;
	TextView thirdCountText;
	TextView firstCountText;
	TextView batNumText;
	TextView maxSpeedText;

	TextView thirdLineText;
	TextView firstLineText;
	TextView secondLineText;
	TextView durationText;
	TextView titleText;
	View actionLayout;

	CircleProgressPercent progressCircle;
	CircleProgressPercent firstCircle;
	CircleProgressPercent secondCircle;
	LineChart speedChart;
	LineChart lineChart;
	BarChart barChart;
	ImageButton backButton;
	long timestamp;
	ImageButton shareButton;
	private String historyId;
	private String classId;
	private String planId;

	ScrollView scrollView;
	private Handler handler;
	/**
	 * reportType is the type extra. Together with typeId it decides whether the action layout
	 * shows, and on a server load it decides whether the cached TrainTable row is typed action or
	 * train.
	 */
	String reportType;
	String typeId;

	/**
	 * Per-swing columns are kept as parallel lists, so entry k of each list describes the same
	 * swing. Both loaders replace the lists with query results, but the server-report event
	 * appends to them.
	 */
	public List<String> iValues = new ArrayList<String>();
	public List<String> sValues = new ArrayList<String>();
	public List<String> rValues = new ArrayList<String>();
	List<String> fValues = new ArrayList<String>();
	List<String> bValues = new ArrayList<String>();
	List<String> tValues = new ArrayList<String>();
	List<String> dValues = new ArrayList<String>();

	List<String> t1 = new ArrayList<String>();
	List<String> t2 = new ArrayList<String>();
	List<String> t3 = new ArrayList<String>();
	List<String> t4 = new ArrayList<String>();
	/**
	 * Counts of F and B values equal to "1" against any other value; updateCharts adds to them,
	 * and they are reused when a single swing is shown.
	 */
	public int fOneCount = 0;
	public int fZeroCount = 0;
	public int bOneCount = 0;
	public int bZeroCount = 0;
	private String location;
	/** 总览（平均值和命中、快慢的计数），选中一拍 2 秒后 TrainReportHandler 用它们恢复总览 */
	public String firstPart, secondPart, thirdPart;
	/**
	 * updateCharts sets these to fOneCount, fZeroCount, bOneCount and bZeroCount.
	 */
	public int firstStart, firstLength, secondStart, secondLength;

	/**
	 * Loads a locally stored action training, matching both tables on HistoryID, TypeID, ClassID
	 * and PlanID. Only Duration and MaxSpeed from TrainTable reach the screen, while the count and
	 * percentage use the batNum and target extras. For example, batCount 12 with targetCount 10
	 * fills the circle at 100/100 while the text reads 120%.
	 */
	private void loadActionData() {
		List<String> durations = DataBaseUtils.selectForrowTrain(TrainTable.class, "Duration", " HistoryID=? and "
				+ "TypeID = ? and ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		List<String> maxSpeeds = DataBaseUtils.selectForrowTrain(TrainTable.class, "MaxSpeed", " HistoryID=? and TypeID = ? and"
				+ " ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		DataBaseUtils.selectForrowTrain(TrainTable.class, "TargetAmount", "HistoryID=? and TypeID = ? and "
				+ "ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		DataBaseUtils.selectForrowTrain(TrainTable.class, "Amount", " HistoryID=? and TypeID = ? and "
				+ "ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		DataBaseUtils.selectForrowTrain(TrainTable.class, "Type", " HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		DataBaseUtils.selectForrowTrain(TrainTable.class, "UpdateTime", " HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		// Only the first row of each column is read, so at least one matching TrainTable row must
		// exist.
		durationText.setText(TimeUtils.formatDuration(Integer.parseInt(durations.get(0))));
		maxSpeedText.setText(maxSpeeds.get(0));
		batNumText.setText(batCount + "");
		if (batCount >= targetCount) {
			progressCircle.setCurCount(100, 100);
			percentText.setText(batCount * 100 / targetCount + "%");
		} else {
			progressCircle.setCurCount(batCount, targetCount);
			percentText.setText(batCount * 100 / targetCount + "%");
		}
		// Fills the per-swing lists from BatTableTwo before updateCharts draws them.
		iValues = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "I", "  HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		sValues = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "S", " HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		rValues = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "R", "  HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		fValues = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "F", "HistoryID=? and "
				+ " TypeID = ? and ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		bValues = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "B", "  HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		tValues = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "T", "  HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		dValues = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "D", " HistoryID=? and TypeID = ? "
				+ "and ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		updateCharts();

	}

	/**
	 * Writes the three numbers and the two circles, where fvV1 and bvV1 are the totals. The rates
	 * use integer division, so 7 hits out of 9 gives hit 77% and miss 23%, and each pair sums to
	 * 100.
	 */
	private void updateSummary(int firstCount, int secondCount, int thirdCount, int fvV0, int fvV1, int bvV0, int bvV1) {
		firstCountText.setText(firstCount + "");
		secondCountText.setText(secondCount + "");
		thirdCountText.setText(thirdCount + "");
		firstCircle.setCurCount(fvV0, fvV1);
		secondCircle.setCurCount(bvV0, bvV1);
		hitRateText.setText(getString(R.string.train_hit_rate) + "(" + fvV0 * 100 / fvV1 + "%" + ")");//hit
		missRateText.setText(getString(R.string.train_miss_rate) + "(" + (100 - fvV0 * 100 / fvV1) + "%" + ")");//miss
		fastRateText.setText(getString(R.string.train_fast_rate) + "(" + bvV0 * 100 / bvV1 + "%" + ")");//fast
		slowRateText.setText(getString(R.string.train_slow_rate) + "(" + (100 - bvV0 * 100 / bvV1) + "%" + ")");//slow
	}
	/**
	 * showTips and showParts pass straight through to setLabels and updateSummary, and showParts
	 * truncates its float values toward zero.
	 */
	public void showTips(String firstLine, String secondLine, String thirdLine) {
		setLabels(firstLine, secondLine, thirdLine);
	}

	public void showParts(float first, float second, float third, int fvV0, int fvV1, int bvV0, int bvV1) {
		updateSummary((int) first, (int) second, (int) third, fvV0, fvV1, bvV0, bvV1);
	}

	/**
	 * Argument order differs from the field order: firstLine goes to the first line, secondLine to the
	 * second and thirdLine to the third.
	 */
	public void  setLabels(String firstLine,String secondLine,String thirdLine){
		thirdLineText.setText(thirdLine);
		firstLineText.setText(firstLine);
		secondLineText.setText(secondLine);
	} 

	
	/**
	 * Buckets the values into five equal-width ranges from the smallest to the largest entry. An
	 * empty list (a training with no recorded swings) draws nothing.
	 */
	private void drawDurationHistogram(List<String> duration) {
		if (duration.isEmpty()) {
			return;
		}

		// split the range between the smallest and largest value into five equal segments
		int min = Integer.parseInt(duration.get(0));
		int max = min;
		for (String s : duration) {
			int v = Integer.parseInt(s);
			if (v < min) min = v;
			if (v > max) max = v;
		}
		// The step is truncated, so the top bucket from fifth to max takes the remainder. For
		// example, min 0 and max 12 give d 2, bounds 0, 2, 4, 6, 8, 12 and a top bucket of 8 to
		// 12. When max minus min is under 5, d is 0, every bound equals min and every value lands
		// in n4.
		int d = (max - min) / 5;
		int second = min + d;
		int third = min + d * 2;
		int fourth = min + d * 3;
		int fifth = min + d * 4;

		List<Integer> frequency = new ArrayList<Integer>();
		List<Integer> segment = new ArrayList<Integer>();
		segment.add(min);
		segment.add(second);
		segment.add(third);
		segment.add(fourth);
		segment.add(fifth);
		segment.add(max);

		int n0 = 0;
		int n1 = 0;
		int n2 = 0;
		int n3 = 0;
		int n4 = 0;
		int n5 = 0;
		// Each value is tested against every bucket. The ranges are half-open, which keeps them
		// apart, except the last, which also includes max. For example, the values 10, 20, 35, 60
		// give bounds 10 to 60 in steps of 10 and counts n0 to n4 of 1, 1, 1, 0, 1.
		for (int i = 0; i < duration.size(); i++) {
			if (Integer.parseInt(duration.get(i)) < second) {
				n0++;
			}

			if (Integer.parseInt(duration.get(i)) < third && Integer.parseInt(duration.get(i)) >= second) {
				n1++;
			}

			if (Integer.parseInt(duration.get(i)) < fourth && Integer.parseInt(duration.get(i)) >= third) {
				n2++;
			}

			if (Integer.parseInt(duration.get(i)) < fifth && Integer.parseInt(duration.get(i)) >= fourth) {
				n3++;
			}

			if (Integer.parseInt(duration.get(i)) <= max && Integer.parseInt(duration.get(i)) >= fifth) {
				n4++;
			}

		}
		// n5 is never incremented, so the frequency list starts with 0 and then holds the five
		// bucket counts, giving six entries next to the six bounds in segment.
		frequency.add(n5);
		frequency.add(n0);
		frequency.add(n1);
		frequency.add(n2);
		frequency.add(n3);
		frequency.add(n4);
		HistogramChartUtils.showHistogram(speedChart, TrainReportDetailActivity.this, frequency, segment);
}

	/**
	 * Loads a stored history by HistoryID alone, so rows cached from a server report with PlanID
	 * and ClassID "-1" are found here. Unlike loadActionData, it takes the count and target from
	 * TrainTable's Amount and TargetAmount.
	 */
	private void loadHistoryData() {

		List<String> durations = DataBaseUtils.selectForrow(TrainTable.class, "Duration", "  HistoryID = ? ", new String[] { historyId });
		List<String> maxSpeeds = DataBaseUtils.selectForrow(TrainTable.class, "MaxSpeed", "  HistoryID = ? ",
				new String[] { historyId });
		List<String> targetAmounts = DataBaseUtils.selectForrow(TrainTable.class, "TargetAmount", "  HistoryID = ? ",
				new String[] { historyId });
		List<String> amounts = DataBaseUtils.selectForrow(TrainTable.class, "Amount", "  HistoryID = ? ",
				new String[] { historyId });
		DataBaseUtils.selectForrow(TrainTable.class, "Type", "  HistoryID = ? ",
				new String[] { historyId });
		DataBaseUtils.selectForrow(TrainTable.class, "UpdateTime", "  HistoryID = ? ",
				new String[] { historyId });
		durationText.setText(TimeUtils.formatDuration(Integer.parseInt(durations.get(0))));
		maxSpeedText.setText(maxSpeeds.get(0));
		batNumText.setText(amounts.get(0));
		int amount = Integer.parseInt(amounts.get(0));
		int target = Integer.parseInt(targetAmounts.get(0));
		if (amount >= target) {
			progressCircle.setCurCount(100, 100);
			percentText.setText(amount * 100 / target + "%");
		} else {
			progressCircle.setCurCount(amount, target);
			percentText.setText(amount * 100 / target + "%");
		}

		iValues = DataBaseUtils.selectForrow(BatTableTwo.class, "I", "  HistoryID = ? ", new String[] { historyId });
		sValues = DataBaseUtils.selectForrow(BatTableTwo.class, "S", "  HistoryID = ? ", new String[] { historyId });
		rValues = DataBaseUtils.selectForrow(BatTableTwo.class, "R", "  HistoryID = ? ", new String[] { historyId });
		fValues = DataBaseUtils.selectForrow(BatTableTwo.class, "F", "  HistoryID = ? ", new String[] { historyId });
		bValues = DataBaseUtils.selectForrow(BatTableTwo.class, "B", "  HistoryID = ? ", new String[] { historyId });
		tValues = DataBaseUtils.selectForrow(BatTableTwo.class, "T", "  HistoryID = ? ", new String[] { historyId });
		
		dValues = DataBaseUtils.selectForrow(BatTableTwo.class, "D", "  HistoryID = ? ", new String[] { historyId });
		updateCharts();
	}

	private void updateCharts() {
		drawDurationHistogram(dValues);
		LineChartUtils.showLineChart(lineChart, TrainReportDetailActivity.this, iValues.size(), iValues, sValues);
		// These counters are only incremented here and never reset, so they hold totals over every
		// call.
		for (int i = 0; i < fValues.size(); i++) {
			if("1".equals(fValues.get(i))){
				fOneCount++;
			}else{
				fZeroCount++;
			}
		}
		
		for (int i = 0; i < bValues.size(); i++) {
			if("1".equals(bValues.get(i))){
				bOneCount++;
			}else{
				bZeroCount++;
			}
		}
		int t0 = 0;
		int t1 = 0;
		int t2 = 0;
		int t3 = 0;
		int t4 = 0;
		int t5 = 0;
		// Only T values "4" to "9" are counted, and any other value is skipped.
		for (int i = 0; i < tValues.size(); i++) {
			if ("4".equals(tValues.get(i))) {
				t0++;
			} else if ("5".equals(tValues.get(i))) {
				t1++;
			} else if ("6".equals(tValues.get(i))) {
				t2++;
			} else if ("7".equals(tValues.get(i))) {
				t3++;
			} else if ("8".equals(tValues.get(i))) {
				t4++;
			} else if ("9".equals(tValues.get(i))) {
				t5++;
			}
		}
		// The bars are ordered as the counts for "6", "5", "4", "7", "8" and "9".
		List<Integer> values = new ArrayList<Integer>();
		values.add(t2);
		values.add(t1);
		values.add(t0);
		values.add(t3);
		values.add(t4);
		values.add(t5);
		BarChartUtils.showBarChart(barChart, values);
		// The averages go to the count texts and are also kept as strings in firstPart, secondPart
		// and thirdPart, so the overview can be redrawn after a single swing has been shown.
		int rSummary = SecondsFormatter.average(rValues);
		int sSummary = SecondsFormatter.average(sValues);
		int iSummary = SecondsFormatter.average(iValues);
		firstPart = rSummary + "";
		secondPart = sSummary + "";
		thirdPart = iSummary + "";
		firstStart = fOneCount;
		firstLength = fZeroCount;
		secondStart = bOneCount;
		secondLength = bZeroCount;
		// The totals passed are the ones plus the others, so 6 F values of "1" and 2 other values
		// show as 6 of 8.
		updateSummary(rSummary, sSummary, iSummary, fOneCount,fZeroCount+fOneCount,bOneCount, bZeroCount+bOneCount);

	}

	/**
	 * Only sends the request, and the reply arrives as a flags 51 event handled in
	 * onEventMainThread.
	 */
	private void requestReport() {
		ZalriroApi.getTrainHistoryDetail(historyId);
	}

	private void initHandler() {
		handler = new TrainReportHandler(this);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		reportType = intent.getStringExtra("type");
		typeId = intent.getStringExtra("typeID");
		timestamp = intent.getLongExtra("times", 0);
		batCount = intent.getIntExtra("batNum", 0);
		targetCount = intent.getIntExtra("target", 0);
		historyId = intent.getStringExtra("HistoryID");
		Logger.log(TAG, "HistoryID==========" + historyId);
		classId = intent.getStringExtra("classID");
		planId = intent.getStringExtra("planID");
		location = intent.getStringExtra("location");
	}

	private void initViews() {
		actionLayout = findViewById(R.id.action_layout);

		// The action layout shows only when type is action and typeID is "1".
		if ("action".equals(reportType) && "1".equals(typeId)) {
			actionLayout.setVisibility(View.VISIBLE);
		} else {
			actionLayout.setVisibility(View.GONE);
		}

		backButton = (ImageButton) findViewById(R.id.train_back);
		scrollView = (ScrollView) findViewById(R.id.look_scroll);
		shareButton = (ImageButton) findViewById(R.id.train_share);
		shareButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.train_title);
		progressCircle = (CircleProgressPercent) findViewById(R.id.circle_progress_percent);
		speedChart = (LineChart) findViewById(R.id.lineChart_speed);
		lineChart = (LineChart) findViewById(R.id.lineChart_hitRate);
		titleText.setText(getString(R.string.train_main_train_detail));
		barChart = (BarChart) findViewById(R.id.barchart);
		maxSpeedText = (TextView) findViewById(R.id.max_speed);
		batNumText = (TextView) findViewById(R.id.first_bat_num);
		hitRateText = (TextView) findViewById(R.id.hit_rate);
		percentText = (TextView) findViewById(R.id.first_percent);
		missRateText = (TextView) findViewById(R.id.miss_rate);
		fastRateText = (TextView) findViewById(R.id.fast_speed_rate);
		slowRateText = (TextView) findViewById(R.id.slow_speed_rate);
		secondCountText = (TextView) findViewById(R.id.second_count);
		thirdCountText = (TextView) findViewById(R.id.third_count);
		firstCountText = (TextView) findViewById(R.id.first_count);
		firstCircle = (CircleProgressPercent) findViewById(R.id.CircleProgressPercent_accuracy);
		secondCircle = (CircleProgressPercent) findViewById(R.id.CircleProgressPercent_speed);
		firstLineText = (TextView) findViewById(R.id.first_line);
		secondLineText = (TextView) findViewById(R.id.second_line);
		thirdLineText = (TextView) findViewById(R.id.third_line);
		durationText = (TextView) findViewById(R.id.duration);
		percentText.setTypeface(MyApplication.getInstance().textFont);
		durationText.setTypeface(MyApplication.getInstance().textFont);
		maxSpeedText.setTypeface(MyApplication.getInstance().textFont);
		batNumText.setTypeface(MyApplication.getInstance().textFont);
		firstCountText.setTypeface(MyApplication.getInstance().textFont);
		secondCountText.setTypeface(MyApplication.getInstance().textFont);
		thirdCountText.setTypeface(MyApplication.getInstance().textFont);
		
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (data != null) {
				String url = data.getStringExtra("URL");
				String title = data.getStringExtra("TITLE");
				String imageUrl = data.getStringExtra("PICURL");
				int sharePosition = data.getIntExtra("SHAREID", 100);
				String text = "";
				// The dialog text is one of two literals, chosen by isChinaCountry.
				if (MyApplication.getInstance().isChinaCountry) {
					text = "\u793a\u4f8b\u5e94\u7528";
				} else {
					text = "ExampleApp";
				}

				if (sharePosition != 100) {
					ShareDialog shareDialog = new ShareDialog(TrainReportDetailActivity.this, url, title, text, imageUrl, sharePosition);
					shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					shareDialog.show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.train_back:

			finish();

			break;
		case R.id.train_share:

			// The share flow runs only when isFastClick(2500) returns false. It captures the whole
			// scroll view over the set background, saves it under "share" and opens the post
			// screen with request code 0, whose result comes back to onActivityResult. A null path
			// stops the flow.
			if (!ProtocolUtils.isFastClick(2500)) {
				scrollView.setBackgroundResource(R.drawable.sport_icon_bg);
				Bitmap bitmap = null;
				bitmap = ScreenshotUtil.captureScrollView(scrollView);
				scrollView.setBackgroundResource(R.drawable.sport_icon_bg);
				String path = ScreenshotUtil.saveBitmap("share", bitmap);
				if (path != null) {
					ActivityNavigator.startPostActivity(TrainReportDetailActivity.this, new File(path), 0);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_report);
		StatusBarHelper.setStatusBar(true, false, TrainReportDetailActivity.this, R.color.action_bar_color);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		readIntentExtras();
		initViews();
		bindListeners();
		if("location".equals(location)){
			loadActionData();
		}else{
			if (DataBaseUtils.isExistsHistoryID(TrainTable.class, historyId)) {
				loadHistoryData();
			} else {
				requestReport();
			}
		}
		// The handler is created here, and the swing-selection event posts its delayed message to
		// it.
		initHandler();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Handles two events on the main thread, chosen by flags and then index, and ignores every
	 * other combination.
	 */
	public void onEventMainThread(ListItem event) {
		Gson gson = new Gson();
		switch (event.flags) {
		case 43:
			switch (event.index) {
			case 43:
				if (!"".equals(event.text)) {
					int index = Integer.parseInt(event.text);
					setLabels(getString(R.string.look_report_back_swing), getString(R.string.look_report_swing_speed),
							getString(R.string.look_report_back_swing_speed));
					
					int c1 = Integer.parseInt(rValues.get(index - 1));
					int c2 = Integer.parseInt(sValues.get(index - 1));
					int c3 = Integer.parseInt(iValues.get(index - 1));
					updateSummary(c1, c2, c3, fOneCount,fOneCount+fZeroCount, bOneCount,bOneCount+ bZeroCount);
					handler.sendEmptyMessageDelayed(1, 2000);
				}
				break;
			}
			break;
		case 51:
			switch (event.index) {
			case 1:
				// The server report's errDesc holds the session totals and a Detail list with one
				// entry per swing.
				TrainReportBean trainBean = gson.fromJson(event.text, TrainReportBean.class);
				String maxSpeed = trainBean.errDesc.MaxSpeed;
				String targetAmount = trainBean.errDesc.TargetAmount;
				String amount = trainBean.errDesc.Amount;
				String duration = trainBean.errDesc.Duration;
				List<BatTable> batList = trainBean.errDesc.Detail;
				if (Integer.parseInt(amount) >= Integer.parseInt(targetAmount)) {
					progressCircle.setCurCount(100, 100);
					percentText.setText(Integer.parseInt(amount) * 100 / Integer.parseInt(targetAmount) + "%");
				} else {
					progressCircle.setCurCount(Integer.parseInt(amount), Integer.parseInt(targetAmount));
					percentText.setText(Integer.parseInt(amount) * 100 / Integer.parseInt(targetAmount) + "%");
				}
				// Keeps only the part of the duration before the first dot, so "125.6" becomes
				// 125.
				durationText.setText(TimeUtils.formatDuration(Long.parseLong(duration.split("\\.")[0])));
				maxSpeedText.setText(maxSpeed);
				batNumText.setText(amount + "");
				// Appends every swing to the lists before updateCharts draws them.
				for (int i = 0; i < batList.size(); i++) {
					tValues.add(batList.get(i).T);
					bValues.add(batList.get(i).B);
					fValues.add(batList.get(i).F);
					rValues.add(batList.get(i).R);
					sValues.add(batList.get(i).S);
					iValues.add(batList.get(i).I);
					dValues.add(batList.get(i).D);
				}
				updateCharts();

				// Caches each swing and then the summary locally under errDesc.ID, with PlanID and
				// ClassID "-1", so loadHistoryData can read them when the screen is opened with
				// that ID.
				for (int i = 0; i < batList.size(); i++) {
					BatTableTwo batTableTwo = new BatTableTwo();
					batTableTwo.setB(batList.get(i).B);
					batTableTwo.setD(batList.get(i).D);
					batTableTwo.setF(batList.get(i).F);
					batTableTwo.setI(batList.get(i).I);
					batTableTwo.setS(batList.get(i).S);
					batTableTwo.setR(batList.get(i).R);
					batTableTwo.setT(batList.get(i).T);
					batTableTwo.setHistoryID(trainBean.errDesc.ID);
					batTableTwo.setPlanID("-1");
					batTableTwo.setClassID("-1");
					DataBaseUtils.insert(batTableTwo);
				}

				// The stored date is the current time, formatted.
				TrainTable table = new TrainTable();
				table.setDate(TimeUtils.formatDate(TimeUtils.currentTime()));
				table.setDuration(Long.parseLong(duration.split("\\.")[0]) + "");
				table.setMaxSpeed(maxSpeed);
				table.setAmount(amount);
				table.setTargetAmount(targetAmount);
				if ("action".equals(reportType)) {
					table.setType("action");
				} else {
					table.setType("train");
				}

				table.setFinished(trainBean.errDesc.Finished);
				table.setHistoryID(trainBean.errDesc.ID);
				table.setUpdateTime(trainBean.errDesc.UpdateTime);
				table.setPlanID("-1");
				table.setClassID("-1");
				DataBaseUtils.insert(table);

				break;
			}
			break;
		}
	}
}
