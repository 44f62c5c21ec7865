/*
 * Lets the user pick weekdays for the unfinished classes of one training plan, and reschedules
 * those classes in the local database as the picks change. On start it loads the plan's classes,
 * ticks the weekday of each unfinished class's stored date and lists those classes. Each weekday
 * toggle updates a map of chosen days; refreshLayoutData then computes upcoming dates, writes one
 * per unfinished class, rewrites the weekday names and refreshes the list and summary. Confirm
 * sends the map to ZalriroApi.addPlan, and a successful reply, arriving as an EventBus event,
 * stores the plan ID and the computed dates before the screen closes. The iscreate flag must be
 * false while code ticks boxes itself, or each tick would run the selection logic.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.ClassesListData;
import com.zalriro.flypowersmart.beans.TrainPlanBeans;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.TrainingTable;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

import unnamed.PlanDetailSetAdapter;
import unnamed.ErrorMessageHelper;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.StatusBarHelper;
import de.greenrobot.event.EventBus;
import unnamed.ZalriroApi;
import unnamed.EntryKeyComparator;
import unnamed.DateComparator;

public class PlanSetDetailActivity extends Activity
		implements
			OnClickListener,
			OnCheckedChangeListener {

	/**
	 * All seven boxes use this activity as their listener. Boxes ticked from stored dates are not
	 * put into map; only toggles made while iscreate is true are.
	 */
	private CheckBox mondayBox, tuesdayBox, wednesdayBox, thursdayBox,
			fridayBox, saturdayBox, sundayBox;
	private List<ClassesListData> AllclassList = new ArrayList<ClassesListData>();
	/**
	 * Classes whose finished flag is "0", read once in init. Its size caps how many weekdays may
	 * be chosen, and its order decides which class gets which computed date.
	 */
	private List<ClassesListData> unFinishedclassList = new ArrayList<ClassesListData>();
	/**
	 * Unfinished classes re-read after their weekday names were written; backs the first adapter.
	 */
	private List<ClassesListData> datelist = new ArrayList<ClassesListData>();
	/**
	 * Filled only by getdatewithweek, which runs once, from onCreate.
	 */
	private List<ClassesListData> Weeklist = new ArrayList<ClassesListData>();
	private PlanDetailSetAdapter adatper;
	private ListView listview;
	private ImageButton set_backbtn;
	private String trainID;
	private LinearLayout llConfirm;
	private TextView summaryView, dateView;
	private TextView clear, hint;
	/**
	 * Taken from the intent; when false, the stored schedule is not loaded and nothing is ticked
	 * at start.
	 */
	private boolean canset = true;
	/**
	 * Taken from the intent and shown only in the first summary; later summaries use map.size()
	 * instead.
	 */
	private int weekNum;
	private View header;
	private TrainingTable mtrainingtable;
	/**
	 * iscreate gates onCheckedChanged. canupdata makes the first handled toggle after loading
	 * untick every other day, once.
	 */
	private boolean iscreate = true, canupdata = false;

	/**
	 * Chosen weekdays, keyed 1 for Monday through 7 for Sunday, with value equal to key. Its size
	 * never exceeds the number of unfinished classes.
	 */
	private HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
 	/**
 	 * Dates from the latest refreshLayoutData, one per unfinished class while map is non-empty;
 	 * reused when the plan is saved.
 	 */
 	private List<Date> mdateList = new ArrayList<Date>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_training_interval_activity);
		// 状态栏颜色资源
		StatusBarHelper.setStatusBar(true, false, PlanSetDetailActivity.this,
				R.color.realtime_status_bar);
		mtrainingtable = new TrainingTable();
		// init must come first: it reads the plan ID, fills unFinishedclassList and finds the
		// views that getdatewithweek uses.
		init(savedInstanceState);
		if (canset) {
			getdatewithweek();
			canupdata = true;
		}
	}

	private void getdatewithweek() {
		Weeklist.addAll(unFinishedclassList);
		// Runs before the re-read below, so the listed rows already carry their weekday names.
		setWeekWithDate(Weeklist);

		List<ClassesListData> classList = DataBaseUtils
				.selectOfClassDetail(ClassesListData.class, trainID);
		for (int i = 0; i < classList.size(); i++) {
			if ("0".equals(classList.get(i).getFinished())) {
				datelist.add(classList.get(i));
			}
		}

		adatper = new PlanDetailSetAdapter(getApplicationContext(),
				datelist);

		listview.setAdapter(adatper);
		// Week count comes from countDays over all classes, finished ones included.
		summaryView.setText(getString(R.string.seteveryday)
				+ weekNum
				+ getString(R.string.onework)
				+ countDays(classList)
				+ getString(R.string.everyday));
		// Handler logic was disabled by setWeekWithDate; turn it back on now that boxes are
		// ticked.
		iscreate = true;
	}

	// 按课程日期勾选对应的星期，并把星期写入数据库
	private void setWeekWithDate(List<ClassesListData> classList) {
		// Keeps the setChecked calls below from reaching the selection logic; the caller sets
		// iscreate back to true.
		iscreate = false;
		for (int i = 0; i < classList.size(); i++) {
			ClassesListData mdata_week = new ClassesListData();
			Date datedate = null;
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {
				datedate = df.parse(classList.get(i).getClassDate());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Date.getDay returns 0 for Sunday through 6 for Saturday. Ticking here does not add
			// the day to map.
			switch (datedate.getDay()) {
				case 1 :
					mondayBox.setChecked(true);
					mdata_week.setWeek(getString(R.string.moday));
					break;
				case 2 :
					tuesdayBox.setChecked(true);
					mdata_week.setWeek(getString(R.string.tuesday));
					break;
				case 3 :
					wednesdayBox.setChecked(true);
					mdata_week.setWeek(getString(R.string.wednesday));
					break;
				case 4 :
					thursdayBox.setChecked(true);
					mdata_week.setWeek(getString(R.string.thursday));
					break;
				case 5 :
					fridayBox.setChecked(true);
					mdata_week.setWeek(getString(R.string.friday));
					break;
				case 6 :
					saturdayBox.setChecked(true);
					mdata_week.setWeek(getString(R.string.saturday));
					break;
				case 0 :
					sundayBox.setChecked(true);
					mdata_week.setWeek(getString(R.string.sunday));
					break;
			}
			// Writes a record carrying only the weekday name for this class ID in this plan.
			DataBaseUtils.updataTrainDetailClass(mdata_week, classList
					.get(i).getClassID(), trainID);
		}
	}

	/**
	 * Counts calendar weeks, Monday-based, between the first and last entries in list order. A
	 * list of zero or one entries gives 1.
	 */
	private int countDays(List<ClassesListData> datelist) {
		int days = 1;
		Date start = null;
		Date end = null;
		if (datelist.size() > 1) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {
				start = df.parse(datelist.get(0).getClassDate());
				end = df.parse(datelist.get(datelist.size() - 1).getClassDate());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// (getDay() + 6) % 7 is days since Monday: Sunday 0 gives 6, Monday 1 gives 0.
			// Subtracting that many days moves to that week's Monday.
			long startMonday = start.getTime() - ((start.getDay() + 6) % 7) * 24L * 60 * 60 * 1000;
			long endMonday = end.getTime() - ((end.getDay() + 6) % 7) * 24L * 60 * 60 * 1000;
			// Example: first class on a Wednesday, last on the Tuesday 13 days later. The Mondays
			// are 2 days before and 12 days after the start, so 14 days apart, giving 2 weeks plus
			// 1, which is 3.
			days = (int) Math.round((endMonday - startMonday) / (7 * 24 * 60 * 60 * 1000.0)) + 1;
		}
		return days;

	}

	private void init(Bundle savedInstanceState) {
		Intent it = getIntent();
		if (it != null) {
			trainID = it.getStringExtra("TrainID");
			weekNum = it.getIntExtra("weekNum", 0);
			// Without the extra, canset defaults to true, and the stored schedule is loaded.
			canset = it.getBooleanExtra("canset", true);
		}

		AllclassList = DataBaseUtils
				.selectOfClassDetail(ClassesListData.class, trainID);
		for (int i = 0; i < AllclassList.size(); i++) {
			if ("0".equals(AllclassList.get(i).getFinished())) {
				unFinishedclassList.add(AllclassList.get(i));
			}
		}
		header = View
				.inflate(getApplicationContext(), R.layout.head_set_view, null);
		listview = (ListView) findViewById(R.id.lv_interval);
		// The header must be added before any adapter is set, which happens later in
		// getdatewithweek or refreshLayoutData.
		listview.addHeaderView(header);
		summaryView = (TextView) header.findViewById(R.id.tv_summary);

		hint = (TextView) findViewById(R.id.tv_hint);
		mondayBox = (CheckBox) findViewById(R.id.cb_monday);
		tuesdayBox = (CheckBox) findViewById(R.id.cb_tuesday);
		wednesdayBox = (CheckBox) findViewById(R.id.cb_wednesday);
		thursdayBox = (CheckBox) findViewById(R.id.cb_thursday);
		fridayBox = (CheckBox) findViewById(R.id.cb_friday);
		saturdayBox = (CheckBox) findViewById(R.id.cb_saturday);
		sundayBox = (CheckBox) findViewById(R.id.cb_sunday);
		set_backbtn = (ImageButton) findViewById(R.id.imb_back);
		llConfirm = (LinearLayout) findViewById(R.id.ll_confirm);
		clear = (TextView) findViewById(R.id.tv_restore);
		dateView = (TextView) findViewById(R.id.tv_choicedate);
		clear.setOnClickListener(this);
		set_backbtn.setOnClickListener(this);
		llConfirm.setOnClickListener(this);
		mondayBox.setOnCheckedChangeListener(this);
		tuesdayBox.setOnCheckedChangeListener(this);
		wednesdayBox.setOnCheckedChangeListener(this);
		thursdayBox.setOnCheckedChangeListener(this);
		fridayBox.setOnCheckedChangeListener(this);
		saturdayBox.setOnCheckedChangeListener(this);
		sundayBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (iscreate) {
			switch (buttonView.getId()) {
				case R.id.cb_monday :
					if (isChecked) {
						// A day can be added only while fewer days are chosen than there are
						// unfinished classes.
						if (map.size() < unFinishedclassList.size()) {
							map.put(1, 1);
						} else {
							// Unticking re-enters this method with isChecked false; removing the
							// absent key does nothing.
							mondayBox.setChecked(false);
							Toast.makeText(getApplicationContext(),
									getString(R.string.only_choicedate),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						map.remove(1);
					}
					// Runs for ticks and unticks alike, so even a first untick clears the other
					// days.
					diaosetDateWithWeek(1);
					break;
				case R.id.cb_tuesday :
					if (isChecked) {
						if (map.size() < unFinishedclassList.size()) {
							map.put(2, 2);
						} else {
							tuesdayBox.setChecked(false);
							Toast.makeText(getApplicationContext(),
									getString(R.string.only_choicedate),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						map.remove(2);
					}
					diaosetDateWithWeek(2);
					break;
				case R.id.cb_wednesday :
					if (isChecked) {
						if (map.size() < unFinishedclassList.size()) {
							map.put(3, 3);
						} else {
							wednesdayBox.setChecked(false);
							Toast.makeText(getApplicationContext(),
									getString(R.string.only_choicedate),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						map.remove(3);
					}
					diaosetDateWithWeek(3);
					break;
				case R.id.cb_thursday :
					if (isChecked) {
						if (map.size() < unFinishedclassList.size()) {
							map.put(4, 4);
						} else {
							thursdayBox.setChecked(false);
							Toast.makeText(getApplicationContext(),
									getString(R.string.only_choicedate),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						map.remove(4);
					}
					diaosetDateWithWeek(4);
					break;
				case R.id.cb_friday :
					if (isChecked) {
						if (map.size() < unFinishedclassList.size()) {
							map.put(5, 5);
						} else {
							fridayBox.setChecked(false);
							Toast.makeText(getApplicationContext(),
									getString(R.string.only_choicedate),
									Toast.LENGTH_SHORT).show();
						}

					} else {
						map.remove(5);
					}
					diaosetDateWithWeek(5);
					break;
				case R.id.cb_saturday :
					if (isChecked) {
						if (map.size() < unFinishedclassList.size()) {
							map.put(6, 6);
						} else {
							saturdayBox.setChecked(false);
							Toast.makeText(getApplicationContext(),
									getString(R.string.only_choicedate),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						map.remove(6);
					}
					diaosetDateWithWeek(6);
					break;
				case R.id.cb_sunday :
					if (isChecked) {
						if (map.size() < unFinishedclassList.size()) {
							map.put(7, 7);
						} else {
							sundayBox.setChecked(false);
							Toast.makeText(getApplicationContext(),
									getString(R.string.only_choicedate),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						map.remove(7);
					}
					diaosetDateWithWeek(7);
					break;
			}
			// Runs after every handled toggle, including rejected ones, recomputing dates from the
			// current map.
			refreshLayoutData();
		}
	}

	// 初始化后第一次选择时，取消其他星期的选中
	private void diaosetDateWithWeek(int week) {
		// canupdata is cleared before unticking, so the nested handler calls below do not repeat
		// this. Each untick runs with iscreate true, re-enters onCheckedChanged and triggers
		// another refresh.
		if (canupdata) {
			canupdata = false;
			switch (week) {
				case 1 :
					tuesdayBox.setChecked(false);
					wednesdayBox.setChecked(false);
					thursdayBox.setChecked(false);
					fridayBox.setChecked(false);
					saturdayBox.setChecked(false);
					sundayBox.setChecked(false);
					break;
				case 2 :
					mondayBox.setChecked(false);
					wednesdayBox.setChecked(false);
					thursdayBox.setChecked(false);
					fridayBox.setChecked(false);
					saturdayBox.setChecked(false);
					sundayBox.setChecked(false);
					break;
				case 3 :
					mondayBox.setChecked(false);
					tuesdayBox.setChecked(false);
					thursdayBox.setChecked(false);
					fridayBox.setChecked(false);
					saturdayBox.setChecked(false);
					sundayBox.setChecked(false);
					break;
				case 4 :
					mondayBox.setChecked(false);
					tuesdayBox.setChecked(false);
					wednesdayBox.setChecked(false);
					fridayBox.setChecked(false);
					saturdayBox.setChecked(false);
					sundayBox.setChecked(false);
					break;
				case 5 :
					mondayBox.setChecked(false);
					tuesdayBox.setChecked(false);
					wednesdayBox.setChecked(false);
					thursdayBox.setChecked(false);
					saturdayBox.setChecked(false);
					sundayBox.setChecked(false);
					break;
				case 6 :
					mondayBox.setChecked(false);
					tuesdayBox.setChecked(false);
					wednesdayBox.setChecked(false);
					thursdayBox.setChecked(false);
					fridayBox.setChecked(false);
					sundayBox.setChecked(false);
					break;
				case 7 :
					mondayBox.setChecked(false);
					tuesdayBox.setChecked(false);
					wednesdayBox.setChecked(false);
					thursdayBox.setChecked(false);
					fridayBox.setChecked(false);
					saturdayBox.setChecked(false);
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_restore :
				// Each untick of a ticked box re-enters onCheckedChanged, which removes that day
				// from map and refreshes.
				mondayBox.setChecked(false);
				tuesdayBox.setChecked(false);
				wednesdayBox.setChecked(false);
				thursdayBox.setChecked(false);
				fridayBox.setChecked(false);
				saturdayBox.setChecked(false);
				sundayBox.setChecked(false);
				if (adatper != null) {
					adatper.clear();
				}
				summaryView.setText("");
				map.clear();
				break;
			case R.id.imb_back :
				finish();
				break;
			case R.id.ll_confirm :
				// At least one box must be ticked, whether by the user or from stored dates.
				if (!mondayBox.isChecked() && !tuesdayBox.isChecked()
						&& !wednesdayBox.isChecked() && !thursdayBox.isChecked()
						&& !fridayBox.isChecked() && !saturdayBox.isChecked()
						&& !sundayBox.isChecked()) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.plan_no_one_day),
							Toast.LENGTH_SHORT).show();
				} else {

					// An empty map means the ticks came only from stored dates, so nothing is
					// submitted and the screen just closes.
					if (map.size() > 0) {
						ZalriroApi.addPlan(trainID, map);
					} else {
						finish();
					}

				}
				break;
			default :
				break;
		}
	}

	/**
	 * Builds the schedule from map: one next date per chosen weekday, sorted, then extended week
	 * by week until every unfinished class has a date. It writes those dates, then reloads and
	 * re-labels the classes.
	 */
	private void refreshLayoutData() {
		mdateList.clear();
		List<Entry<Integer, Integer>> mapList = new ArrayList<Entry<Integer, Integer>>(
				map.entrySet());
		Collections.sort(mapList, new EntryKeyComparator(this));

		Date nDate = new Date(System.currentTimeMillis());
		// Today's time of day is kept in the dates, but only yyyy-MM-dd is written.
		int nWeek = nDate.getDay();
		// 星期日按7计算
		if (nWeek == 0) {
			nWeek = 7;
		}
		// 得到mdateList的content
		for (int i = 0; i < mapList.size(); i++) {
			// Example: today Wednesday (3), Friday (5) chosen gives today plus 2 days. Monday (1)
			// gives 1 - 3 + 7 = 5 days, the next Monday. Today's own weekday gives today.
			if (nWeek <= mapList.get(i).getValue()) {

				Date mDate = new Date(nDate.getTime()
						+ (mapList.get(i).getValue() - nWeek) * 24 * 60 * 60
								* 1000);
				mdateList.add(mDate);
			} else {
				// 选中的星期几早于今天，则顺延7天
				Date mDate = new Date(nDate.getTime()
						+ (mapList.get(i).getValue() - nWeek + 7) * 24 * 60
								* 60 * 1000);
				mdateList.add(mDate);
			}

		}
		Collections.sort(mdateList, new DateComparator(this));
		// 如果课程数大于得到的日期数组的大小，则继续叠加。
		int number = 0;
		if (mdateList.size() > 0) {
			number = 0;
			// Example: 5 unfinished classes with Monday and Thursday dates M and T. The loop
			// appends M+7 and T+7, then (M+7)+7, reaching 5 dates.
			while (unFinishedclassList.size() > mdateList.size()) {
				mdateList.add(new Date(mdateList.get(number).getTime()
						+ 1 * 24 * 60 * 60 * 1000 * 7));
				number++;
			}
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// With map non-empty, mdateList now matches unFinishedclassList in size. The i-th date
		// goes to the i-th unfinished class.
		for (int i = 0; i < mdateList.size(); i++) {
			ClassesListData mdata = new ClassesListData();
			mdata.setClassDate(formatter.format(mdateList.get(i)));
			Logger.log(
					"plan_debug",
					"日期="
							+ formatter.format(mdateList.get(i)));
			DataBaseUtils.updataTrainDetailClass(mdata,
					unFinishedclassList.get(i).getClassID(), trainID);
		}
		// No weekday left: clear boxes, list and summary. iscreate stays true here.
		if (map.size() == 0) {
			mondayBox.setChecked(false);
			tuesdayBox.setChecked(false);
			wednesdayBox.setChecked(false);
			thursdayBox.setChecked(false);
			fridayBox.setChecked(false);
			saturdayBox.setChecked(false);
			sundayBox.setChecked(false);
			if (adatper != null) {
				adatper.clear();
			}
			summaryView.setText("");
			map.clear();
		} else {

			List<ClassesListData> newunFinishedclassList = new ArrayList<ClassesListData>();
			// Re-read, since dates were just rewritten.
			List<ClassesListData> newstartAllclassList = DataBaseUtils
					.selectOfClassDetail(ClassesListData.class, trainID);
			for (int i = 0; i < newstartAllclassList.size(); i++) {
				if ("0".equals(newstartAllclassList.get(i).getFinished())) {
					newunFinishedclassList.add(newstartAllclassList.get(i));
				}
			}

			// Re-ticks boxes from the new dates and writes their weekday names, with iscreate
			// false until the end of this branch.
			setWeekWithDate(newunFinishedclassList);

			List<ClassesListData> mlist = new ArrayList<ClassesListData>();
			// 重新读取已写入星期的课程
			newstartAllclassList = DataBaseUtils
					.selectOfClassDetail(ClassesListData.class, trainID);
			for (int i = 0; i < newstartAllclassList.size(); i++) {
				if ("0".equals(newstartAllclassList.get(i).getFinished())) {
					mlist.add(newstartAllclassList.get(i));
				}
			}

			// The adapter is still null when canset was false, as nothing was loaded at start.
			if (adatper == null) {
				adatper = new PlanDetailSetAdapter(getApplicationContext(),
						mlist);

				listview.setAdapter(adatper);

			} else {
				adatper.setClasses(mlist);

			}
			// Here the per-week count is the number of chosen days, and the week span comes from
			// the reloaded unfinished classes.
			summaryView.setText(getString(R.string.seteveryday) + map.size()
					+ getString(R.string.onework) + countDays(mlist)
					+ getString(R.string.everyday));
			iscreate = true;
		}
	}

	public void onEventMainThread(ListItem data) {
		Gson gson = new Gson();
		// Only flag 55 is handled here. The result of addPlan is delivered through the event bus.
		if (data.flags == 55) {
			// 0: 失败, 1: 成功
			switch (data.index) {
				case 0 :
					ErrorMessageHelper.showResultToast(data.text);
					break;
				case 1 :
					Toast.makeText(getApplicationContext(),
							getString(R.string.plan_created_successed),
							Toast.LENGTH_SHORT).show();
					PreferenceUtils.putBoolean(getApplicationContext(), "HAVAPLAN", true);
					TrainPlanBeans planbeans = gson.fromJson(data.text,
							TrainPlanBeans.class);
					// The new plan's ID is read from the ErrDesc part of the parsed response.
					mtrainingtable.setPlanID(planbeans.getErrDesc().getID());
					StringBuffer daydate = new StringBuffer();
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd");
					for (int i = 0; i < mdateList.size(); i++) {
						Logger.log(
								"plan_debug",
								"日期="
										+ formatter.format(mdateList.get(i)));
						// Joined with a trailing comma, so two dates give "d1,d2,". These are the
						// dates last written by refreshLayoutData.
						daydate.append(formatter.format(mdateList.get(i))
								+ ",");
					}
					mtrainingtable.setClassDate(daydate.toString());

					// Stores the plan ID and dates; finish follows only on this success path.
					DataBaseUtils.updataTrain(mtrainingtable);

					finish();
					break;
				default :
					break;
			}
		}

	}

	@Override
	protected void onPause() {
		// The event handler is registered only between onResume and onPause.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		EventBus.getDefault().register(this);
		super.onResume();
	}

}
