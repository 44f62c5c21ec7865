/*
 * The activity shows the user's exercise history as a bar chart that can switch between weeks and
 * days, with a grid of week statistics, and can open a training report for one week. On the first
 * window focus it starts a load, either a HistoryLoadTask or an HttpApiImpl call. Helpers in
 * package unnamed reach its private state through the static accessors at the end and call
 * refreshSportList. That method sorts dayDataList, fills missing days with zero records, groups
 * the days into weeks through buildWeekFromDays, and pushes the result into the chart and the
 * grid. Tab clicks switch the chart between weekDataList and dayDataList, debounced by isReady.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.DayData;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.WeekDataBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.ScrollBarChart;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChartViewMode;
import unnamed.CheckHistoryHandler;
import unnamed.HttpApiImpl;
import unnamed.DateUtils;
import unnamed.HistoryDetailClickListener;
import unnamed.HistoryErrorHandler;
import unnamed.HistoryHideRunnable;
import unnamed.HistoryLoadTask;
import unnamed.HistoryRefreshListener;
import unnamed.HistoryTouchListener;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.ProtocolUtils;
import unnamed.SportMainDateComparator;
import unnamed.StatsGridAdapter;
import unnamed.ToastUtils;

public class CheckHistoryActivityNew extends Activity implements
		View.OnClickListener {
	/**
	 * Each week is appended by buildWeekFromDays in the order of the sorted days, then the whole
	 * list is reversed by refreshSportList; index 0 is therefore the week of the last sorted day.
	 */
	private List<WeekDataBean> weekDataList = new ArrayList<WeekDataBean>();
	private List<SportMainBean> dayDataList = new ArrayList<SportMainBean>();
	/**
	 * Index into weekDataList that openTrainingReport uses when matchByDate is true; an
	 * out-of-range value means no report is opened.
	 */
	private int selectedWeek = 0;
	private TextView weekLabel;
	private TextView dayLabel;
	private RelativeLayout dayTab;
	private RelativeLayout weekTab;
	private GridView statsGrid;
	private ImageButton backButton;
	private TextView reportButton;
	private LinearLayout chartLayout;
	private TextView durationText;
	private ScrollBarChart barChart;
	private Button toggleButton;
	/**
	 * True selects the report week by selectedWeek; false selects the week whose range contains
	 * currentDate.
	 */
	private boolean matchByDate = true;
	/**
	 * Week whose formatted range and statistics fill the header in refreshSportList; it must be a
	 * valid index into weekDataList at that point.
	 */
	private int weekIndex = 0;
	private int screenWidth;
	private float density;
	private MyApplication app = MyApplication.getInstance();
	private LoadingStateView loadingStateView;
	private boolean loadFromServer = false;
	private StatsGridAdapter statsAdapter;
	private List<String> statsValues = new ArrayList<String>();
	/**
	 * Only read when matchByDate is false, and it must then be a value NumberUtils.dateToInt
	 * accepts.
	 */
	private String currentDate;
	private List<SportMainBean> sportMainList = new ArrayList<SportMainBean>();
	private int pageIndex = 0;
	private boolean isFirstLoad = true;
	private int scrollPosition = 0;
	private boolean isActive = true;
	private View contentView;
	private ChartViewMode cmVm = ChartViewMode.WEEK;
	/**
	 * The same handler is given to barChart in onCreate, and the tab clicks post message 2 to it.
	 */
	private Handler handler = new CheckHistoryHandler(CheckHistoryActivityNew.this);
    /**
     * Tab clicks are ignored while this is false; it is set false on each accepted tab click and
     * set back only through setReady.
     */
    private boolean isReady = true;
	int barIndex = 0;

	public String totalTimes;
	/**
	 * Sums the six stroke counts, leaving EmptyTimes out; a null bean, data or SportTypeAmount
	 * gives 0.
	 */
	private int totalSportCount(SportMainBean bean) {
		int count = 0;
		if (null != bean && null != bean.data
				&& null != bean.data.SportTypeAmount) {
			int CutTimes = NumberUtils.toInt(bean.data.SportTypeAmount.CutTimes);
			int DriveTimes = NumberUtils.toInt(bean.data.SportTypeAmount.DriveTimes);
			int SmashTimes = NumberUtils.toInt(bean.data.SportTypeAmount.SmashTimes);
			int HighFarTimes = NumberUtils.toInt(bean.data.SportTypeAmount.HighFarTimes);
			int ParryTimes = NumberUtils.toInt(bean.data.SportTypeAmount.ParryTimes);
			int PickTimes = NumberUtils.toInt(bean.data.SportTypeAmount.PickTimes);
			count = CutTimes + DriveTimes + SmashTimes + HighFarTimes
					+ ParryTimes + PickTimes;
		}
		return count;

	}

	/**
	 * Builds a short range label from a week range. Any "月" becomes "/", the part after the last
	 * "年" is the end, and the part after the first "年" up to and including the first "-" is the
	 * start. For example, "Y年3月2-Y年3月8" gives "3/2-3/8". Empty or null input gives "".
	 */
	private String formatDate(String dateStr) {
		String result = "";
		if (dateStr != null && !"".equalsIgnoreCase(dateStr)) {
			dateStr = dateStr.replace("月", "/");
			StringBuilder dd = new StringBuilder();
			dd.append(dateStr.substring(dateStr.lastIndexOf("年") + 1,
					dateStr.length()));

			StringBuilder mm = new StringBuilder();
			mm.append(dateStr.substring(dateStr.indexOf("年") + 1,
					dateStr.indexOf("-") + 1));

			result = mm.append(dd).toString();
		}
		return result;
	}

	/**
	 * The parameter is not read; the method works on dayDataList, which must hold at least one
	 * day, and appends weeks to weekDataList.
	 */
	private void refreshSportList(List<SportMainBean> sportMainList) {
		// The gap filling below compares each day with the day after its predecessor, so it
		// depends on this sort putting dates in ascending order.
		Collections.sort(dayDataList, new SportMainDateComparator(this));

		List<SportMainBean> tempListData = new ArrayList<SportMainBean>();
		tempListData.add(dayDataList.get(0));
		if (dayDataList.size() == 1) {
			buildWeekFromDays(tempListData);
		} else {
			// The bound is re-read every pass because placeholders are inserted into the list
			// being walked, so each inserted day is itself compared with the next one. Example
			// with days 1, 2, 4: at i=1 day 3 is inserted and grouped; at i=2, day 3 plus one
			// matches day 4, which is grouped, and since i equals size-2 the group is flushed.
			for (int i = 0; i < dayDataList.size() - 1; i++) {
				SportMainBean sportMainBeanFirst = dayDataList.get(i);
				SportMainBean sportMainBeanSecond = dayDataList
						.get(i + 1);

				String program_last_day = DateUtils.addDays(
						sportMainBeanFirst.date, 1, "yyyy-MM-dd");
				// The next day is missing, so a record with every value "0" is created for it; the
				// real next day is handled on the following pass.
				if (!sportMainBeanSecond.date.equalsIgnoreCase(program_last_day)) {
					SportMainBean data = new SportMainBean();
					data.date = program_last_day;
					data.data.CarolineTotal = "0";
					data.data.MaxSpeed = "0";
					data.data.QuantityTotal = "0";
					data.data.Session = "0";
					data.data.SportDate = program_last_day;
					data.data.SportDuration = "0";
					data.data.SportTypeAmount.CutTimes = "0";
					data.data.SportTypeAmount.DriveTimes = "0";
					data.data.SportTypeAmount.EmptyTimes = "0";
					data.data.SportTypeAmount.HighFarTimes = "0";
					data.data.SportTypeAmount.ParryTimes = "0";
					data.data.SportTypeAmount.PickTimes = "0";
					data.data.SportTypeAmount.SmashTimes = "0";
					dayDataList.add(i + 1, data);
					// A day in the same week as its predecessor joins the current group; otherwise
					// the group is turned into a week and a new group starts with this day.
					if (DateUtils.isSameWeek(
							sportMainBeanFirst.date, data.date,
							"yyyy-MM-dd")) {
						tempListData.add(data);
					} else {
						buildWeekFromDays(tempListData);
						tempListData.clear();
						tempListData.add(data);

					}
				} else {
					if (DateUtils.isSameWeek(
							sportMainBeanFirst.date,
							sportMainBeanSecond.date, "yyyy-MM-dd")) {
						tempListData.add(sportMainBeanSecond);
					} else {
						buildWeekFromDays(tempListData);
						tempListData.clear();
						tempListData.add(sportMainBeanSecond);
					}
				}
				// On the last pair the open group is flushed, since no later pass would do it.
				if (i == dayDataList.size() - 2) {
					buildWeekFromDays(tempListData);
				}

			}
		}

		// Both lists are reversed after grouping so that the chart and weekIndex start from the
		// latest data.
		if (this.weekDataList.size() != 0) {
			Collections.reverse(dayDataList);
			Collections.reverse(this.weekDataList);
			float w = ((screenWidth - (6.0f * density)) / 7);

			durationText.setText(formatDate(weekDataList.get(weekIndex).duration));
			WeekDataBean currentWeek = weekDataList.get(weekIndex);
			// The grid expects these seven values in this order: average time, average count,
			// average calories, week time, total count, total calories, maximum speed.
			statsValues.add(new StringBuilder().append(currentWeek.avgSportTime)
					.toString());
			statsValues.add(new StringBuilder().append(currentWeek.avgNum).toString());
			statsValues.add(new StringBuilder().append(currentWeek.avgCalorie)
					.toString());
			statsValues.add(new StringBuilder().append(currentWeek.weekSportTime)
					.toString());
			statsValues.add(new StringBuilder().append(currentWeek.totalNum).toString());
			statsValues.add(new StringBuilder().append(currentWeek.totalCalorie)
					.toString());
			statsValues.add(new StringBuilder().append(currentWeek.weekMaxSpeed)
					.toString());

			// 设置统计栏
			this.statsAdapter = new StatsGridAdapter(app, this.statsValues,
					0, 0);
			statsGrid.setAdapter(statsAdapter);

			// The chart opens in week mode with 7 bars, so the week tab is disabled and the day
			// tab enabled to match.
			barChart.setWeekData(weekDataList);
			barChart.setBarNumber(7);

			dayTab.setEnabled(true);
			weekTab.setEnabled(false);
			dayLabel.setEnabled(true);
			weekLabel.setEnabled(false);
		} else {
			ToastUtils.show(app,
					R.string.checkhistoryactivity_weekdatalistisnull,
					Toast.LENGTH_SHORT);
		}

	}

	private void loadWeekData() {
		new HttpApiImpl()
				.fetchUserInfo(new HistoryErrorHandler(this));

	}

	private void loadDayData() {
		new HistoryLoadTask(this).execute();
	}

	/**
	 * Turns one group of days, all in one week, into a WeekDataBean and appends it to
	 * weekDataList.
	 */
	private void buildWeekFromDays(List<SportMainBean> tempListData) {

		WeekDataBean week = new WeekDataBean();
		week.dayData = new ArrayList<DayData>();
		// The week is labelled by the range of its first day's week (formatDate and the report
		// split it at "-"), so tempListData must not be empty.
		week.duration = DateUtils.getWeekRange(tempListData.get(0).date);
		week.weekMaxSpeed = 0;
		int cutTimes = 0;
		int totalNum = 0;
		int totalCalorie = 0;
		int totalSportTime = 0;
		for (int i = 0; i < tempListData.size(); i++) {
			SportMainBean sportMainBean = tempListData.get(i);
			DayData dayData = new DayData();
			dayData.date = sportMainBean.date;
			// If the date does not parse, the stack trace is printed and dayInWeek keeps its
			// default value.
			try {
				dayData.dayInWeek = DateUtils.getDayOfWeek(
						dayData.date, "yyyy-MM-dd");
			} catch (ParseException e) {
				e.printStackTrace();
			}

			dayData.shaQiuNum = (NumberUtils.toInt(sportMainBean.data.SportTypeAmount.SmashTimes));
			dayData.gaoQiuNum = (NumberUtils.toInt(sportMainBean.data.SportTypeAmount.HighFarTimes));
			dayData.cuoiuNum = (NumberUtils.toInt(sportMainBean.data.SportTypeAmount.CutTimes));

			dayData.pingChouNum = (NumberUtils.toInt(sportMainBean.data.SportTypeAmount.DriveTimes));
			dayData.pingDangNum = (NumberUtils.toInt(sportMainBean.data.SportTypeAmount.ParryTimes));
			dayData.tiaoQiuNum = (NumberUtils.toInt(sportMainBean.data.SportTypeAmount.PickTimes));

			// 两个属性攻击属性和防守属性
			dayData.attackNum = dayData.shaQiuNum;
			dayData.defendNum = dayData.tiaoQiuNum;
			// The day's sport type is derived from smash count as attack and pick count as
			// defence.
			dayData.sportType = ProtocolUtils.getSportType(
					dayData.attackNum, dayData.defendNum);
			dayData.calorieNum = (NumberUtils.toInt(sportMainBean.data.CarolineTotal));
			dayData.maxSpeed = (NumberUtils.toInt(sportMainBean.data.MaxSpeed));
			dayData.sportTime = (NumberUtils.toInt(sportMainBean.data.SportDuration));
			totalSportTime += (NumberUtils
					.toInt(sportMainBean.data.SportDuration));
			totalCalorie += (NumberUtils
					.toInt(sportMainBean.data.CarolineTotal));
			// The week total counts strokes the same way as totalSportCount, so EmptyTimes is not
			// included.
			totalNum += totalSportCount(sportMainBean);

			// The week's maximum speed is the largest daily MaxSpeed, starting from 0.
			if (week.weekMaxSpeed < NumberUtils
					.toInt(sportMainBean.data.MaxSpeed)) {
				week.weekMaxSpeed = NumberUtils
						.toInt(sportMainBean.data.MaxSpeed);
			}
			week.dayData.add(dayData);
		}
		// Counts the days with no strokes at all, which includes the zero placeholders inserted by
		// refreshSportList.
		for (int i = 0; i < week.dayData.size(); i++) {
			DayData data = week.dayData.get(i);
			int sum = data.shaQiuNum + data.gaoQiuNum + data.cuoiuNum
					+ data.pingChouNum + data.pingDangNum;
			sum += data.tiaoQiuNum;
			if (sum == 0) {
				cutTimes++;
			}
		}
		// Number of days with at least one stroke. For example, 7 days of which 4 are empty gives
		// 3.
		int ratio = week.dayData.size() - cutTimes;
		week.setAvgRatio(ratio);
		week.setSportTime(totalSportTime);
		week.setTotalCalorie(totalCalorie);
		week.setTotalNum(totalNum);
		weekDataList.add(week);
		Logger.i("TIME", weekDataList.size()
				+ "=weekDataList.size");
	}

	/**
	 * Opens TrainningReportActivity with one WeekDataBean as the serializable extra "currentWeek",
	 * or shows a toast when there is no week data.
	 */
	private void openTrainingReport() {

		if (weekDataList == null) {
			ToastUtils.show(getApplicationContext(),R.string.notise_nodata,Toast.LENGTH_SHORT);
		} else if (weekDataList.size() == 0) {
			ToastUtils.show(getApplicationContext(),R.string.notise_nodata,Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent(getApplicationContext(),
					TrainningReportActivity.class);
			Bundle bundle = new Bundle();
			String[] dateStr;
			WeekDataBean currentWeek = null;
			if (!matchByDate) {
				// 判断选择的日期落在了哪一周
				int matchedWeekIndex = -1;
				// Each duration is split at "-" into start and end, compared as integers from
				// NumberUtils.dateToInt; the first week whose range contains currentDate wins.
				for (int i = 0; i < weekDataList.size(); i++) {
					// 获得每一周的开始日期和结束日期
					dateStr = weekDataList.get(i).duration.split("-");
					// 获得最小和最大日期
					int min = NumberUtils.dateToInt(dateStr[0]);
					int max = NumberUtils.dateToInt(dateStr[1]);
					// 当前选择的日期
					int nowDay = NumberUtils.dateToInt(currentDate);
					Logger.d("HistoryDataTest", "minDate="+ min + ";maxDate=" + max + ";nowDate=" + nowDay);
					if (nowDay >= min && nowDay <= max) {
						matchedWeekIndex = i;
						Logger.d("HistoryDataTest","isWitchWeek="+matchedWeekIndex);
						break;

					}
				}

				// 取出用户选择的数据
				if (matchedWeekIndex >= 0) {
					currentWeek = weekDataList.get(matchedWeekIndex);
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.no_match_date), Toast.LENGTH_LONG).show();
				}
			} else {
				// In selection mode the week is taken by index, and only if that index exists.
				if (weekDataList.size() > selectedWeek)
					currentWeek = weekDataList.get(selectedWeek);
			}

			// When no week matched, or selectedWeek is out of range, currentWeek stays null and
			// the report is not started.
			if (currentWeek == null) {
				return;
			}
			bundle.putSerializable("currentWeek", currentWeek);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	/**
	 * From API 21 up the window draws its own status bar background in status_bar_color; below
	 * that nothing changes. It returns false in every case.
	 */
	@TargetApi(19)
	@SuppressLint("NewApi")
	public Boolean applyStatusBarStyle() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(
					R.color.status_bar_color));
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.week_tab:// 切换周视图
			// The flag blocks repeated tab clicks until setReady is called, and a message with
			// what=2 is queued on the handler for one second later.
			if (isReady) {
				isReady = false;
				handler.sendEmptyMessageDelayed(2, 1000);
				// 设置柱体的周数据
				barChart.setWeekData(weekDataList);
				barChart.setBarNumber(7);
				dayTab.setEnabled(true);
				weekTab.setEnabled(false);
				dayLabel.setEnabled(true);
				weekLabel.setEnabled(false);
				// The toggle button is shown only in day mode. It shrinks away here over 500 ms,
				// with the pivot at its right edge and vertical centre.
				if (toggleButton.isShown()) {
					ScaleAnimation sa = new ScaleAnimation(1f, 0f, 1f, 0f,
							Animation.RELATIVE_TO_SELF, 1f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					sa.setDuration(500);
					toggleButton.startAnimation(sa);
					toggleButton.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.day_tab:// 切换天视图
			if (isReady) {
				isReady = false;
				handler.sendEmptyMessageDelayed(2, 1000);
				// 设置柱体的天数据
				barChart.setDayData(dayDataList);
				// Day mode shows 11 bars from dayDataList and grows the toggle button back in.
				barChart.setBarNumber(11);
				dayTab.setEnabled(false);
				weekTab.setEnabled(true);
				dayLabel.setEnabled(false);
				weekLabel.setEnabled(true);
				if (!toggleButton.isShown()) {
					ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f,
							Animation.RELATIVE_TO_SELF, 1f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					sa.setDuration(500);
					toggleButton.startAnimation(sa);
					toggleButton.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.back_button:// 关闭
			this.finish();
			break;
		case R.id.reportBtn:// 打开训练报告layout
			// An analytics event is logged before the report is opened.
			MobclickAgent.onEvent(getApplicationContext(), "TrainingReport");
			openTrainingReport();
			break;
		default:
			break;
		}
	}

	/**
	 * Only binds views and listeners; data loading waits for the first window focus in
	 * onWindowFocusChanged.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置状态栏
		applyStatusBarStyle();

		setContentView(R.layout.activity_check_history);

		contentView = findViewById(R.id.check_history_content);
		loadingStateView = (LoadingStateView) findViewById(R.id.loadView);
		// 重新加载
		loadingStateView.setOnRetryClickListener(new HistoryRefreshListener(this));

		// Copied by reference from the application; it is not read again in this class.
		sportMainList = app.getSportList();
		screenWidth = this.getResources().getDisplayMetrics().widthPixels; // 铺满整个屏幕
		// 柱形图的标签切换和内容
		dayTab = (RelativeLayout) this.findViewById(R.id.day_tab);
		weekTab = (RelativeLayout) this.findViewById(R.id.week_tab);
		weekLabel = (TextView) this.findViewById(R.id.weekLabel);
		dayLabel = (TextView) this.findViewById(R.id.dayLabel);
		chartLayout = (LinearLayout) this.findViewById(R.id.chartLaylout);
		statsGrid = (GridView) findViewById(R.id.statsGrid);
		durationText = (TextView) findViewById(R.id.durationText);
		reportButton = (TextView) findViewById(R.id.reportBtn);
		backButton = (ImageButton) findViewById(R.id.back_button);
		toggleButton = (Button) findViewById(R.id.toggle_difficulty_btn);
		// The toggle button's clicks go to HistoryDetailClickListener, not to this activity's
		// onClick.
		toggleButton.setOnClickListener(new HistoryDetailClickListener(this));
		reportButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		dayTab.setOnClickListener(this);
		weekTab.setOnClickListener(this);
		statsGrid.setOnTouchListener(new HistoryTouchListener(this));

		// 柱体
		barChart = (ScrollBarChart) findViewById(R.id.scrollBarChart);
		// The chart gets the activity's handler so that it can post messages back to
		// CheckHistoryHandler.
		barChart.setHandler(handler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Any running loading animation is stopped when the activity leaves the foreground.
		loadingStateView.stopLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(getApplicationContext(), "WeekHistory");
	}

	/**
	 * Makes the work in onWindowFocusChanged happen on the first focus change only.
	 */
	private boolean isFocusHandled = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (isFocusHandled) {
			isFocusHandled = false;
			// HistoryHideRunnable is posted on the shared handler to run 2 seconds after the first
			// focus change.
			handler.postDelayed(new HistoryHideRunnable(this), 2000);
			// 加载数据
			if (loadFromServer) {
				// The server path goes through HttpApiImpl, with failures reported to
				// HistoryErrorHandler.
				loadWeekData();
			} else {
				// The local path runs HistoryLoadTask, which belongs to package unnamed.
				loadDayData();
			}
		}

	}

	// Accessors for the handler, load task and listeners in package unnamed.
	public static List<String> getStatsValues(CheckHistoryActivityNew a) {
		// These accessors hand out the activity's own objects, so callers change the same lists
		// and views the activity uses.
		return a.statsValues;
	}

	public static List<SportMainBean> getDayDataList(CheckHistoryActivityNew a) {
		return a.dayDataList;
	}

	public static List<WeekDataBean> getWeekDataList(CheckHistoryActivityNew a) {
		return a.weekDataList;
	}

	/**
	 * This lets the load task or handler trigger the refresh once dayDataList has been filled.
	 */
	public static void refreshSportList(CheckHistoryActivityNew a, List<SportMainBean> list) {
		a.refreshSportList(list);
	}

	public static MyApplication getApp(CheckHistoryActivityNew a) {
		return a.app;
	}

	public static GridView getStatsGrid(CheckHistoryActivityNew a) {
		return a.statsGrid;
	}

	public static StatsGridAdapter getStatsAdapter(CheckHistoryActivityNew a) {
		return a.statsAdapter;
	}

	public static void setStatsAdapter(CheckHistoryActivityNew a, StatsGridAdapter adapter) {
		a.statsAdapter = adapter;
	}

	public static Handler getHandler(CheckHistoryActivityNew a) {
		return a.handler;
	}

	public static LoadingStateView getLoadingStateView(CheckHistoryActivityNew a) {
		return a.loadingStateView;
	}

	public static LinearLayout getChartLayout(CheckHistoryActivityNew a) {
		return a.chartLayout;
	}

	public static View getContentView(CheckHistoryActivityNew a) {
		return a.contentView;
	}

	/**
	 * This is the only way tab clicks are re-enabled after a tab switch.
	 */
	public static void setReady(CheckHistoryActivityNew a, boolean ready) {
		a.isReady = ready;
	}

	public static int getWeekIndex(CheckHistoryActivityNew a) {
		return a.weekIndex;
	}

	/**
	 * The new index only takes effect in the next refreshSportList call, and it must be within
	 * weekDataList.
	 */
	public static void setWeekIndex(CheckHistoryActivityNew a, int index) {
		a.weekIndex = index;
	}

	public static ChartViewMode getViewMode(CheckHistoryActivityNew a) {
		return a.cmVm;
	}

	public static void setViewMode(CheckHistoryActivityNew a, ChartViewMode mode) {
		a.cmVm = mode;
	}

	/**
	 * Switches openTrainingReport between index selection and date matching.
	 */
	public static void setMatchByDate(CheckHistoryActivityNew a, boolean match) {
		a.matchByDate = match;
	}

	/**
	 * An index past the end of weekDataList makes openTrainingReport return without opening the
	 * report.
	 */
	public static void setSelectedWeek(CheckHistoryActivityNew a, int week) {
		a.selectedWeek = week;
	}

	public static Button getToggleButton(CheckHistoryActivityNew a) {
		return a.toggleButton;
	}

	public static TextView getDurationText(CheckHistoryActivityNew a) {
		return a.durationText;
	}

	public static String getCurrentDate(CheckHistoryActivityNew a) {
		return a.currentDate;
	}

	/**
	 * The date set here is what openTrainingReport matches against the week ranges when
	 * matchByDate is false.
	 */
	public static void setCurrentDate(CheckHistoryActivityNew a, String date) {
		a.currentDate = date;
	}

	public static String formatDateFor(CheckHistoryActivityNew a, String date) {
		return a.formatDate(date);
	}

	public static boolean isLoadFromServer(CheckHistoryActivityNew a) {
		return a.loadFromServer;
	}

	/**
	 * Used by the retry path to start the server load again.
	 */
	public static void triggerWeekLoad(CheckHistoryActivityNew a) {
		a.loadWeekData();
	}

	/**
	 * Starts a new HistoryLoadTask each time it is called.
	 */
	public static void triggerDayLoad(CheckHistoryActivityNew a) {
		a.loadDayData();
	}
}
