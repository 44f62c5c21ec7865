/*
 * Shows a weekly training report: the user's avatar and name, the week range, totals for sport
 * time, swing count, calories and top speed, arrows for the change against the previous week, and
 * a three-line chart of daily values from Monday to Sunday. onCreate picks one of two sources.
 * With a "testFlag" extra it sets the storage paths, reads this week's and last week's per-day
 * JSON files into WeekDataBean objects and computes the four differences. Otherwise it takes the
 * week bean and the differences from intent extras. Both paths end in initData, which fills the
 * text views, builds the daily lists through getData and then styles and loads the chart in
 * setStly.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.DayData;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.WeekDataBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.github.mikephil.charting.charts.CombinedChart;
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
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.ResourceUtils;

/**
 * The activity is also the click listener for the back and share buttons, and all of its state
 * lives in fields set during onCreate.
 */
public class TrainningReportActivity extends Activity implements
		View.OnClickListener {
	private ImageButton back;
	private TextView tvShare;
	private CircleImageView userIcon;
	private TextView tvUserName;
	private Context context;
	private TextView sportDate;
	private TextView tvSportTime;
	private TextView tvSportCount;
	private TextView tvSportCalories;
	private TextView tvSportMaxSpeed;
	private ImageView ivSportTime;
	private TextView tvSportTimeCount;
	private ImageView ivSportCount;
	private TextView tvSportCountCount;
	private ImageView ivSportCalrories;
	private TextView tvSportCaloriesCount;
	private ImageView ivSportSpeed;
	private TextView tvSportSpeedCount;
	private CombinedChart chart;
	/**
	 * Seven localized day names, Monday first. This stays null until getData runs, and both
	 * chart-building methods read it.
	 */
	private String[] mWeekdays = null;
	// 画图的三个数据
	private List<Integer> dataList_calories;
	/**
	 * Daily stroke totals, attack plus defend, in Monday-to-Sunday order. getData adds seven
	 * entries per call, one per weekday, in step with the calorie and time lists.
	 */
	private List<Integer> dataList_counnt;
	/**
	 * Daily sport time in raw units; it is multiplied by 15 only when plotted and when sizing the
	 * axis.
	 */
	private List<Integer> dataList_time;
	/**
	 * The week being shown, either taken from intent extras or built in initNewData; initData
	 * reads its duration, totals and dayData, so it must be set first.
	 */
	private WeekDataBean currentWeekBean;
	/**
	 * Four week-over-week differences in a fixed order: sport time, stroke count, calories and top
	 * speed. A positive value means this week is higher.
	 */
	private List<Integer> datechange;
	private String iconUrl;
	private String nickName;
	/**
	 * Layout captured as a bitmap when the share button is pressed.
	 */
	private RelativeLayout ll_shareuserinfo;
	private Gson gson;

	/**
	 * 获取y轴的最大坐标
	 * 
	 * @param dataList_calories2
	 * @param dataList_counnt2
	 * @param dataList_time2
	 */
	private float getYValueCount(List<Integer> dataList_calories2,
			List<Integer> dataList_counnt2, List<Integer> dataList_time2) {
		// Takes the largest value across all three lists and doubles it. Times count at 15 times
		// their value, as they are drawn. Example: maxima of 120, 300 and 45 give 1350. When every
		// value is 0, or the lists are empty, the result is 20.
		float maxValue = 0;
		for (int i = 0; i < dataList_calories2.size(); i++) {
			if (maxValue <= dataList_calories2.get(i)) {
				maxValue = dataList_calories2.get(i);
			}
		}
		for (int i = 0; i < dataList_counnt2.size(); i++) {
			if (maxValue <= dataList_counnt2.get(i)) {
				maxValue = dataList_counnt2.get(i);
			}
		}
		for (int i = 0; i < dataList_time2.size(); i++) {
			if (maxValue <= dataList_time2.get(i) * 15) {
				maxValue = dataList_time2.get(i) * 15;
			}
		}
		if (maxValue == 0) {
			maxValue = 10;
		}
		return maxValue * 2;
	}

	/**
	 * Binds every view field and registers this activity on the back and share buttons. It needs
	 * setContentView done first and must run before initData, which writes into these views.
	 */
	private void initView() {
		ll_shareuserinfo = (RelativeLayout) this
				.findViewById(R.id.ll_shareuserinfo);
		back = (ImageButton) this.findViewById(R.id.tv_system_choice);
		back.setOnClickListener(this);
		tvShare = (TextView) this.findViewById(R.id.tv_pic_share);
		tvShare.setOnClickListener(this);
		userIcon = (CircleImageView) this.findViewById(R.id.iv_icon);
		tvUserName = (TextView) this.findViewById(R.id.tv_name);
		sportDate = (TextView) this.findViewById(R.id.tv_sport_date);
		tvSportTime = (TextView) this.findViewById(R.id.tv_sport_time);
		tvSportCount = (TextView) this.findViewById(R.id.tv_sport_count);
		tvSportCalories = (TextView) this.findViewById(R.id.tv_sport_calories);
		tvSportMaxSpeed = (TextView) this.findViewById(R.id.tv_sport_maxspeed);
		ivSportTime = (ImageView) this.findViewById(R.id.iv_report_time);
		tvSportTimeCount = (TextView) this
				.findViewById(R.id.tv_sport_time_count);
		ivSportCount = (ImageView) this.findViewById(R.id.iv_report_count);
		tvSportCountCount = (TextView) this
				.findViewById(R.id.tv_sport_count_count);
		ivSportCalrories = (ImageView) this.findViewById(R.id.iv_report_calries);
		tvSportCaloriesCount = (TextView) this
				.findViewById(R.id.tv_sportvalue_calries);
		ivSportSpeed = (ImageView) this.findViewById(R.id.iv_report_speed);
		tvSportSpeedCount = (TextView) this
				.findViewById(R.id.tv_sportvalue_speed);
		chart = (CombinedChart) findViewById(R.id.tw_show_count);
	}

	/**
	 * 根据星期几获取日期数组中的索引值
	 * 
	 * @param dayInWeek
	 *            星期几
	 * @return
	 */
	private int getIndex(int dayInWeek, List<DayData> days) {
		// Linear search that returns the first day whose dayInWeek matches, so with duplicate days
		// only the first one counts. The result -1 means no record, and getData then plots zeros
		// for that day.
		for (int i = 0; i < days.size(); i++) {
			if (days.get(i).dayInWeek == dayInWeek) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Classifies a day by its mix of strokes. It returns -1 for no strokes, 0 when there are no
	 * defends or attacks outnumber defends, 1 when there are no attacks or attacks are under half
	 * the defends, and 2 otherwise. Examples: 10 and 6 give 0; 3 and 10 give 1 since 3 < 5; 6 and
	 * 10 give 2; equal counts such as 5 and 5 give 2.
	 */
	private int getSportType(int attackNum, int defendNum) {
		int sportType = 1;
		int sumTimes = attackNum + defendNum;
		if (sumTimes == 0) {// 静止
			sportType = -1;
		} else if (attackNum == 0) {
			sportType = 1;
		} else {
			if (defendNum == 0) {
				sportType = 0;
			} else {
				if (attackNum > defendNum) {
					sportType = 0;
				} else {
					if (attackNum < 0.5 * defendNum) {
						sportType = 1;
					} else {
						sportType = 2;
					}
				}
			}
		}
		return sportType;
	}

	/**
	 * 申明相关的地址
	 */
	private void decelerationURL() {
		// Sets shared paths on AppConstants from the external storage root and
		// ProtocolUtils.userId, so it must run before anything reads them.
		AppConstants.sdCardRoot = getSDPath() + "/";
		AppConstants.userPath = AppConstants.sdCardRoot + "zalriro/" + ProtocolUtils.userId + "/";
		AppConstants.myImagePath = AppConstants.userPath + "MyImg.jpg";
		AppConstants.weekDatasListPath = AppConstants.userPath + "/weekdataslist/";
		AppConstants.weekDataListPath = AppConstants.userPath + "weekdatalist";
	}

	/**
	 * 获取SD卡根目录的路径
	 * 
	 * @return 外部存储器的根目录
	 */
	public String getSDPath() {
		// Reads the external storage root only when the storage state reports MEDIA_MOUNTED, and
		// returns it as a string.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		return sdDir.toString();
	}

	/**
	 * 获取数据的显示
	 * 
	 * @return
	 **/
	private LineData getDataIncthe() {
		// Builds three smooth line sets on the left axis from the daily lists, each indexed 0 to 6
		// along x, after logging the weekday count and list length.
		LogUtils.w("日期长度" + mWeekdays.length + "==数据长度===="
				+ dataList_calories.size());
		// The x values are only the index strings "0" to "6"; the weekday names come from the
		// CombinedData that setStly builds.
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < mWeekdays.length; i++) {
			xVals.add(i + "");
		}
		// 时间
		ArrayList<Entry> yvals = new ArrayList<Entry>();
		if (yvals.size() != 0) {
			yvals.clear();
		}
		for (int i = 0; i < dataList_time.size(); i++) {
			// Time is multiplied by 15, the same factor getYValueCount uses, so it can share the
			// axis with counts and calories; for example, 8 is plotted as 120.
			yvals.add(new Entry(dataList_time.get(i) * 15, i));

		}
		// 挥球次数
		ArrayList<Entry> yvals2 = new ArrayList<Entry>();
		if (yvals2.size() != 0) {
			yvals2.clear();
		}
		for (int i = 0; i < dataList_counnt.size(); i++) {
			yvals2.add(new Entry(dataList_counnt.get(i), i));

		}
		// 卡路里
		ArrayList<Entry> yvals3 = new ArrayList<Entry>();
		if (yvals3.size() != 0) {
			yvals3.clear();
		}
		for (int i = 0; i < dataList_calories.size(); i++) {
			yvals3.add(new Entry(dataList_calories.get(i), i));

		}

		// Each set uses one colour for line, fill and highlight. A fill alpha of 0 keeps the fill
		// invisible, and a circle size of 0 hides the points, which leaves cubic lines of width 4.
		LineDataSet set = new LineDataSet(yvals, getResources().getString(
				R.string.sportTimeStatisc));
		set.setAxisDependency(AxisDependency.LEFT);
		set.setColor(Color.rgb(1, 157, 149));
		set.setLineWidth(4.0f);
		set.setCircleSize(0f);
		set.setFillAlpha(0);
		set.setFillColor(Color.rgb(1, 157, 149));
		set.setHighLightColor(Color.rgb(1, 157, 149));
		set.setDrawCircleHole(true);
		set.setDrawFilled(true);
		set.setDrawCubic(true);
		set.setDrawValues(true);

		LineDataSet set2 = new LineDataSet(yvals2, getResources().getString(
				R.string.sportCountStatisc));
		set2.setAxisDependency(AxisDependency.LEFT);
		set2.setColor(Color.rgb(5, 150, 190));
		set2.setLineWidth(4.0f);
		set2.setCircleSize(0f);
		set2.setFillAlpha(0);
		set2.setFillColor(Color.rgb(5, 150, 190));
		set2.setHighLightColor(Color.rgb(5, 150, 190));
		set2.setDrawCircleHole(true);
		set2.setDrawFilled(true);
		set2.setDrawCubic(true);
		set2.setDrawValues(true);

		LineDataSet set3 = new LineDataSet(yvals3, getResources().getString(
				R.string.calStatisc));
		set3.setAxisDependency(AxisDependency.LEFT);
		set3.setColor(Color.rgb(255, 96, 0));
		set3.setLineWidth(4.0f);
		set3.setCircleSize(0f);
		set3.setFillAlpha(0);
		set3.setFillColor(Color.rgb(255, 96, 0));
		set3.setHighLightColor(Color.rgb(255, 96, 0));
		set3.setDrawCircleHole(true);
		set3.setDrawFilled(true);
		set3.setDrawCubic(true);
		set3.setDrawValues(true);

		// The order of the sets fixes the legend order: time, stroke count, calories.
		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();

		sets.add(set);
		sets.add(set2);
		sets.add(set3);

		LineData data = new LineData(xVals, sets);
		// The value labels on this LineData are given a transparent colour.
		data.setValueTextColor(Color.TRANSPARENT);
		data.setValueTextSize(9f);
		return data;
	}

	/**
	 * 获取图表的数据
	 */
	private void getData() {
		// 输出几个日期对应的星期
		try {
			// Logs the weekday number DateUtils returns for three fixed dates; the results are not
			// used for the chart.
			LogUtils.w("=====测试===" + DateUtils.getDayOfWeek("2016-02-14", "yyyy-MM-dd"));
			LogUtils.w("=====测试===" + DateUtils.getDayOfWeek("2016-02-15", "yyyy-MM-dd"));
			LogUtils.w("=====测试===" + DateUtils.getDayOfWeek("2016-02-21", "yyyy-MM-dd"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		mWeekdays = new String[] { ResourceUtils.getString(context, R.string.monday),
				ResourceUtils.getString(context, R.string.tuesday),
				ResourceUtils.getString(context, R.string.wednesday),
				ResourceUtils.getString(context, R.string.thursday),
				ResourceUtils.getString(context, R.string.friday),
				ResourceUtils.getString(context, R.string.saturday),
				ResourceUtils.getString(context, R.string.sunday) };
		// Visits dayInWeek 2 to 7 and then 1, so the values land in the order of mWeekdays, Monday
		// to Sunday, with 1 standing for Sunday. At i == 8 the index becomes 1. After that pass it
		// is set back to 8, so the loop's i++ gives 9 and the loop ends. Without that reset the
		// loop would restart at 2 and never end.
		for (int i = 2; i <= 8; i++) {
			if (i == 8) {
				i = 1;
			}
			// A day missing from dayData gets 0 in all three lists, so every list still ends with
			// seven entries.
			int index = getIndex(i, currentWeekBean.dayData);
			if (index == -1) {
				dataList_calories.add(0);
				dataList_counnt.add(0);
				dataList_time.add(0);
			} else {
				dataList_calories.add(currentWeekBean.dayData.get(index).calorieNum);
				// The count plotted for a day is all of its strokes, attack plus defend.
				dataList_counnt.add(currentWeekBean.dayData.get(index).attackNum
						+ currentWeekBean.dayData.get(index).defendNum);
				dataList_time.add(currentWeekBean.dayData.get(index).sportTime);
			}
			if (i == 1) {
				i = 8;
			}
		}

	}

	/**
	 * 获取到指定周的数据
	 * 
	 * @param weekDataFile
	 * @return
	 */
	private WeekDataBean getWeekDataFromFile(File weekDataFile) {
		// The folder name becomes the week's duration text.
		WeekDataBean oneWeek = new WeekDataBean();
		oneWeek.duration = weekDataFile.getName();
		oneWeek.dayData = new ArrayList<DayData>();
		// Each child file holds one day's JSON, parsed into SportMainBean, and a file that parses
		// to null is skipped. Days are added in listFiles order, which is why getData finds them
		// by dayInWeek and not by position.
		File[] childs = weekDataFile.listFiles();
		for (int i = 0; i < childs.length; i++) {
			gson = new Gson();
			String dayString = ProtocolUtils.readFile(childs[i]
					.getAbsolutePath());
			SportMainBean sportData = gson.fromJson(dayString,
					SportMainBean.class);
			if (sportData != null) {
				DayData dayData = new DayData();
				dayData.date = sportData.date;
				try {
					// dayInWeek is derived from the yyyy-MM-dd date string; on a ParseException
					// the field keeps the value DayData starts with.
					dayData.dayInWeek = DateUtils.getDayOfWeek(dayData.date,
							"yyyy-MM-dd");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Missing stroke counts pass through getStNum as "0" before being parsed.
				dayData.shaQiuNum = Integer.parseInt(getStNum(sportData.data.SportTypeAmount.SmashTimes));
				dayData.gaoQiuNum = Integer.parseInt(getStNum(sportData.data.SportTypeAmount.HighFarTimes));
				dayData.cuoiuNum = Integer.parseInt(getStNum(sportData.data.SportTypeAmount.CutTimes));
				dayData.tiaoQiuNum = Integer.parseInt(getStNum(sportData.data.SportTypeAmount.PickTimes));
				dayData.pingChouNum = Integer.parseInt(getStNum(sportData.data.SportTypeAmount.DriveTimes));
				dayData.pingDangNum = Integer.parseInt(getStNum(sportData.data.SportTypeAmount.ParryTimes));
				// Smash and high-far strokes count as attack; parry, drive, pick and cut count as
				// defend. Example: 4 smashes and 2 high-far strokes give an attack count of 6.
				dayData.attackNum = dayData.shaQiuNum
						+ dayData.gaoQiuNum;
				dayData.defendNum = dayData.pingDangNum
						+ dayData.pingChouNum
						+ dayData.tiaoQiuNum
						+ dayData.cuoiuNum;
				dayData.sportType = getSportType(
						dayData.attackNum,
						dayData.defendNum);
				// The calorie text is read as a float and the int cast drops the fraction, so
				// 152.9 becomes 152.
				dayData.calorieNum = (int) NumberUtils
						.toFloat(sportData.data.CarolineTotal);
				dayData.maxSpeed = Integer
						.parseInt(sportData.data.MaxSpeed);
				dayData.sportTime = Integer
						.parseInt(sportData.data.SportDuration);
				oneWeek.dayData.add(dayData);
			}
		}
		// Week totals sum calories, strokes and sport time over the parsed days, and the top speed
		// is the largest daily value. A week with no parsed days skips this and keeps the bean's
		// initial totals.
		if (oneWeek.dayData.size() != 0) {
			oneWeek.weekMaxSpeed = 0;
			for (int j = 0; j < oneWeek.dayData.size(); j++) {
				oneWeek.totalCalorie += oneWeek.dayData.get(j).calorieNum;
				oneWeek.totalNum += oneWeek.dayData.get(j).attackNum
						+ oneWeek.dayData.get(j).defendNum;
				if (oneWeek.dayData.get(j).maxSpeed >= oneWeek.weekMaxSpeed) {
					oneWeek.weekMaxSpeed = oneWeek.dayData.get(j).maxSpeed;
				}
				oneWeek.weekSportTime += oneWeek.dayData.get(j).sportTime;
			}
		}
		return oneWeek;
	}
	/**
	 * Turns a null count into "0" so that Integer.parseInt gets a number.
	 */
	private String getStNum(String s){
    	if(s == null){
    		return "0";
    	}else{
    		return s;
    	}
    }

	/**
	 * 显示对应的数据
	 */

	private void initData() {
		// The avatar URL and nickname come from preferences and are applied only when present.
		iconUrl = PreferenceUtils.getString(context, "currentIcon");
		nickName = PreferenceUtils.getString(context, "currentUsername");
		if (iconUrl != null) {
			ImageLoader.getInstance().displayImage(iconUrl, userIcon);
		}

		if (nickName != null) {
			tvUserName.setText(nickName);
		}
		// The position in datechange selects which of the four indicators showImgIcon updates; a
		// zero difference leaves that indicator untouched.
		if (datechange != null) {
			for (int i = 0; i < datechange.size(); i++) {
				int indexNum = datechange.get(i);
				if (indexNum != 0) {
					showImgIcon(i, indexNum);
				}
			}
		}
		// Chinese year and month markers in the duration are replaced with dashes for display.
		sportDate.setText(currentWeekBean.duration.replace("年", "-").replace(
				"月", "-"));
		// Weekly sport time is multiplied by 60 before formatting, so 90 is passed as 5400.
		tvSportTime.setText(DateUtils.formatDuration(currentWeekBean.weekSportTime
				* 60, true)
				+ "");
		tvSportCount.setText(currentWeekBean.totalNum + "");
		tvSportCalories.setText(currentWeekBean.totalCalorie + "");
		tvSportMaxSpeed.setText(currentWeekBean.weekMaxSpeed + "");
		// The lists are created fresh on each call because getData only appends to them. They must
		// exist before getData and setStly read them.
		dataList_calories = new ArrayList<Integer>();
		dataList_counnt = new ArrayList<Integer>();
		dataList_time = new ArrayList<Integer>();
		getData();
		// 设置画图的数据指定表格的样式
		setStly(chart);

	}

	@SuppressLint("ResourceAsColor")
	private void showImgIcon(int index, int indexNum) {
		switch (index) {
		case 0:
			// The time difference goes through the same *60 formatting as the weekly total and is
			// parsed back to a float, so the parsed value decides the arrow. The other three cases
			// use indexNum directly.
			float value = NumberUtils.toFloat(DateUtils
					.formatDuration(indexNum * 60, true));
			if (value > 0) {
				ivSportTime.setBackgroundResource(R.drawable.sport_report_up);
				ivSportTime.setVisibility(View.VISIBLE);
				tvSportTimeCount.setText(value + "");
				tvSportTimeCount.setTextColor(getResources().getColor(
						R.color.sprotreportup));
				tvSportTimeCount.setVisibility(View.VISIBLE);
			} else {
				ivSportTime.setBackgroundResource(R.drawable.sport_report_low);
				ivSportTime.setVisibility(View.VISIBLE);
				tvSportTimeCount.setText(Math.abs(value) + "");
				tvSportTimeCount.setTextColor(getResources().getColor(
						R.color.sprotreportow));
				tvSportTimeCount.setVisibility(View.VISIBLE);
			}

			break;
		case 1:
			if (indexNum > 0) {
				ivSportCount.setBackgroundResource(R.drawable.sport_report_up);
				ivSportCount.setVisibility(View.VISIBLE);
				tvSportCountCount.setText(indexNum + "");
				tvSportCountCount.setTextColor(getResources().getColor(
						R.color.sprotreportup));
				tvSportCountCount.setVisibility(View.VISIBLE);
			} else {
				ivSportCount.setBackgroundResource(R.drawable.sport_report_low);
				ivSportCount.setVisibility(View.VISIBLE);
				tvSportCountCount.setText(Math.abs(indexNum) + "");
				tvSportCountCount.setTextColor(getResources().getColor(
						R.color.sprotreportow));
				tvSportCountCount.setVisibility(View.VISIBLE);
			}

			break;
		case 2:
			if (indexNum > 0) {
				ivSportCalrories
						.setBackgroundResource(R.drawable.sport_report_up);
				ivSportCalrories.setVisibility(View.VISIBLE);
				tvSportCaloriesCount.setText(indexNum + "");
				tvSportCaloriesCount.setTextColor(getResources().getColor(
						R.color.sprotreportup));
				tvSportCaloriesCount.setVisibility(View.VISIBLE);
			} else {

				ivSportCalrories
						.setBackgroundResource(R.drawable.sport_report_low);
				ivSportCalrories.setVisibility(View.VISIBLE);
				tvSportCaloriesCount.setText(Math.abs(indexNum) + "");
				tvSportCaloriesCount.setTextColor(getResources().getColor(
						R.color.sprotreportow));
				tvSportCaloriesCount.setVisibility(View.VISIBLE);
			}

			break;
		case 3:
			if (indexNum > 0) {
				ivSportSpeed.setBackgroundResource(R.drawable.sport_report_up);
				ivSportSpeed.setVisibility(View.VISIBLE);
				tvSportSpeedCount.setText(indexNum + "");
				tvSportSpeedCount.setTextColor(getResources().getColor(
						R.color.sprotreportup));
				tvSportSpeedCount.setVisibility(View.VISIBLE);
			} else {
				ivSportSpeed
						.setBackgroundResource(R.drawable.sport_report_low);
				ivSportSpeed.setVisibility(View.VISIBLE);
				tvSportSpeedCount.setText(Math.abs(indexNum) + "");
				tvSportSpeedCount.setTextColor(getResources().getColor(
						R.color.sprotreportow));
				tvSportSpeedCount.setVisibility(View.VISIBLE);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Configures touch, legend, axes and data. Dragging is on but scaling is off, and the x axis
	 * animates over 1500 ms.
	 */
	private void setStly(CombinedChart mChart) {
		// no description text
		mChart.setDescription("");
		mChart.setNoDataTextDescription(ResourceUtils.getString(context,
				R.string.no_data_history));

		// enable value highlighting
		mChart.setHighlightEnabled(true);

		// enable touch gestures
		mChart.setTouchEnabled(true);

		// enable scaling and dragging
		mChart.setDragDecelerationFrictionCoef(0.9f);
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(false);
		mChart.setDrawGridBackground(false);
		mChart.setHighlightPerDragEnabled(true);

		// if disabled, scaling can be done on x- and y-axis separately
		mChart.setPinchZoom(true);

		// set an alternative background color
		mChart.setBackgroundColor(Color.TRANSPARENT);
		// 设置动画效果
		mChart.animateX(1500);

		// 设置项的内容
		Legend l = mChart.getLegend();
		// The legend sits centred under the chart, in white, with line-shaped keys.
		l.setForm(LegendForm.LINE);
		l.setTextSize(10f);
		l.setTextColor(Color.WHITE);
		l.setDirection(LegendDirection.LEFT_TO_RIGHT);
		l.setPosition(LegendPosition.BELOW_CHART_CENTER);
		l.setFormSize(20);
		l.setXEntrySpace(30);
		l.setYEntrySpace(20);

		// 设置x轴的属性
		XAxis xAxis = mChart.getXAxis();
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);
		xAxis.setPosition(XAxisPosition.BOTTOM);

		// mWeekdays supplies the seven x labels. getDataIncthe reads mWeekdays too, so getData has to
		// have run first or this fails on null.
		CombinedData data = new CombinedData(mWeekdays);
		data.setValueTextColor(Color.WHITE);
		data.setData(getDataIncthe());
		mChart.setData(data);

		// 设置y轴的左右属性
		YAxis leftAxis = mChart.getAxisLeft();
		YAxis rightAxis = mChart.getAxisRight();
		// Only the left axis is used, and its labels and line are transparent, which leaves the
		// grid lines visible.
		rightAxis.setEnabled(false);
		leftAxis.setTextColor(Color.TRANSPARENT);
		leftAxis.setAxisLineColor(Color.TRANSPARENT);
		// The axis maximum comes from getYValueCount at twice the largest plotted value; for
		// example, a largest value of 675 gives 1350. Six labels divide the range.
		float calculated = getYValueCount(dataList_calories,
				dataList_counnt, dataList_time);
		leftAxis.setAxisMaxValue(calculated);
		leftAxis.setLabelCount(6);
		leftAxis.setAxisMinValue(-200f);
		leftAxis.resetAxisMinValue();
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setAxisLineWidth(0f);
		leftAxis.setXOffset(0f);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_system_choice:
			finish();
			break;
		case R.id.tv_pic_share:
			// 跳转到分享的图片页面
			Intent intent = new Intent(context,
					ShareTrainningReportActivity.class);
			MyApplication myapplication = MyApplication.getInstance();
			// The legend is switched off only for the call that captures ll_shareuserinfo and
			// switched back on right after it.
			chart.getLegend().setEnabled(false);
			// The captured bitmap is handed over through the MyApplication instance rather than
			// through the intent.
			myapplication.screenshot = ProtocolUtils.getBitmapByView(ll_shareuserinfo);
			chart.getLegend().setEnabled(true);

			Bundle bundle = new Bundle();
			// The share screen receives the same week bean and differences under the keys onCreate
			// reads, currentWeek and datachange.
			bundle.putSerializable("currentWeek", currentWeekBean);
			intent.putExtras(bundle);
			intent.putIntegerArrayListExtra("datachange",
					(ArrayList<Integer>) datechange);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainning_report);
		// The application context is kept for resource strings and preferences.
		context = getApplicationContext();
		// 获取我要初始化的数据
		Intent intent = getIntent();
		String flag = intent.getStringExtra("testFlag");
		// A non-null testFlag extra means the data is read from files; otherwise the previous
		// screen has to supply both extras.
		if (flag != null) {
			// Paths are set first because initNewData builds file paths from AppConstants.
			// initView comes before either data method because both write into the views.
			decelerationURL();
			initView();
			initNewData();
		} else {

			// 获取上一个页面传下来的数据
			datechange = intent.getIntegerArrayListExtra("datachange");
			currentWeekBean = (WeekDataBean) intent
					.getSerializableExtra("currentWeek");
			initView();
			initData();
		}

	}

	/**
	 * 根据本周和上周的数据文件生成显示的数据
	 */
	private void initNewData() {
		// 本周的数据
		String thisWeekPath = AppConstants.weekDatasListPath
				+ DateUtils.toFileName(DateUtils.getThisWeekStart(new SimpleDateFormat("yyyy-MM-dd"))
						+ "main.zalriro");
		// This week's path is weekDatasListPath plus the name DateUtils.toFileName makes from the
		// week start date and "main.zalriro". Last week's path is built the same way from
		// getLastWeekStart.
		File allCountFile = new File(thisWeekPath);

		// 上周的数据
		String lastWeekPath = AppConstants.weekDatasListPath
				+ DateUtils.toFileName(DateUtils.getLastWeekStart() + "main.zalriro");
		File lastWeekFile = new File(lastWeekPath);

		// Four cases, by which week files exist. Each case sets currentWeekBean and a four-entry
		// datechange in the order time, count, calories, speed.
		if (allCountFile.exists() && lastWeekFile.exists()) {
			LogUtils.w("=======两周均有数据==========");
			currentWeekBean = getWeekDataFromFile(allCountFile);
			WeekDataBean lastWeekBean = getWeekDataFromFile(lastWeekFile);

			datechange = new ArrayList<Integer>();
			// Differences are this week minus last week: 120 minutes now against 90 before gives
			// 30, shown as an up arrow.
			int timeDiff = currentWeekBean.weekSportTime
					- lastWeekBean.weekSportTime;
			Logger.debug("TIME", "weekData.weekSportTime="
					+ currentWeekBean.weekSportTime + ";lastWeekBean.weekSportTime="
					+ lastWeekBean.weekSportTime);
			datechange.add(timeDiff);
			int countDiff = currentWeekBean.totalNum - lastWeekBean.totalNum;
			datechange.add(countDiff);
			int calDiff = currentWeekBean.totalCalorie
					- lastWeekBean.totalCalorie;
			datechange.add(calDiff);
			int speedDiff = currentWeekBean.weekMaxSpeed
					- lastWeekBean.weekMaxSpeed;
			datechange.add(speedDiff);

		} else if (allCountFile.exists()) {

			LogUtils.w("=======本周存在上周不存在==========");

			currentWeekBean = getWeekDataFromFile(allCountFile);

			// Without a previous week all differences are zero, so initData shows no arrows.
			datechange = new ArrayList<Integer>();
			datechange.add(0);
			datechange.add(0);
			datechange.add(0);
			datechange.add(0);

		} else if (lastWeekFile.exists()) {

			LogUtils.w("=======本周不存在上周存在==========");
			// With only last week present, this week becomes seven empty days with dayInWeek 1 to
			// 7, so getData plots zeros throughout.
			currentWeekBean = new WeekDataBean();
			currentWeekBean.weekMaxSpeed = 0;
			// The duration is the file-name part of the path, with the year and month markers
			// removed.
			currentWeekBean.duration = thisWeekPath.replace(AppConstants.weekDatasListPath, "")
					.replace("年", "").replace("月", "");
			currentWeekBean.dayData = new ArrayList<DayData>();
			for (int i = 0; i < 7; i++) {
				DayData dayData = new DayData();
				dayData.dayInWeek = i + 1;
				dayData.attackNum = 0;
				dayData.defendNum = 0;
				dayData.calorieNum = 0;
				dayData.sportTime = 0;
				currentWeekBean.dayData.add(dayData);
			}
			WeekDataBean lastWeekBean = getWeekDataFromFile(lastWeekFile);
			datechange = new ArrayList<Integer>();
			// The differences are last week's totals negated; for example, 300 calories last week
			// gives -300, shown as a down arrow with 300.
			datechange.add(-lastWeekBean.weekSportTime);
			datechange.add(-lastWeekBean.totalNum);
			datechange.add(-lastWeekBean.totalCalorie);
			datechange.add(-lastWeekBean.weekMaxSpeed);
		} else {
			LogUtils.w("=======都不存在==========");
			// With neither week present, all differences are zero and the week is the same empty
			// seven-day week.
			datechange = new ArrayList<Integer>();
			datechange.add(0);
			datechange.add(0);
			datechange.add(0);
			datechange.add(0);
			currentWeekBean = new WeekDataBean();
			currentWeekBean.weekMaxSpeed = 0;
			currentWeekBean.duration = thisWeekPath.replace(AppConstants.weekDatasListPath, "")
					.replace("年", "").replace("月", "");
			currentWeekBean.dayData = new ArrayList<DayData>();
			for (int i = 0; i < 7; i++) {
				DayData dayData = new DayData();
				dayData.dayInWeek = i + 1;
				dayData.attackNum = 0;
				dayData.defendNum = 0;
				dayData.calorieNum = 0;
				dayData.sportTime = 0;
				currentWeekBean.dayData.add(dayData);
			}

		}

		// Each branch above has set currentWeekBean and datechange, which initData needs.
		initData();
	}

}
