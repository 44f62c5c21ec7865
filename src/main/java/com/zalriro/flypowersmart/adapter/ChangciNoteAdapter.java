/*
 * Drives a four-page ViewPager that shows one day of racket-stroke records: per-stroke detail, a
 * weekly calorie chart, per-session statistics, and stroke-type shares with a daily attack/defend
 * chart. The constructor registers the adapter for Bluetooth broadcasts and hands the date to
 * DetailDataLoadTask. Loaded or device-sent records are kept in rawDetailData, split into sessions
 * by buildChangCiData and shown by showChangCi. Each page's views are stored in fields when
 * instantiateItem binds it, so a method that fills those views needs its page to be instantiated
 * first. Device frames come in through onBroadcastHandled and onDataReceived; missing ones are
 * re-requested by requestMissingPackets, and saveAndUpload then sorts, saves and posts the result.
 */
package com.zalriro.flypowersmart.adapter;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.ShareChangciNoteActivity;
import com.zalriro.flypowersmart.activity.ShareSessionActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.CalorieBean;
import com.zalriro.flypowersmart.beans.ChangCiBean;
import com.zalriro.flypowersmart.beans.ChangCiData;
import com.zalriro.flypowersmart.beans.Data;
import com.zalriro.flypowersmart.beans.DayData;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.WeekDataBean;
import com.zalriro.flypowersmart.views.CircleProgressBig;
import com.zalriro.flypowersmart.views.CircleProgressView;
import com.zalriro.flypowersmart.views.CountView;
import com.zalriro.flypowersmart.views.ScrollBarChart;
import com.zalriro.flypowersmart.views.TextViewAnim;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendDirection;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AttackValueFormatter;
import unnamed.AxisValueFormatter;
import unnamed.BleBroadcastListener;
import unnamed.ByteEncoder;
import unnamed.CalorieResponseCallBack;
import unnamed.CalorieValueFormatter;
import unnamed.ChangciNoteHandler;
import unnamed.DateUtils;
import unnamed.DefendValueFormatter;
import unnamed.DensityUtil;
import unnamed.DetailDataLoadTask;
import unnamed.FloatUtils;
import unnamed.HardwareBinder;
import unnamed.HttpHelper;
import unnamed.InfoResponseCallBack;
import unnamed.LeftAxisFormatter;
import unnamed.Logger;
import unnamed.ModeOneClickListener;
import unnamed.ModeThreeClickListener;
import unnamed.ModeTwoClickListener;
import unnamed.ModeZeroClickListener;
import unnamed.NetworkHelper;
import unnamed.NextChangciClickListener;
import unnamed.NextPageClickListener;
import unnamed.NumberUtils;
import unnamed.PageChangeListener;
import unnamed.PopupDismissAnimationListener;
import unnamed.PopupDismissClickListener;
import unnamed.PopupTouchListener2;
import unnamed.PrevPageClickListener;
import unnamed.PreviousChangciClickListener;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.ResourceUtils;
import unnamed.TimeComparator;
import unnamed.ToastUtils;

/**
 * Pager adapter with a fixed four pages. It is also the Bluetooth broadcast listener that collects
 * stroke frames, and the pie chart's selection listener. Helper objects such as the click
 * listeners, the handler and the load task are built with this adapter and reach its private
 * fields through the static accessors further down.
 */
public class ChangciNoteAdapter extends PagerAdapter implements
		BleBroadcastListener, OnChartValueSelectedListener {
	/**
	 * Per-day records for the week. refreshWeekCharts replaces a null value with seven
	 * zero-calorie days, so the chart code never sees null.
	 */
	private WeekDataBean weekData;
	/**
	 * This list and the next two get seven entries each, Monday first, built by fillWeekLists.
	 */
	private List<Integer> attackCounts;
	private List<Integer> defendCounts;
	private List<Integer> calorieCounts;
	private Context context;
	private DayData dayData;
	private CombinedChart weekChart;
	private CombinedChart dayChart;
	/**
	 * Replaced in the constructor with localized Monday-to-Sunday names, which also serve as the x
	 * labels of both line charts.
	 */
	private String[] weekLabels = new String[7];
	private String dateString;
	/**
	 * True until the first device frame of a transfer clears stale records. saveAndUpload sets it
	 * back to true for the next transfer.
	 */
	private boolean firstPacket = true;
	/**
	 * Counts frames in the current transfer for the "received/total" progress text. saveAndUpload
	 * resets it.
	 */
	int receivedPackets = 0;
	/**
	 * Style page chosen by updateBallStats: 0, 1 or 2.
	 */
	public int currentPage = 0;
	/**
	 * Set through setDetailData. When non-null it feeds the scroll chart and makes instantiateItem
	 * and setPrimaryItem post message 0 to uiHandler.
	 */
	private DetailDataBean detailData;
	/**
	 * Stroke records that are split into sessions. Either the loaded data passed to
	 * buildChangCiData or the records built frame by frame in onDataReceived.
	 */
	private DetailDataBean rawDetailData;
	/**
	 * Together with caloriePerUnit this gives a session's calories as battingTimes *
	 * caloriePerUnit / divisor in integer arithmetic.
	 */
	private int divisor = 0;
	private int caloriePerUnit = 0;
	/**
	 * Expected number of sessions. Zero means showChangCi takes the count from the computed list.
	 */
	private int totalChangci;
	private TextViewAnim speedAnimText;
	private TextView radianText;
	private TextView forceText;
	private TextView leftTipText;
	private TextView rightTipText;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private CircleProgressBig bigProgress;
	private ScrollBarChart scrollChart;
	private Animation slideInRight;
	private Animation slideOutRight;
	private Animation slideInLeft;
	private Animation slideOutLeft;
	List<SportMainBean> sportList = new ArrayList<SportMainBean>();
	private TextView titleText;
	private int pagerIndex = 0;
	private TextView totalCountText;
	private TextView indexText;
	private TextView confrontationText;
	private TextView reactionText;
	private TextView enduranceText;
	private TextView explosiveText;
	private CircleProgressView attackProgress;
	private CircleProgressView defendProgress;
	private CountView attackCountView;
	private CountView defendCountView;
	private CircleProgressView calorieProgress;
	private Gson gson;
	private PopupWindow sharePopup;
	private PopupWindow loadingPopup;
	private TextView progressText;
	private CircleProgressView goalProgress;
	private TextView timeText;
	private TextView battingText;
	private TextView durationText;
	private TextView speedText;
	private TextView calorieText;
	private ImageView emptyImage;
	private TextView emptyText;
	private RelativeLayout ballStyleLayout;
	private RelativeLayout ballLayout;
	private RelativeLayout calorieLayout;
	private PieChart pieChart;
	/**
	 * Six slice colours in the same order as piePercents and ballTitles, so a stroke type keeps
	 * its colour even when zero-share slices are skipped.
	 */
	private int[] pieColorArray = { Color.rgb(0xf9, 0xb5, 0x54),
			Color.rgb(0x99, 0xcc, 0x32), Color.rgb(0x4e, 0xa8, 0xcd),
			Color.rgb(0x58, 0xc9, 0x93), Color.rgb(0xf7, 0x8e, 0xb9),
			Color.rgb(0xc2, 0x43, 0x54), };
	private float[] labelOffsets = { -5.0f, -0.2f, -5.0f, -5.0f };

	/**
	 * Sessions built by buildChangCiData. The list is empty when there are fewer than 50 records.
	 */
	private ChangCiBean changCiBean;
	/**
	 * Session on screen, set by showChangCi and read by shareGameRecord. It stays null until a
	 * valid session index is shown.
	 */
	private ChangCiData currentChangCi;
	/**
	 * Flips on every valid pending-upload response, so only every other such response runs
	 * requestMissingPackets.
	 */
	private boolean needUpload = true;

	/**
	 * Compared with the stroke position in showTip to choose a left or right slide.
	 */
	private int pageOffset = 0;
	private List<Float> piePercents;
	private List<Float> pieValues;
	private List<String> pieLabels;
	private List<Integer> pieColors;
	private CalorieBean calorieBean;
	/**
	 * Receives an empty message 0 from instantiateItem and setPrimaryItem whenever detailData is
	 * set.
	 */
	public Handler uiHandler = new ChangciNoteHandler(this);
	/**
	 * Style images. updateBallStats uses indices 0 to 2.
	 */
	private int[] ballImageIds = { R.drawable.ball_page_1, R.drawable.ball_page_2, R.drawable.ball_page_3,
			R.drawable.ball_page_4, };

	/**
	 * Returns -1 for a null or empty list, otherwise the plain sum, e.g. [2.5, 4.0] gives 6.5.
	 */
	public static double sumOf(List<Double> datas){
		if (datas == null || datas.size() == 0)
			return -1;
		else{
			double sum = 0;
			int size = datas.size();
			for (int i = 0; i < size; i++) {
				sum += datas.get(i);
			}
			return sum;
		}
	}
	/**
	 * Returns -1 for a null or empty list, otherwise the sum divided by the size. For example [60,
	 * 80] gives 70. buildChangCiData relies on the -1 when a session has no type-4 strokes.
	 */
	public static double averageOf(List<Double> datas) {
		if (datas == null || datas.size() == 0)
			return -1;
		else {
			int size = datas.size();
			double sum = sumOf(datas);
			return sum/size;
		}
	}

	/**
	 * Static accessor that takes the adapter as an argument. The other static accessors below
	 * follow the same pattern.
	 */
	public static int getPageOffset(ChangciNoteAdapter adapter) {
		return adapter.pageOffset;
	}

	/**
	 * Top value for the attack/defend chart axes: the largest count in either list plus 100.
	 */
	private float maxWithMargin(List<Integer> list1, List<Integer> list2) {
		return maxValueOf(list1, list2);
	}

	private float maxCalorie(List<DayData> list) {
		return maxCalorieValue(list);
	}

	/**
	 * Largest calorieNum in the list plus 100, so the highest point sits below the axis top. For
	 * example, days of 120 and 320 give 420; an empty list gives 100.
	 */
	private float maxCalorieValue(List<DayData> list) {
		float max = 0;

		for (int i = 0; i < list.size(); i++) {

			if (max <= list.get(i).calorieNum) {
				max = list.get(i).calorieNum;
			}
		}
		return max + 100;
	}

	/**
	 * Scans both lists for the largest value and adds 100. For example, attack [5, 30] and defend
	 * [12] give 130; two empty lists give 100.
	 */
	private float maxValueOf(List<Integer> list1, List<Integer> list2) {
		float max = 0;
		for (int i = 0; i < list1.size(); i++) {

			if (max <= list1.get(i)) {
				max = list1.get(i);
			}
		}

		for (int i = 0; i < list2.size(); i++) {

			if (max <= list2.get(i)) {
				max = list2.get(i);
			}
		}

		return max + 100;
	}

	/**
	 * Position of the first record whose dayInWeek equals i, or -1 if no record matches.
	 * fillWeekLists turns -1 into a zero entry.
	 */
	private int indexOfDay(int i, List<DayData> dayData) {
		int x = -1;
		for (int j = 0; j < dayData.size(); j++) {
			if (dayData.get(j).dayInWeek == i) {
				x = j;
				return x;
			}
		}
		return x;
	}

	/**
	 * Stores the day's inputs and pulls the shared sport list from the application, then builds
	 * the localized weekday labels before starting the detail load for dateString.
	 */
	public ChangciNoteAdapter(Context context, DayData dayData,
			WeekDataBean weekData, String dateString, int divisor,
			int caloriePerUnit, int totalChangci) {
		super();
		this.context = context;
		this.weekData = weekData;
		this.dayData = dayData;
		this.dateString = dateString;
		this.sportList = MyApplication.getInstance().getSportList();
		this.divisor = divisor;
		this.caloriePerUnit = caloriePerUnit;
		this.totalChangci = totalChangci;

		// Registration happens only when a connection object exists at construction. Without it,
		// no device frames reach onBroadcastHandled.
		if (MyApplication.getInstance().connection != null)
			MyApplication.getInstance().connection.addListener(this);

		this.weekLabels = new String[] {
				ResourceUtils.getString(this.context, R.string.week_mon),
				ResourceUtils.getString(this.context, R.string.week_tue),
				ResourceUtils.getString(this.context, R.string.week_wed),
				ResourceUtils.getString(this.context, R.string.week_thu),
				ResourceUtils.getString(this.context, R.string.week_fri),
				ResourceUtils.getString(this.context, R.string.week_sat),
				ResourceUtils.getString(this.context, R.string.week_sun) };
		// Must run in the constructor because fetchDetail also creates the Gson that saveAndUpload
		// later uses.
		fetchDetail(dateString);
	}

	/**
	 * Clears any earlier raw records before the asynchronous load, so records from a previous date
	 * are not mixed with the new ones.
	 */
	private void fetchDetail(String dateString) {

		gson = new Gson();
		if (rawDetailData != null)
			rawDetailData.Data.clear();

		new DetailDataLoadTask(this).execute(dateString);
	}

	/**
	 * Posts a request for the week's and the all-time calorie totals; CalorieResponseCallBack
	 * handles the reply.
	 */
	private void requestWeekData() {

		HttpHelper.postJson("http://appserv.example/SportController/getWeekAndTotalCaroline",
				new CalorieResponseCallBack(this));
	}

	/**
	 * Scans sequence numbers 0 to totalCount-1 for ones not yet received. If any are missing, it
	 * enters resend mode and asks the device for the first missing one. If none are missing, it
	 * ends the transfer with saveAndUpload. For example, totalCount 5 with {0, 1, 3} received
	 * gives missing [2, 4], and sequence 2 is requested with a count of 1.
	 */
	private void requestMissingPackets() {
		missingSeqs.clear();
		if ((receivedSeqs.size() < totalCount)) {
			waitingPending = true;
			for (int i = 0; i < totalCount; i++) {
				if (!receivedSeqs.contains(i))
					missingSeqs.add(i);
			}
			// pendingCount is sent as the command byte. The sequence and the count are each
			// encoded to two bytes by ByteEncoder.
			sendCommand((byte) pendingCount,
					ByteEncoder.encode(missingSeqs.get(0).intValue()),
					ByteEncoder.encode(1));
		} else {
			waitingPending = false;
			saveAndUpload();
		}
	}

	/**
	 * Starts the calorie request, then fills page 1 from dayData or zeros and draws the weekly
	 * chart. Page 1 must already be bound, because the progress and count views are used directly.
	 */
	private void refreshWeekCharts() {
		requestWeekData();
		if (dayData != null){
			this.calorieProgress.setText(dayData.calorieNum + "");
			// Shown as a percentage of 500 using integer division. For example, 250 calories gives
			// 50 and 333 gives 66.
			this.calorieProgress.setValueAnimated(dayData.calorieNum * 100
					/ 500);
		}else{
			this.attackCountView.setCount(0);
			this.defendCountView.setCount(0);
			this.calorieProgress.setText("0");
			this.calorieProgress.setValue(0);
		}
		
		// Seven zero days keep setupWeekChart's maxCalorie working when no week data came in.
		if(weekData == null){
			weekData = new WeekDataBean();
			List<DayData> emptyWeekData = new ArrayList<DayData>();
			for (int i = 0; i < 7; i++) {
				DayData temp = new DayData();
				temp.calorieNum = 0;
				emptyWeekData.add(temp);
			}
			weekData.dayData = emptyWeekData;
		}
		fillWeekLists();
		setupWeekChart(this.weekChart);
	}

	/**
	 * Rebuilds the three weekly lists from scratch, so repeated calls never append to old values.
	 */
	private void fillWeekLists() {
		attackCounts = new ArrayList<Integer>();
		defendCounts = new ArrayList<Integer>();
		calorieCounts = new ArrayList<Integer>();
		// Seven zeros per list keep every chart at seven points even without data.
		if (weekData == null) {
			for (int i = 0; i < 7; i++) {
				attackCounts.add(0);
				defendCounts.add(0);
				calorieCounts.add(0);
			}
			return;
		}
		// days run from Monday (2) to Sunday (1)
		for (int i = 2; i <= 8; i++) {
			// Together with the reset at the bottom of the loop, this walks 2 through 7 and then
			// 1. After 1 is handled, i becomes 8 and the loop's ++ ends it, giving exactly seven
			// entries in label order.
			if (i == 8) {
				i = 1;
			}
			int index = indexOfDay(i, weekData.dayData);
			// A weekday with no record gets zeros, so list positions always line up with
			// weekLabels.
			if (index == -1) {
				attackCounts.add(0);
				defendCounts.add(0);
				calorieCounts.add(0);
			} else {
				attackCounts.add(weekData.dayData.get(index).attackNum);
				defendCounts.add(weekData.dayData.get(index).defendNum);
				calorieCounts.add(weekData.dayData.get(index).calorieNum);
			}
			if (i == 1) {
				i = 8;
			}
		}
	}

	/**
	 * Sorts the records by time and cuts them into sessions wherever consecutive parsed times
	 * differ by more than 120. It keeps only sessions of 50 or more strokes and derives each
	 * session's counts, duration, calories and four goal scores clamped to 40..100. The result
	 * replaces changCiBean.
	 */
	private void buildChangCiData(DetailDataBean detailData) {
		rawDetailData = detailData;
		// With fewer than 50 records no session can reach the minimum, so an empty list is
		// produced without parsing anything.
		if (rawDetailData == null || (rawDetailData != null && rawDetailData.Data.size() < 50)) {
			changCiBean = new ChangCiBean();
			changCiBean.dataList = new ArrayList<ChangCiData>();
			return;
		}
		// Sorting comes first because gaps are measured between neighbours. Unsorted records would
		// open sessions at random points.
		Collections.sort(rawDetailData.Data, new TimeComparator(this));
		changCiBean = new ChangCiBean();
		changCiBean.dataList = new ArrayList<ChangCiData>();
		changCiBean.date = rawDetailData.Date;
		List<Data> subList = new ArrayList<Data>();
		int maxSpeed = 0;
		// Zero marks "no previous record"; the first record sets it to its own time, so its gap is
		// 0.
		long lastTime = 0;
		for (int i = 0; i < rawDetailData.Data.size(); i++) {
			Data item = rawDetailData.Data.get(i);
			LogUtils.w(i+"=========i============"+item.Time);
			// A record is added before its gap is checked. When it turns out to open a new
			// session, it is removed from the old one below and re-added after the reset.
			subList.add(item);
			if (lastTime == 0) {
				lastTime = DateUtils.parseTime(item.Time);
			}
			// the stroke after a gap opens the next session, so it counts there, not here
			if (maxSpeed < Integer.parseInt(item.Speed) && DateUtils.parseTime(item.Time) - lastTime <= 120) {
				maxSpeed = Integer.parseInt(item.Speed);
			}
			// a gap of more than 120 between two strokes ends a session
			if (DateUtils.parseTime(item.Time) - lastTime > 120
					|| i == rawDetailData.Data.size() - 1) {
				// A run shorter than 50 strokes is dropped, but the list is still reset below so
				// its strokes never join the next session.
				if (subList.size() >= 50) {
					if (i != rawDetailData.Data.size() - 1) {
						subList.remove(subList.size() - 1);
					}
					ChangCiData changCiData = new ChangCiData();
					changCiData.battingTimes = subList.size();
					changCiData.maxSpeed = maxSpeed;
					changCiData.startTime = DateUtils.parseTime(subList.get(0).Time);
					changCiData.endTime = DateUtils.parseTime(subList.get(subList.size()-1).Time);
					changCiData.duration = changCiData.endTime - changCiData.startTime;
					LogUtils.w(changCiData.endTime+"======起始终止时间========================="+changCiData.startTime);
					LogUtils.w("=========时间============="+changCiData.duration);
					// Maximum speed scaled and clamped. For example, 180 / 2.4 = 75; 300 would
					// give 125 and clamp to 100.
					changCiData.explosiveGoal = clampGoal(
							(int) (maxSpeed / 2.4f));
					// Strokes per unit of duration times 500. For example, 60 strokes over 600
					// gives 50. A zero duration divides to infinity, which casts to the largest
					// int and clamps to 100.
					changCiData.confrontationGoal = clampGoal(
							(int) (500 * ((float) subList.size() / changCiData.duration)));
					List<Double> responseGoalDatas = new ArrayList<Double>();
					List<Double> enduranceGoalDatas = new ArrayList<Double>();
					// Every stroke's speed feeds the reaction average. Only type "4" strokes feed
					// the endurance average, as force / 10. Types "4" to "9" each increase one
					// counter; any other type only adds its speed.
					for (int j = 0; j < subList.size(); j++) {
						responseGoalDatas.add(Double.valueOf(subList.get(j).Speed));
						if (subList.get(j).Type.equalsIgnoreCase("4")) {
							enduranceGoalDatas.add(Double.parseDouble(subList
									.get(j).Force) / 10);
							changCiData.koushaNum++;
						} else if (subList.get(j).Type.equalsIgnoreCase("5")) {
							changCiData.pingdangNum++;
						} else if (subList.get(j).Type.equalsIgnoreCase("6")) {
							changCiData.tiaoqiuNum++;
						} else if (subList.get(j).Type.equalsIgnoreCase("7")) {
							changCiData.gaoyuanNum++;
						} else if (subList.get(j).Type.equalsIgnoreCase("8")) {
							changCiData.pingchouNum++;
						} else if (subList.get(j).Type.equalsIgnoreCase("9")) {
							changCiData.cuoqiuNum++;
						}
					}
					// Integer arithmetic truncates. For example, 123 strokes with caloriePerUnit 5
					// and divisor 2 gives 615 / 2 = 307.
					changCiData.calorie = changCiData.battingTimes * caloriePerUnit / divisor;
					// 6 * average type-4 force + 10. For example, an average of 12 gives 82. With
					// no type-4 strokes, averageOf returns -1, giving 4, which clamps to 40.
					changCiData.enduranceGoal = clampGoal(
							(int) (6 * averageOf(enduranceGoalDatas) + 10));
					// Average speed minus 40. For example, an average of 110 gives 70.
					changCiData.reactionGoal = clampGoal(
							(int) (averageOf(responseGoalDatas) - 40));
					// Mean of the four clamped scores, truncated. For example, 75 + 50 + 70 + 82 =
					// 277, times 0.25 is 69.25, so 69.
					changCiData.goal = (int) (0.25 * (changCiData.explosiveGoal
							+ changCiData.confrontationGoal
							+ changCiData.reactionGoal + changCiData.enduranceGoal));
					changCiData.timeList = new ArrayList<Long>();
					for (int j = 0; j < subList.size(); j++) {
						changCiData.timeList.add(DateUtils.parseTime(subList.get(j).Time));
					}
					changCiBean.dataList.add(changCiData);
				}
				// The record that opened the gap starts the next session, and its speed is that
				// session's starting maximum.
				subList.clear();
				maxSpeed = Integer.parseInt(item.Speed);
				subList.add(item);
			}
			// Updated for every record, so each gap is measured to the immediately preceding
			// record.
			lastTime = DateUtils.parseTime(item.Time);
		}
	}

	/**
	 * Limits a score to 40..100. For example, 25 becomes 40, 130 becomes 100 and 64 stays 64.
	 */
	private int clampGoal(int goal) {
		if (goal < 40) {
			goal = 40;
		} else if (goal > 100) {
			goal = 100;
		}
		return goal;
	}

	/**
	 * First reconciles totalChangci with the computed sessions, then fills page 2 with the session
	 * at index. An index outside the list only sets both counters to "0" and leaves the other
	 * fields as they were. Page 2 must be bound before this runs.
	 */
	private void showChangCi(int index) {
		// Zero means no expected count, so the computed number of sessions is used.
		if (totalChangci == 0 && changCiBean.dataList.size() > 0) {
			changciCount = totalChangci = changCiBean.dataList.size();
		} else if (totalChangci != 0 && totalChangci < changCiBean.dataList.size()) {
			// Extra sessions are removed from the front. Because the list is in time order, the
			// latest ones are kept. For example, 5 computed against 3 expected drops the 2
			// earliest.
			int surplus = changCiBean.dataList.size() - totalChangci;
			for (int i = 0; i < surplus; i++) {
				changCiBean.dataList.remove(0);
			}
		} else if (totalChangci != 0 && totalChangci > changCiBean.dataList.size()) {
			totalChangci = changCiBean.dataList.size();
		}
		changciCount = totalChangci;
		if (index <= changCiBean.dataList.size() - 1 && index >= 0) {
			indexText.setText(Integer.toString(index + 1));
			totalCountText.setText(Integer.toString(totalChangci));
			Logger.d("CHANG", "i=" + index + ";changciNum=" + totalChangci);
			currentChangCi = changCiBean.dataList.get(index);
			goalProgress.setValueAnimated(currentChangCi.goal);
			// DateUtils.shouldHideTime decides from the start time whether the time row is hidden;
			// INVISIBLE keeps its space in the layout.
			if (DateUtils.shouldHideTime(currentChangCi.startTime)) {
				timeLayout.setVisibility(View.INVISIBLE);
			} else {
				timeLayout.setVisibility(View.VISIBLE);
				timeText.setText(dateString + "   " + DateUtils.formatTime(currentChangCi.startTime));
			}
			battingText.setText(currentChangCi.battingTimes + "");
			durationText.setText(DateUtils.formatDuration(currentChangCi.duration, false));
			speedText.setText(currentChangCi.maxSpeed + "");
			calorieText.setText(currentChangCi.calorie + "");
			explosiveText.setText(Integer.toString(currentChangCi.explosiveGoal));
			enduranceText.setText(Integer.toString(currentChangCi.enduranceGoal));
			reactionText.setText(Integer.toString(currentChangCi.reactionGoal));
			confrontationText.setText(Integer.toString(currentChangCi.confrontationGoal));
		} else {
			indexText.setText("0");
			totalCountText.setText("0");
		}
	}
	
	/**
	 * Configures the weekly calorie chart: one cubic line from calorieCounts, no legend, and
	 * transparent value text. The two y axes share the same top and label count so their grid
	 * lines coincide, and only the left axis shows labels. It needs weekData.dayData to be
	 * non-null, which refreshWeekCharts ensures.
	 */
	private void setupWeekChart(CombinedChart chart) {
		chart.setDescription("");
		chart.setNoDataTextDescription(ResourceUtils.getString(
				this.context, R.string.chart_no_data));
		chart.setHighlightEnabled(true);
		chart.setTouchEnabled(true);
		chart.setDragDecelerationFrictionCoef(0.9f);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(false);
		chart.setDrawGridBackground(false);
		chart.setHighlightPerDragEnabled(true);
		chart.setPinchZoom(true);
		chart.setBackgroundColor(Color.TRANSPARENT);
		chart.animateX(1500);

		Legend l = chart.getLegend();
		l.setEnabled(false);

		XAxis xAxis = chart.getXAxis();

		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);
		xAxis.setPosition(XAxisPosition.BOTTOM);

		CombinedData data = new CombinedData(weekLabels);
		data.setValueTextColor(Color.TRANSPARENT);
		data.setData(buildCalorieLines());

		chart.setData(data);
		YAxis leftAxis = chart.getAxisLeft();
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setXOffset(5f);
		rightAxis.setTextColor(Color.TRANSPARENT);
		rightAxis.setAxisLineColor(Color.TRANSPARENT);
		rightAxis.setAxisLineWidth(0);

		// The top is the week's largest calorie value plus 100. The left axis below uses the same
		// value.
		rightAxis.setAxisMaxValue(maxCalorie(weekData.dayData));
		rightAxis.setLabelCount(6);
		rightAxis.setAxisMinValue(0);
		// The custom minimum is reset right after being set, so the zero baseline comes from
		// setStartAtZero.
		rightAxis.resetAxisMinValue();
		rightAxis.setStartAtZero(true);

		rightAxis.setDrawGridLines(true);

		leftAxis.setTextColor(Color.WHITE);
		leftAxis.setAxisLineColor(Color.TRANSPARENT);
		leftAxis.setAxisMaxValue(maxCalorie(weekData.dayData));
		leftAxis.setLabelCount(6);
		leftAxis.setAxisMinValue(0);
		leftAxis.resetAxisMinValue();
		leftAxis.setStartAtZero(true);
		leftAxis.setDrawGridLines(true);
		leftAxis.setAxisLineWidth(0);
		leftAxis.setXOffset(0f);
		leftAxis.setValueFormatter(new AxisValueFormatter(this));
		
	}
	
	/**
	 * Sets the pie up as a ring with percent values and a starting rotation of 180 degrees, then
	 * fills one slice per entry in pieValues. loadBallTypes must have built the pie lists before
	 * this runs.
	 */
	private void setupPieChart(PieChart chart) {
		chart.setUsePercentValues(true);
		chart.setDescription("");
		chart.setDragDecelerationFrictionCoef(0.95f);
		chart.setDrawHoleEnabled(true);
		chart.setHoleColorTransparent(true);

		chart.setHoleRadius(65f);
		chart.setTransparentCircleRadius(70f);
		chart.setTransparentCircleColor(Color.parseColor("#7F000000"));
		chart.setDrawCenterText(true);
		chart.setRotationAngle(180);
		
		chart.setRotationEnabled(true);
		
		// Selecting a slice calls onValueSelected, whose body is empty.
		chart.setOnChartValueSelectedListener(this);
		fillPieChart(pieValues.size());

		Legend l = chart.getLegend();
		l.setEnabled(false);
		chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
	}

	/**
	 * Configures the daily attack/defend chart as two cubic lines with a white legend below on the
	 * right. Both y axes top out at the larger of the two lists plus 100.
	 */
	private void setupBarChart(CombinedChart chart) {
		chart.setDescription("");
		chart.setNoDataTextDescription(ResourceUtils.getString(
				this.context, R.string.chart_no_data));
		chart.setHighlightEnabled(true);
		chart.setTouchEnabled(true);
		chart.setDragDecelerationFrictionCoef(0.9f);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(false);
		chart.setDrawGridBackground(false);
		chart.setHighlightPerDragEnabled(true);
		chart.setPinchZoom(true);
		chart.setBackgroundColor(Color.TRANSPARENT);
		chart.animateX(1500);

		Legend l = chart.getLegend();
		l.setForm(LegendForm.LINE);
		l.setTextSize(9f);
		l.setTextColor(Color.WHITE);
		l.setDirection(LegendDirection.LEFT_TO_RIGHT);
		l.setPosition(LegendPosition.BELOW_CHART_RIGHT);
		l.setXEntrySpace(30f);
		l.setYEntrySpace(20f);
		l.setYOffset(180f);

		XAxis xAxis = chart.getXAxis();

		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);
		xAxis.setPosition(XAxisPosition.BOTTOM);

		CombinedData data = new CombinedData(weekLabels);
		data.setValueTextColor(Color.WHITE);
		data.setData(buildAttackLines());

		chart.setData(data);
		YAxis leftAxis = chart.getAxisLeft();
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setXOffset(5f);
		rightAxis.setTextColor(Color.TRANSPARENT);
		rightAxis.setAxisLineColor(Color.TRANSPARENT);
		rightAxis.setAxisLineWidth(0);

		rightAxis.setAxisMaxValue(maxWithMargin(attackCounts, defendCounts));
		rightAxis.setLabelCount(6);
		rightAxis.setAxisMinValue(0);
		rightAxis.resetAxisMinValue();
		rightAxis.setStartAtZero(true);
		rightAxis.setDrawGridLines(true);

		leftAxis.setTextColor(Color.WHITE);
		leftAxis.setAxisLineColor(Color.TRANSPARENT);
		leftAxis.setAxisMaxValue(maxWithMargin(attackCounts, defendCounts));
		leftAxis.setLabelCount(6);
		leftAxis.setAxisMinValue(0);
		leftAxis.resetAxisMinValue();
		leftAxis.setStartAtZero(true);
		leftAxis.setDrawGridLines(true);
		leftAxis.setAxisLineWidth(0);
		leftAxis.setXOffset(0f);
		leftAxis.setValueFormatter(new LeftAxisFormatter(this));
		 
	}

	/**
	 * Builds two line sets, attack and defend, with x positions 0 to 6 as strings. Entry i takes
	 * the count for weekday i, so both lists must have been filled by fillWeekLists. Each set has
	 * its own colour and value formatter.
	 */
	private LineData buildAttackLines() {
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < weekLabels.length; i++)
			xVals.add((i) + "");

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		if (yVals1.size() != 0)
			yVals1.clear();

		for (int i = 0; i < attackCounts.size(); i++) {
			yVals1.add(new Entry(attackCounts.get(i), i));
		}

		LineDataSet set1 = new LineDataSet(yVals1,
				context.getString(R.string.chart_attack));
		set1.setAxisDependency(AxisDependency.LEFT);
		set1.setColor(Color.rgb(255, 96, 0));
		set1.setCircleColor(Color.rgb(255, 155, 55));
		set1.setLineWidth(2f);
		set1.setCircleSize(5f);
		set1.setFillAlpha(50);
		set1.setFillColor(Color.rgb(255, 96, 0));
		set1.setHighLightColor(Color.rgb(255, 96, 0));
		set1.setDrawCircleHole(true);
		set1.setDrawFilled(true);
		set1.setDrawCubic(true);
		set1.setDrawValues(true);
		set1.setValueFormatter(new AttackValueFormatter(this));

		ArrayList<Entry> yVals2 = new ArrayList<Entry>();
		if (yVals2.size() != 0)
			yVals2.clear();
		for (int i = 0; i < defendCounts.size(); i++) {
			yVals2.add(new Entry(defendCounts.get(i), i));
		}
		LineDataSet set2 = new LineDataSet(yVals2,
				context.getString(R.string.chart_defend));

		set2.setAxisDependency(AxisDependency.LEFT);
		set2.setColor(Color.rgb(77, 169, 205));
		set2.setCircleColor(Color.rgb(255, 155, 55));
		set2.setLineWidth(2f);
		set2.setCircleSize(5f);
		set2.setFillAlpha(50);
		set2.setFillColor(Color.rgb(77, 169, 205));
		set2.setHighLightColor(Color.rgb(77, 169, 205));
		set2.setDrawCircleHole(true);
		set2.setDrawFilled(true);
		set2.setDrawCubic(true);
		set2.setDrawValues(true);
		set2.setValueFormatter(new DefendValueFormatter(this));

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(set1);
		sets.add(set2);
		LineData data = new LineData(xVals, sets);
		data.setValueTextColor(Color.WHITE);
		data.setValueTextSize(9f);

		return data;
	}

	/**
	 * Builds the single calorie line. Its label is empty because the weekly chart's legend is
	 * disabled.
	 */
	private LineData buildCalorieLines() {
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < weekLabels.length; i++)
			xVals.add((i) + "");

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		if (yVals1.size() != 0)
			yVals1.clear();

		for (int i = 0; i < calorieCounts.size(); i++) {
			yVals1.add(new Entry(calorieCounts.get(i), i));
		}

		LineDataSet set1 = new LineDataSet(yVals1, "");
		set1.setAxisDependency(AxisDependency.LEFT);
		set1.setColor(Color.rgb(255, 96, 0));
		set1.setCircleColor(Color.rgb(255, 155, 55));
		set1.setLineWidth(2f);
		set1.setCircleSize(5f);
		set1.setFillAlpha(50);
		set1.setFillColor(Color.rgb(255, 96, 0));
		set1.setHighLightColor(Color.rgb(255, 96, 0));
		set1.setDrawCircleHole(true);
		set1.setDrawFilled(true);
		set1.setDrawCubic(true);
		set1.setDrawValues(true);
		set1.setValueFormatter(new CalorieValueFormatter(this));

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(set1);
		LineData data = new LineData(xVals, sets);
		data.setValueTextColor(Color.WHITE);
		data.setValueTextSize(9f);

		return data;
	}
	
	/**
	 * Swaps the two tip views: the first one in the list slides out, and the second gets the new
	 * stroke name with its icon above and slides in. Reversing the list afterwards makes the
	 * visible view first for the next call. A position at or below pageOffset uses the left-side
	 * animations. Needs bindPageOneViews to have filled the list and loaded the animations.
	 */
	private void showTip(int detailsPosition, String typeName,
			Drawable drawable) {
		Animation in = null;
		Animation out = null;
		LogUtils.w(typeName);
		if (detailsPosition <= pageOffset){
			LogUtils.w("left");
			in = slideInLeft;
			out = slideOutLeft;
		} else {
			LogUtils.w("right");
			in = slideInRight;
			out = slideOutRight;
		}

		indicatorTexts.get(0).startAnimation(out);
		indicatorTexts.get(0).setVisibility(View.INVISIBLE);
		indicatorTexts.get(1).setVisibility(View.VISIBLE);
		indicatorTexts.get(1).setText(typeName);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		indicatorTexts.get(1).setCompoundDrawables(null, drawable, null, null);
		indicatorTexts.get(1).startAnimation(in);
		Collections.reverse(indicatorTexts);

	}

	/**
	 * Shows one stroke record from rawDetailData on page 1. Speed goes to the animated number and
	 * the big dial, force is shown divided by 10 in integer arithmetic (for example, "125" shows
	 * 12), and the type selects an icon and a name. Unknown types reuse the pair used for type 5.
	 */
	public void updateDetailItem(int position) {
		Data data = rawDetailData.Data.get(position);
		speedAnimText.setNumber(NumberUtils.parseInt(data.Speed));
		bigProgress.setCurrentCount(NumberUtils.parseInt(data.Speed));
		radianText.setText(data.Radian);
		forceText.setText("" + NumberUtils.parseInt(data.Force) / 10);
		LogUtils.w(data.Type);
		String typeName;
		Drawable drawable;
		switch (NumberUtils.parseInt(data.Type)) {
		case 4:
			drawable = context.getResources().getDrawable(R.drawable.detail_drive);
			typeName = ResourceUtils.getString(context, R.string.stroke_smash);
			break;
		case 5:
			drawable = context.getResources().getDrawable(R.drawable.detail_cut);
			typeName = ResourceUtils.getString(context, R.string.stroke_parry);
			break;
		case 6:
			drawable = context.getResources().getDrawable(R.drawable.detail_smash);
			typeName = ResourceUtils.getString(context, R.string.stroke_pick);
			break;
		case 7:
			drawable = context.getResources().getDrawable(R.drawable.detail_high_far);
			typeName = ResourceUtils.getString(context, R.string.stroke_high_far);
			break;
		case 8:
			drawable = context.getResources().getDrawable(R.drawable.detail_pick);
			typeName = ResourceUtils.getString(context, R.string.stroke_drive);
			break;
		case 9:
			drawable = context.getResources().getDrawable(R.drawable.detail_parry);
			typeName = ResourceUtils.getString(context, R.string.stroke_cut);
			break;
		default:
			typeName = ResourceUtils.getString(context, R.string.stroke_parry);
			drawable = context.getResources().getDrawable(R.drawable.detail_cut);
			break;
		}
		showTip(position, typeName, drawable);
	}

	/**
	 * Six stroke names in the same order as piePercents, so a slice index selects its label.
	 */
	private String[] ballTitles;
	/**
	 * Four HTML snippets. updateBallStats shows one of the first three; the isChinaCountry flag
	 * selects which layout is built.
	 */
	private String[] ballDescriptions;

	private LinearLayout timeLayout;

	private LinearLayout speedLayout;

	private LinearLayout statLayout;

	private LinearLayout typeLayout;

	private LinearLayout shareBallLayout;

	/**
	 * The two tip views; showTip reverses their order after each swap.
	 */
	private List<TextView> indicatorTexts = new ArrayList<TextView>();
	
	/**
	 * Builds the stroke names and style texts, then either fills the pie and style figures from
	 * dayData or plays the empty-state animation. In both cases it redraws the attack/defend
	 * chart. Page 3 must be bound first.
	 */
	private void loadBallTypes() {
		ballTitles = new String[] {
				ResourceUtils.getString(this.context, R.string.stroke_parry),
				ResourceUtils.getString(this.context, R.string.stroke_pick),
				ResourceUtils.getString(this.context, R.string.stroke_high_far),
				ResourceUtils.getString(this.context, R.string.stroke_smash),
				ResourceUtils.getString(this.context, R.string.stroke_drive),
				ResourceUtils.getString(this.context, R.string.stroke_cut) };
		if (!MyApplication.getInstance().isChinaCountry) {
			ballDescriptions = new String[] {
					"<font color='white'>&nbsp;&nbsp;" + ResourceUtils.getString(this.context, R.string.forecast_your_style) + "</font><br/>"
							+ "<font color='#DD8324'>"
							+ ResourceUtils.getString(this.context,
									R.string.forecast_attack) + "</font>",
					"<font color='white'>&nbsp;&nbsp;" + ResourceUtils.getString(this.context, R.string.forecast_your_style) + "</font><br/>"
							+ "<font color='#DD8324'>"
							+ ResourceUtils.getString(this.context,
									R.string.forecast_defence) + "</font>",
					"<font color='white'>&nbsp;&nbsp;" + ResourceUtils.getString(this.context, R.string.forecast_your_style) + "</font><br/>"
							+ "<font color='#DD8324'>"
							+ ResourceUtils.getString(this.context,
									R.string.forecast_balanced) + "</font>",
					"<font color='#DD8324'>" + ResourceUtils.getString(this.context, R.string.forecast_keep_going) + "</font>" };
		} else {
			ballDescriptions = new String[] {
					"<font color='white'>" + ResourceUtils.getString(this.context, R.string.forecast_your_style) + "</font><br/>"
							+ "<font color='white'>&nbsp;&nbsp;" + ResourceUtils.getString(this.context, R.string.forecast_best_stroke) + "</font>"
							+ "<font color='#DD8324'>"
							+ ResourceUtils.getString(this.context,
									R.string.forecast_attack) + "</font>",
					"<font color='white'>" + ResourceUtils.getString(this.context, R.string.forecast_your_style) + "</font><br/>"
							+ "<font color='white'>&nbsp;&nbsp;" + ResourceUtils.getString(this.context, R.string.forecast_best_stroke) + "</font>"
							+ "<font color='#DD8324'>"
							+ ResourceUtils.getString(this.context,
									R.string.forecast_defence) + "</font>",
					"<font color='white'>" + ResourceUtils.getString(this.context, R.string.forecast_your_style) + "</font><br/>"
							+ "<font color='#DD8324'>&nbsp;&nbsp;"
							+ ResourceUtils.getString(this.context,
									R.string.forecast_balanced) + "</font>",
					"<font color='#DD8324'>" + ResourceUtils.getString(this.context, R.string.forecast_keep_going) + "</font>" };
		}
		if (dayData != null) {
			piePercents = new ArrayList<Float>();
			pieValues = new ArrayList<Float>();
			pieLabels = new ArrayList<String>();
			pieColors = new ArrayList<Integer>();
			// Total of the six stroke types. Each share below is its count divided by this total.
			int sum = dayData.gaoQiuNum + dayData.shaQiuNum + dayData.tiaoQiuNum
					+ dayData.pingChouNum + dayData.pingDangNum + dayData.cuoiuNum;
			// The order here (pingDang, tiaoQiu, gaoQiu, shaQiu, pingChou, cuoiu) must match
			// ballTitles and pieColorArray.
			piePercents.add(dayData.pingDangNum/(float)sum);
			piePercents.add(dayData.tiaoQiuNum/(float)sum);
			piePercents.add(dayData.gaoQiuNum/(float)sum);
			piePercents.add(dayData.shaQiuNum/(float)sum);
			piePercents.add(dayData.pingChouNum/(float)sum);
			piePercents.add(dayData.cuoiuNum/(float)sum);
			
			shaQiuCount = dayData.shaQiuNum;
			tiaoQiuCount = dayData.tiaoQiuNum;
			// Zero shares get no slice, and shares under 5% get a blank label. For example, [0.5,
			// 0.3, 0, 0.17, 0.03, 0] gives four slices with colours 0, 1, 3 and 4, and the 0.03
			// slice is unlabeled.
			for (int i = 0; i < piePercents.size(); i++) {
				if (piePercents.get(i) == 0){
					continue;
				}
				pieValues.add(piePercents.get(i));
				if (piePercents.get(i) < 0.05f){
					pieLabels.add("");
				} else {
					pieLabels.add(ballTitles[i]);					
				}
				pieColors.add(pieColorArray[i]);
			}
			setupPieChart(pieChart);
			updateBallStats(sum);
		} else {
			// Without day data the pie is hidden and the empty image fades and grows in around its
			// centre over 2500 ms.
			AnimationSet as = new AnimationSet(context, null);
			// 添加透明度变化
			AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
			aa.setDuration(2500);
			aa.setFillAfter(true);
			// 添加缩放
			ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			sa.setDuration(2500);
			sa.setFillAfter(true);
			as.addAnimation(aa);
			as.addAnimation(sa);
			ballImage.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
			pieChart.setVisibility(View.INVISIBLE);
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.startAnimation(as);
		}
		// Runs for both branches, so the daily chart is redrawn even when there is no day data.
		fillWeekLists();
		setupBarChart(dayChart);
	}

	/**
	 * Works out the smash (shaQiu) and tiaoQiu shares of sum, rounded to two places; both are 0
	 * when attack plus defend is zero. It then picks a style. Both zero shows the empty image;
	 * only smash gives style 0 and only tiaoQiu gives style 1. When both are present, smash larger
	 * gives 0, smash under half of tiaoQiu gives 1, and anything else gives 2. For example, 0.30
	 * against 0.45 gives 2, and 0.20 against 0.50 gives 1.
	 */
	private void updateBallStats(int sum) {
		float attackNum = dayData.attackNum;
		float defendNum = dayData.defendNum;
		float shaQiuPercent = 0;
		float tiaoQiuPercent = 0;
		if (dayData.attackNum + dayData.defendNum == 0){
			shaQiuPercent = 0;
			tiaoQiuPercent = 0;
		} else {
			shaQiuPercent = FloatUtils.round((float) dayData.shaQiuNum / sum, 2);
			tiaoQiuPercent = FloatUtils.round((float) dayData.tiaoQiuNum / sum, 2);
		}
		AnimationSet as = new AnimationSet(context, null);
		// 添加透明度变化
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(2500);
		aa.setFillAfter(true);
		// 添加缩放
		ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(2500);
		sa.setFillAfter(true);
		as.addAnimation(aa);
		as.addAnimation(sa);
		if (shaQiuPercent == 0 && tiaoQiuPercent == 0){
			ballImage.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
			pieChart.setVisibility(View.INVISIBLE);
			emptyImage.setVisibility(View.VISIBLE);
			emptyImage.startAnimation(as);
		} else if (tiaoQiuPercent == 0){
			ballImage.setBackgroundResource(ballImageIds[0]);
			emptyText.setText(Html.fromHtml(ballDescriptions[0]));
			ballLayout.startAnimation(as);
			currentPage = 0;
		} else if (shaQiuPercent == 0){
			ballImage.setBackgroundResource(ballImageIds[1]);
			emptyText.setText(Html.fromHtml(ballDescriptions[1]));
			ballLayout.startAnimation(as);
			currentPage = 1;
		}
		else if (shaQiuPercent > tiaoQiuPercent){
			ballImage.setBackgroundResource(ballImageIds[0]);
			emptyText.setText(Html.fromHtml(ballDescriptions[0]));
			ballLayout.startAnimation(as);
			currentPage = 0;
		} else if (shaQiuPercent < tiaoQiuPercent * 0.5) {
			ballImage.setBackgroundResource(ballImageIds[1]);
			emptyText.setText(Html.fromHtml(ballDescriptions[1]));
			ballLayout.startAnimation(as);
			currentPage = 1;
		} else {
			ballImage.setBackgroundResource(ballImageIds[2]);
			emptyText.setText(Html.fromHtml(ballDescriptions[2]));
			ballLayout.startAnimation(as);
			currentPage = 2;
		}
		// Shares are fed to the circle views as percentages, e.g. 0.30 becomes 30.
		attackProgress.setValueAnimated(shaQiuPercent * 100);
		defendProgress.setValueAnimated(tiaoQiuPercent * 100);
		explosiveCountView.setCount(shaQiuCount);
		enduranceCountView.setCount(tiaoQiuCount);
	}
	/**
	 * Builds a pie data set from the first count entries of pieValues, pieLabels and pieColors.
	 * All three lists must have at least count items. Selection shift is set twice, and the later
	 * 10 is the value that applies.
	 */
	private void fillPieChart(int count) {
	    ArrayList<Entry> yVals1 = new ArrayList<Entry>();
	    for (int i = 0; i < count; i++) {
	    	yVals1.add(new Entry(pieValues.get(i), i));
	    }
	    
	    ArrayList<String> xVals = new ArrayList<String>();
	    for (int i = 0; i < count; i++){
	    	xVals.add(pieLabels.get(i));
	    }	    

	    // create pie data set
	    PieDataSet dataSet = new PieDataSet(yVals1, "");
	    dataSet.setSliceSpace(3f);
	    dataSet.setSelectionShift(5f);

	    // add many colors
	    dataSet.setColors(pieColors);
	    dataSet.setSelectionShift(10f);

	    PieData data = new PieData(xVals, dataSet);
	    data.setValueFormatter(new PercentFormatter());
	    data.setValueTextSize(11f);
	    data.setValueTextColor(Color.WHITE);
	    pieChart.setData(data);

	    // undo all highlights
	    pieChart.highlightValues(null);
	    pieChart.setHorizontalFadingEdgeEnabled(true);
	    pieChart.invalidate();
	}
	/**
	 * Fades the popup view out. The listener receives the popup so it can act on it when the
	 * animation ends.
	 */
	private void animateDismiss(View popView, PopupWindow sharePopup) {
		Animation myAnim = AnimationUtils.loadAnimation(context,
				R.anim.fade_out);
		AnimationListener myAnimListener = new PopupDismissAnimationListener(
				this, sharePopup);
		myAnim.setAnimationListener(myAnimListener);
		popView.startAnimation(myAnim);
	}

	/**
	 * Opens the full-screen session-index popup with its own pager and four page dots. It builds a
	 * new PopupWindow unless one is already showing, and starts the pager and dots at popupPage,
	 * whose dot is disabled as the selected marker. It needs page 2 to be bound, since the pager
	 * adapter and the goalProgress anchor come from bindBallViews.
	 */
	private void showPagerPopup() {
		View view = View.inflate(context, R.layout.popup_changci_pager, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
		if (sharePopup != null && !sharePopup.isShowing()) {
			// -1 for both sizes fills the parent; true makes the popup focusable.
			sharePopup = new PopupWindow(view, -1, -1, true);
		} else if (sharePopup == null) {
			sharePopup = new PopupWindow(view, -1, -1, true);
		}
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		ViewPager pager = (ViewPager) view.findViewById(R.id.changci_popup_pager);
		LinearLayout indicatorLayout = (LinearLayout) view.findViewById(R.id.changci_popup_indicator);
		indicators = new ImageView[4];
		for (int i = 0; i < 4; i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		pagerIndex = popupPage;
		indicators[popupPage].setEnabled(false);
		pager.setAdapter(indexPagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		pager.setCurrentItem(popupPage);
		((TextView) view.findViewById(R.id.changci_popup_close))
				.setOnClickListener(new PopupDismissClickListener(this, view));
		view.findViewById(R.id.changci_popup_root).setOnTouchListener(
				new PopupTouchListener2(this, view));
		sharePopup.showAtLocation(goalProgress, Gravity.CENTER, 0, 0);
	}

	/**
	 * Static entry point for animateDismiss.
	 */
	public static void dismissPopup(ChangciNoteAdapter adapter, View popView,
			PopupWindow sharePopup2) {
		adapter.animateDismiss(popView, sharePopup2);
	}

	/**
	 * Returns the Gson created in fetchDetail.
	 */
	public static Gson getGson(ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.gson;
	}

	public static void setGson(ChangciNoteAdapter changciNoteAdapter,
			Gson gson2) {
		changciNoteAdapter.gson = gson2;
	}

	/**
	 * Returns detailData; non-null also means the handler gets message 0 on page changes.
	 */
	public static DetailDataBean getDetailData(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.detailData;
	}

	public static Context getContext(ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.context;
	}

	public static void setDetailData(ChangciNoteAdapter changciNoteAdapter,
			DetailDataBean detailDataBean) {
		changciNoteAdapter.detailData = detailDataBean;
	}

	/**
	 * Sets the session count that showChangCi also writes.
	 */
	public static void setChangciCount(
			ChangciNoteAdapter changciNoteAdapter, int changciCount) {
		changciNoteAdapter.changciCount = changciCount;
	}

	public static void setSessionCount(ChangciNoteAdapter adapter,
			int sessionCount) {
		adapter.sessionCount = sessionCount;
	}

	public static CountView getAttackCountView(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.attackCountView;
	}

	public static CountView getDefendCountView(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.defendCountView;
	}

	public static PopupWindow getSharePopup(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.sharePopup;
	}

	public static ImageView[] getIndicators(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.indicators;
	}

	public static int getPopupPage(ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.popupPage;
	}

	public static int getPagerIndex(ChangciNoteAdapter changciNoteAdapter) {
		return changciNoteAdapter.pagerIndex;
	}

	public static void setPagerIndex(ChangciNoteAdapter changciNoteAdapter,
			int i) {

		changciNoteAdapter.pagerIndex = i;
	}

	public static void setPopupPage(ChangciNoteAdapter changciNoteAdapter, int i) {

		changciNoteAdapter.popupPage = i;
	}

	public static int getChangciCount(ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.changciCount;
	}

	public static int getSessionCount(ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.sessionCount;
	}

	public static ChangCiBean getChangCiBean(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.changCiBean;
	}

	public static CalorieBean getCalorieBean(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.calorieBean;
	}

	public static void setCalorieBean(ChangciNoteAdapter changciNoteAdapter,
			CalorieBean calorieBean2) {
		changciNoteAdapter.calorieBean = calorieBean2;
	}

	public static void setPageOffset(ChangciNoteAdapter changciNoteAdapter,
			int i) {

		changciNoteAdapter.pageOffset = i;
	}

	/**
	 * Static entry point for showPagerPopup, with the same requirement that page 2 is bound.
	 */
	public static void showPagerPopupFor(ChangciNoteAdapter changciNoteAdapter) {

		changciNoteAdapter.showPagerPopup();
	}

	/**
	 * Rebuilds changCiBean from the given records; the records also replace rawDetailData.
	 */
	public static void buildFrom(ChangciNoteAdapter changciNoteAdapter,
			DetailDataBean detailData2) {

		changciNoteAdapter.buildChangCiData(detailData2);
	}

	/**
	 * Shows session i; indices outside the list only zero the counters.
	 */
	public static void showChangCiAt(ChangciNoteAdapter changciNoteAdapter,
			int i) {

		changciNoteAdapter.showChangCi(i);
	}

	/**
	 * Returns the position most recently instantiated or made primary.
	 */
	public static int getCurrentItem(ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.currentItem;
	}

	public static ScrollBarChart getScrollChart(
			ChangciNoteAdapter changciNoteAdapter) {

		return changciNoteAdapter.scrollChart;
	}
	
	/**
	 * Only detaches the view. Fields bound from it keep pointing at it until that page is
	 * instantiated again.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Fixed at four, matching the cases in instantiateItem.
	 */
	@Override
	public int getCount() {
		return 4;
	}

	private int currentItem = 0;
	private CountView explosiveCountView;
	private CountView enduranceCountView;
	/**
	 * Copied from dayData in loadBallTypes and shown by updateBallStats in the two count views.
	 */
	private int shaQiuCount;
	private int tiaoQiuCount;

	/**
	 * Inflates the layout for the position and binds its views into fields. Positions 1 and 3 fill
	 * their data right away, position 2 resets both session counters before binding, and position
	 * 0 is filled later through the handler. The pager also builds neighbouring pages, so
	 * currentItem can point at a page that is not shown until setPrimaryItem corrects it.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		currentItem = position;

		switch (position) {
		case 0:

			view = View.inflate(context, R.layout.changci_page_one, null);
			bindPageOneViews(view);
			break;
		case 1:

			view = View.inflate(context, R.layout.changci_page_two, null);
			bindPageTwoViews(view);
			// Both branches draw the charts, with zeros where data is missing; the branches differ
			// only in the toast.
			if (weekData != null && dayData != null) {
				refreshWeekCharts();				
			} else {
				refreshWeekCharts();
				ToastUtils.show(context, R.string.week_data_missing,
						Toast.LENGTH_SHORT);
			}
			break;
		case 2:

			view = View.inflate(context, R.layout.changci_page_three, null);
			changciCount = 0;
			sessionCount = 0;
			bindBallViews(view);
			break;
		case 3:
			view = View.inflate(context, R.layout.changci_page_four, null);
			bindPageThreeViews(view);
			if (weekData != null && dayData != null) {
				loadBallTypes();
			} else {
				loadBallTypes();
				ToastUtils.show(context, R.string.week_data_missing,
						Toast.LENGTH_SHORT);
			}
			break;

		default:
			break;

		}
		if(detailData != null){
			uiHandler.sendEmptyMessage(0);
		}
		container.addView(view);
		return view;
	}

	/** The pager also builds the pages beside the shown one, so the shown page is set here, and filled once it is shown. */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Posts only when the primary page actually changes, so repeated calls for the same page
		// send nothing.
		if (currentItem != position) {
			currentItem = position;
			if (detailData != null) uiHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * instantiateItem returns the page view itself as the key.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	
	/**
	 * Binds the stroke-share page at position 3. When isChinaCountry is false, the empty-state
	 * image uses another drawable.
	 */
	private void bindPageThreeViews(View pageThree) {
		ballStyleLayout = (RelativeLayout) pageThree.findViewById(R.id.changci_ball_style_layout);
		ballLayout = (RelativeLayout) pageThree.findViewById(R.id.changci_ball_layout);
		ballImage = (ImageView) pageThree.findViewById(R.id.changci_ball_image);
		emptyText = (TextView) pageThree.findViewById(R.id.changci_empty_text);
		emptyImage = (ImageView) pageThree.findViewById(R.id.changci_empty_image);
		if(!MyApplication.getInstance().isChinaCountry){
			emptyImage.setBackgroundResource(R.drawable.changci_empty);
		}
		pieChart = (PieChart) pageThree.findViewById(R.id.changci_pie_chart);
		dayChart = (CombinedChart) pageThree.findViewById(R.id.changci_day_chart);
		attackProgress = (CircleProgressView) pageThree
				.findViewById(R.id.changci_attack_progress);
		defendProgress = (CircleProgressView) pageThree
				.findViewById(R.id.changci_defend_progress);
		explosiveCountView = (CountView) pageThree
				.findViewById(R.id.changci_explosive_count);
		enduranceCountView = (CountView) pageThree
				.findViewById(R.id.changci_endurance_count);
	}
	
	private ImageView ballImage;

	/**
	 * Binds the session page at position 2: four mode tiles with click listeners, the session
	 * figures, and previous/next session buttons. It also creates the adapter used by the index
	 * popup. When isChinaCountry is false, one caption is hidden and the explosive score is
	 * re-laid-out centred with an 8 dp top margin.
	 */
	private void bindBallViews(View page) {
		TextView explosiveKey = (TextView) page.findViewById(R.id.changci_explosive_key);
		if(!MyApplication.getInstance().isChinaCountry){
			explosiveKey.setVisibility(View.GONE);
		}
		statLayout = (LinearLayout) page.findViewById(R.id.changci_stat_layout);
		statLayout.setOnClickListener(new ModeZeroClickListener(this));
		speedLayout = (LinearLayout) page.findViewById(R.id.changci_speed_layout);
		speedLayout.setOnClickListener(new ModeOneClickListener(this));
		typeLayout = (LinearLayout) page.findViewById(R.id.changci_type_layout);
		typeLayout.setOnClickListener(new ModeTwoClickListener(this));
		shareBallLayout = (LinearLayout) page.findViewById(R.id.changci_share_ball_layout);
		shareBallLayout.setOnClickListener(new ModeThreeClickListener(this));
		timeLayout = (LinearLayout) page.findViewById(R.id.changci_time_layout);
		goalProgress = (CircleProgressView) page.findViewById(R.id.changci_goal_progress);
		timeText = (TextView) page.findViewById(R.id.changci_time_text);
		battingText = (TextView) page.findViewById(R.id.changci_batting_text);
		durationText = (TextView) page.findViewById(R.id.changci_duration_text);
		speedText = (TextView) page.findViewById(R.id.changci_speed_text);
		calorieText = (TextView) page.findViewById(R.id.changci_calorie_text);
		
		indexPagerAdapter = new ZhiShuViewPagerAdapter(context);
		
		explosiveText = (TextView) page.findViewById(R.id.changci_explosive_text);
		if(!MyApplication.getInstance().isChinaCountry){
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = DensityUtil.dpToPx(context, 8f);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			explosiveText.setLayoutParams(layoutParams);
		}
		enduranceText = (TextView) page.findViewById(R.id.changci_endurance_text);
		reactionText = (TextView) page.findViewById(R.id.changci_reaction_text);
		confrontationText = (TextView) page.findViewById(R.id.changci_confrontation_text);
		indexText = (TextView) page.findViewById(R.id.changci_index_text);
		totalCountText = (TextView) page.findViewById(R.id.changci_total_count_text);
		ImageButton prevImageButton = (ImageButton) page.findViewById(R.id.changci_prev_session);
		prevImageButton.setOnClickListener(new PreviousChangciClickListener(this));
		ImageButton nextImageButton = (ImageButton) page.findViewById(R.id.changci_next_session);
		nextImageButton.setOnClickListener(new NextChangciClickListener(this));
	}

	/**
	 * Created in bindBallViews, so showPagerPopup needs page 2 to be bound first.
	 */
	private ZhiShuViewPagerAdapter indexPagerAdapter;

	/**
	 * The four page dots of the index popup; the selected one is disabled.
	 */
	private ImageView[] indicators;

	/**
	 * Page on which the index popup opens, and which dot starts disabled.
	 */
	private int popupPage;
	
	/**
	 * Binds page 0: title, speed dial, scroll chart, radian and force texts, tip views and paging
	 * buttons. It loads the four slide animations used by showTip. The scroll chart gets data, 11
	 * bars and the handler only when detailData is already set.
	 */
	private void bindPageOneViews(View pageOne) {
		titleText = (TextView) pageOne.findViewById(R.id.changci_title_text);
		titleText.setText(dateString);
		speedAnimText = (TextViewAnim) pageOne.findViewById(R.id.changci_speed_anim);
		bigProgress = (CircleProgressBig) pageOne
				.findViewById(R.id.changci_big_progress);
		scrollChart = (ScrollBarChart) pageOne.findViewById(R.id.changci_scroll_chart);
		radianText = (TextView) pageOne.findViewById(R.id.changci_radian_text);
		forceText = (TextView) pageOne.findViewById(R.id.changci_force_text);
		leftTipText = (TextView) pageOne.findViewById(R.id.changci_left_tip);
		rightTipText = (TextView) pageOne.findViewById(R.id.changci_right_tip);
		// Cleared first so a re-instantiated page 0 leaves exactly two entries in the list, the
		// right tip first.
		indicatorTexts.clear();
		indicatorTexts.add(rightTipText);
		indicatorTexts.add(leftTipText);
		prevButton = (ImageButton) pageOne.findViewById(R.id.changci_prev_button);
		nextButton = (ImageButton) pageOne.findViewById(R.id.changci_next_button);

		slideInRight = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in_scale);
		slideOutRight = AnimationUtils.loadAnimation(context,
				R.anim.push_right_out_scale);
		slideInLeft = AnimationUtils.loadAnimation(context,
				R.anim.push_left_in_scale);
		slideOutLeft = AnimationUtils.loadAnimation(context,
				R.anim.push_left_out_scale);
		prevButton.setOnClickListener(new PrevPageClickListener(this));
		nextButton.setOnClickListener(new NextPageClickListener(this));
		if (detailData != null) {
			scrollChart.setDetaildata(detailData);
			scrollChart.setBarNumber(11);
			scrollChart.setHandler(uiHandler);
		}
	}

	/**
	 * True while the device resends missing frames. onDataReceived then files each frame under the
	 * first missing sequence instead of the one in the frame.
	 */
	boolean waitingPending = false;
	int pendingCount;
	/**
	 * Sequence numbers received in this transfer; saveAndUpload clears it.
	 */
	ArrayList<Integer> receivedSeqs = new ArrayList<Integer>();
	/**
	 * Missing sequence numbers, rebuilt in requestMissingPackets. The first one is the one being
	 * resent.
	 */
	ArrayList<Integer> missingSeqs = new ArrayList<Integer>();
	/**
	 * Expected number of frames, compared against in the progress text and in the missing-sequence
	 * scan.
	 */
	private int totalCount;
	private int changciCount = 0;
	private int sessionCount = 0;

	/**
	 * Binds page 1. The calorie circle starts animating to 75 until refreshWeekCharts sets the
	 * real value.
	 */
	private void bindPageTwoViews(View pageTwo) {
		calorieLayout = (RelativeLayout) pageTwo.findViewById(R.id.changci_calorie_layout);
		calorieProgress = (CircleProgressView) pageTwo
				.findViewById(R.id.changci_goal_progress);
		calorieProgress.setValueAnimated(75f);
		attackCountView = (CountView) pageTwo
				.findViewById(R.id.changci_attack_count);
		defendCountView = (CountView) pageTwo
				.findViewById(R.id.changci_defend_count);
		weekChart = (CombinedChart) pageTwo.findViewById(R.id.changci_week_chart);

	}

	/**
	 * Accepts data-available broadcasts from the data characteristic with more than three bytes.
	 * Frames with the two fixed leading bytes and DETAIL_COMMAND are parsed if
	 * ProtocolUtils.isValid accepts them. A PENDING_UPLOAD_RSP frame whose fourth byte is 0
	 * triggers the missing-frame scan on alternate responses.
	 */
	@Override
	public void onBroadcastHandled(Context context, Intent intent,
			String address, String characteristicUuid) {

		if ("com.rfstar.ble.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {

			String characteristic = intent
					.getStringExtra("com.rfstar.ble.service.characteristic");

			if (characteristic.contains(AppConstants.dataCharacteristic)) {

				byte[] byteArrayExtra = intent
						.getByteArrayExtra("com.rfstar.ble.service.EXTRA_DATA");
				if (byteArrayExtra.length > 3) {
					if (byteArrayExtra[0] == (byte) 0x5f
							&& byteArrayExtra[1] == (byte) 0x60
							&& byteArrayExtra[2] == (byte) DETAIL_COMMAND) {
						if (ProtocolUtils.isValid(byteArrayExtra))
							onDataReceived(byteArrayExtra);

					} else if (byteArrayExtra[0] == (byte) 0x5f
							&& byteArrayExtra[1] == (byte) 0x60
							&& byteArrayExtra[2] == (byte) PENDING_UPLOAD_RSP
							&& byteArrayExtra[3] == (byte) 0x00) {
						if (ProtocolUtils.isValid(byteArrayExtra)) {
							LogUtils.w("======数据成功上传完毕=====");
							// With needUpload starting true, responses 1, 2 and 3 give scan, skip,
							// scan.
							if (needUpload) {
								requestMissingPackets();
								needUpload = false;
							} else {
								needUpload = true;
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Reads one stroke frame at fixed offsets: type at byte 3, speed at 4-5, force at 6-7, radian
	 * at 8-9, a four-byte timestamp at 10-13, id at 14 and sequence at 17-18. The frame must be at
	 * least 19 bytes. Values are stored as decimal strings, the form buildChangCiData and
	 * updateDetailItem parse back.
	 */
	public void onDataReceived(byte[] frame) {
		receivedPackets++;
		if (progressText != null)
			progressText.setText(receivedPackets + "/" + totalCount);

		// Formatting as two hex digits and parsing base 16 turns the signed byte into 0..255. For
		// example, (byte) 0xF0, which is -16, becomes "F0" and then 240. Byte 14 is read the same
		// way.
		int type = Integer.parseInt(
				String.format("%02X", Byte.valueOf(frame[3])), 16);
		int speed = ProtocolUtils.combineBytes(frame[4], frame[5]);
		int force = ProtocolUtils.combineBytes(frame[6], frame[7]);
		int radian = ProtocolUtils.combineBytes(frame[8], frame[9]);
		long timeStamp = ProtocolUtils.combineFourBytes(frame[10], frame[11],
				frame[12], frame[13]);
		String cStrHex = String.format("%02X", Byte.valueOf(frame[14]));
		int id = Integer.parseInt(cStrHex, 16);
		LogUtils.w("=================" + id);

		// A resent frame is filed under the missing sequence that was requested, not the one it
		// carries.
		if (waitingPending) {
			receivedSeqs.add(missingSeqs.get(0));
		} else {
			receivedSeqs.add(ProtocolUtils.combineSequence(frame[17], frame[18]));
		}

		String dateTime = DateUtils.formatDateTime(timeStamp);
		String[] split = dateTime.split(" ");
		if (rawDetailData == null) {
			rawDetailData = new DetailDataBean();
			rawDetailData.Data = new ArrayList<Data>();
		}

		// The first frame of a transfer discards records loaded earlier, so the transfer starts
		// from an empty list.
		if (firstPacket) {
			rawDetailData.Data.clear();
			firstPacket = false;
		}

		// The date is the text before the first space of the formatted timestamp; each frame
		// overwrites it.
		rawDetailData.Date = split[0];
		Data item = new Data();
		item.Time = Long.toString(timeStamp);
		item.Force = Integer.toString(force);
		item.Radian = Integer.toString(radian);
		item.Speed = Integer.toString(speed);
		item.Type = Integer.toString(type);
		item.Subscript = Integer.toString(id);
		// Inserting at the missing sequence's index puts the record near its place in order.
		// List.add with an index needs that index to be no larger than the current size.
		if (waitingPending) {
			rawDetailData.Data.add(missingSeqs.get(0), item);
		} else {
			rawDetailData.Data.add(item);
		}
	}

	/**
	 * Ends a transfer. It resets the counters, sorts the records by time and serializes them with
	 * the Gson from fetchDetail. If the preference keyed by the device address without colons is
	 * true, it writes the data to dataPath + dateString + ".detail" and uploads it. The connection
	 * must be non-null here because its address is read. firstPacket is reset in every case.
	 */
	public void saveAndUpload() {
		receivedPackets = 0;
		receivedSeqs.clear();
		if (rawDetailData != null) {
			if (loadingPopup != null) {
				loadingPopup.dismiss();
			}
			Collections.sort(rawDetailData.Data, new TimeComparator(this));
			String json = gson.toJson(rawDetailData);
			if (json != null
					&& PreferenceUtils.readBoolean(
							context,
							HardwareBinder.stripColons(MyApplication
									.getInstance().connection.deviceAddress),
							false))
				ProtocolUtils.saveToFile(json, AppConstants.dataPath + dateString
						+ ".detail");
			// When the wifi_limit preference is true, the upload needs
			// NetworkHelper.isNetworkAvailable to pass; otherwise it is skipped. When false, it
			// always uploads.
			boolean wifiLimit = PreferenceUtils.getBoolean(context, "wifi_limit", false);

			if (PreferenceUtils.readBoolean(
					context,
					HardwareBinder.stripColons(MyApplication.getInstance().connection.deviceAddress),
					false)) {
				if (wifiLimit){
					if(NetworkHelper.isNetworkAvailable(context)){
						LogUtils.w("========上传数据1=====");
						uploadDetail(json);
					}else {
						LogUtils.w("========未上传数据=====");
					}
				}else{
					LogUtils.w("========上传数据2=====");
					uploadDetail(json);
				}
			}
		} else {
			ToastUtils.show(context, R.string.no_session_detail,
					Toast.LENGTH_SHORT);
			if (loadingPopup != null) {
				loadingPopup.dismiss();
			}
		}
		firstPacket = true;
	}

	/**
	 * Posts the JSON inside square brackets as the "data" form field, e.g. {...} becomes [{...}],
	 * using the shared cookie store. InfoResponseCallBack handles the reply.
	 */
	private void uploadDetail(String json) {
		HttpUtils http = new HttpUtils();
		http.configCookieStore(ProtocolUtils.cookieStore);
		RequestParams params = new RequestParams();
		params.addBodyParameter("data", "[" + json + "]");
		http.send(HttpRequest.HttpMethod.POST,
				"https://appserv.example/SportController/addSportDetailTotal", params,
				new InfoResponseCallBack(this));
	}

	/**
	 * Builds a 20-byte frame: fixed leading bytes, 0x4, the command, two sequence bytes, two count
	 * bytes, zero padding and a final checksum byte. sequence and retries must each hold at least
	 * two bytes.
	 */
	public void sendCommand(byte command, byte[] sequence, byte[] retries) {

		// checksum is taken over the first 19 bytes of the packet
		byte[] shareCommand = new byte[] { (byte) 0x5f, (byte) 0x60,
				(byte) 0x4, command, sequence[0],
				sequence[1], retries[0], retries[1],
				(byte) 0x0, (byte) 0x0, (byte) 0x0, (byte) 0x0, (byte) 0x0,
				(byte) 0x0, (byte) 0x0, (byte) 0x0, (byte) 0x0, (byte) 0x0,
				(byte) 0x0 };

		// Same first 19 bytes as shareCommand plus one extra slot for the checksum.
		byte[] buf = new byte[] { (byte) 0x5f, (byte) 0x60, (byte) 0x4,
				command, sequence[0], sequence[1],
				retries[0], retries[1], (byte) 0x0,
				(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0,(byte) 0x0 };

		byte check = ProtocolUtils.checksum(shareCommand);

		// The checksum goes in the last of the 20 slots.
		buf[19] = check;

		sendBytes(buf);
	}

	/**
	 * Writes the frame to the configured write service and characteristic. With no connection, it
	 * shows a toast and closes the loading popup so the waiting view does not stay open.
	 */
	public void sendBytes(byte[] frame) {
		if (MyApplication.getInstance().connection != null)
			MyApplication.getInstance().connection.sendData(AppConstants.writeServiceUuid,
					AppConstants.writeUuid, frame);
		else {
			ToastUtils.show(context, R.string.device_not_connected_tip, Toast.LENGTH_SHORT);
			if (loadingPopup != null) {
				loadingPopup.dismiss();
			}
		}

	}

	/**
	 * Sends the shown session's goal, stroke count, maximum speed, four scores and duration to the
	 * share screen. With no session shown yet, it shows a toast instead.
	 */
	public void shareGameRecord() {
		if (currentChangCi != null) {
			Intent intent = new Intent(context, ShareSessionActivity.class);
			intent.putExtra("gerenalPerfer", currentChangCi.goal);
			intent.putExtra("count", currentChangCi.battingTimes);
			intent.putExtra("mostRate", currentChangCi.maxSpeed);
			intent.putExtra("respose", currentChangCi.reactionGoal);
			intent.putExtra("erupt", currentChangCi.explosiveGoal);
			intent.putExtra("endurance", currentChangCi.enduranceGoal);
			intent.putExtra("playTime", currentChangCi.duration);
			intent.putExtra("confront", currentChangCi.confrontationGoal);
			intent.putExtra("time", dateString);
			context.startActivity(intent);
		} else {
			ToastUtils.show(context, R.string.no_day_report_yet, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Needs both dayData and the calorie totals from the calorie response. A screenshot of the
	 * calorie layout is stored in the application before the share screen starts.
	 */
	public void shareCalorie() {
		if (dayData != null && calorieBean != null) {
			MyApplication.getInstance().screenshot = ProtocolUtils.captureView(calorieLayout);
			Intent intent = new Intent(context, ShareChangciNoteActivity.class);
			intent.putExtra("time", dateString);
			intent.putExtra("calori", dayData.calorieNum);
			intent.putExtra("totalCal", calorieBean.errDesc.CarolineTotal);
			intent.putExtra("weekCal", calorieBean.errDesc.CarolineWeek);
			intent.putExtra("classType", "caloriSpend");
			context.startActivity(intent);
		} else {
			ToastUtils.show(context, R.string.no_week_report_yet, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Stores a screenshot of the stroke-style layout for the share screen. Page 3 must be bound
	 * for the layout to exist.
	 */
	public void shareTechniqueStyle() {
		if (dayData == null) {
			ToastUtils.show(context, R.string.no_week_report_yet, Toast.LENGTH_SHORT);
		} else {
			MyApplication.getInstance().screenshot = ProtocolUtils.captureView(ballStyleLayout);
			Intent intent = new Intent(context, ShareChangciNoteActivity.class);
			intent.putExtra("time", dateString);
			intent.putExtra("classType", "ballStyle");
			context.startActivity(intent);
		}
	}

	/**
	 * Slice selection on the pie has no effect; both selection callbacks are empty.
	 */
	@Override
	public void onNothingSelected() {
	}

	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
	}

	/**
	 * Command values compared with the third byte of incoming frames in onBroadcastHandled.
	 */
	private static final int PENDING_UPLOAD_RSP = 0x22;
	private static final int DETAIL_COMMAND = 0x05;
}
