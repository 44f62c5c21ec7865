/*
 * Shows a four-page report pager for the date given in the intent, with daily, calorie, battle and
 * technique-style titles, one indicator dot per page and a share action. onCreate colours the
 * status bar, binds views, sets up the dots and attaches listeners. It then reads the extras,
 * loads that day's and that week's rows from the database and builds the adapter. currentPage
 * starts at 0 and decides which adapter share method the share button calls. Static accessors
 * expose it and the views to outside classes, and the page listener is constructed with this
 * activity.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.DayData;
import com.zalriro.flypowersmart.beans.WeekDataBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.MainTable;
import com.zalriro.flypowersmart.views.LazyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.NumberUtils;
import unnamed.DateUtils;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import unnamed.ChangNotePageListener;
import unnamed.HideViewTask;

public class ChangNote extends Activity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private TextView shareView;
	private LazyViewPager pager;
	private ImageView[] indicators;
	private ChangciNoteAdapter adapter;
	private int currentPage;
	private Context activityContext;
	private String timeStamp;
	private DayData dayData;
	private int huipaiNum = 0;
	private int calorie = 0;
	private boolean showShare;
	private int index;
	private WeekDataBean weekData;
	private int changciNum = 0; // 日报告展示的次数

	/**
	 * Indexed by page: 0 daily, 1 calorie, 2 battle, 3 technique style. The "index" extra must be
	 * 0–3, or the lookup in readIntentExtras throws.
	 */
	private int[] titleResIds = { R.string.title_activity_actionbar_daily,
			R.string.title_activity_actionbar_calorie,
			R.string.title_activity_actionbar_battle,
			R.string.title_activity_actionbar_ssgc };

	/**
	 * These static accessors give classes outside this activity access to its private page index,
	 * views, indicator dots and titles.
	 */
	public static int getCurrentPage(ChangNote note) {
		return note.currentPage;
	}

	public static void setCurrentPage(ChangNote note, int index) {
		note.currentPage = index;
	}

	public static TextView getShareView(ChangNote note) {
		return note.shareView;
	}

	public static TextView getTitleView(ChangNote note) {
		return note.titleView;
	}

	public static ImageView[] getIndicators(ChangNote note) {
		return note.indicators;
	}

	public static int[] getTitleResIds(ChangNote note) {
		return note.titleResIds;
	}

	/**
	 * Turns the timestamp into a date id and, if a MainTable row with that id exists, converts it
	 * to DayData. With no row it shows a no-daily-report toast and returns null, and the adapter
	 * receives that null unchanged.
	 */
	private DayData loadDayData(String timeStamp) {
		DayData dayData = null;
		int id = DateUtils.getDateId(timeStamp);
		if (DataBaseUtils.isExistsDate(MainTable.class,
				Integer.toString(id))) {
			MainTable dbMainTable = DataBaseUtils.select(MainTable.class,
					Integer.toString(id));
			dayData = ProtocolUtils.toDayData(ProtocolUtils.parseMainTable(dbMainTable));
		} else {
			ToastUtils.showText(activityContext,
					getString(R.string.no_daily_report), Toast.LENGTH_SHORT);
		}
		return dayData;
	}
	
	// 先从db中正确数据
	private void loadWeekData(String timeStamp){
		List<MainTable> result = DataBaseUtils
				.selectOfWhere(
						MainTable.class,
						"WeekofYear = ?",
						new String[] { DateUtils.getWeekOfYear(timeStamp) });
		int sportTime = 0;
		int totalCalorie = 0;
		int totalNum = 0;
		if(result.size() > 0){
			weekData = new WeekDataBean();
			weekData.duration = DateUtils.getWeekRange(timeStamp);
			weekData.dayData = new ArrayList<DayData>();
			weekData.weekMaxSpeed = 0;
			for(int i = 0; i < result.size(); i++){
				DayData dayData = ProtocolUtils.toDayData(ProtocolUtils.parseMainTable(result.get(i)));
				if (dayData != null){
					weekData.dayData.add(dayData);
					totalCalorie += dayData.calorieNum;
					totalNum += dayData.gaoQiuNum+dayData.cuoiuNum+dayData.pingChouNum+dayData.pingDangNum
							+dayData.shaQiuNum+dayData.tiaoQiuNum;
					if(weekData.weekMaxSpeed <= dayData.maxSpeed){
						weekData.weekMaxSpeed = dayData.maxSpeed;
					}
					sportTime += dayData.sportTime;
				}
			}
			// 统计周平均回拍
			weekData.setAvgRatio(weekData.dayData.size());
			weekData.setSportTime(sportTime);
			weekData.setTotalCalorie(totalCalorie);
			weekData.setTotalNum(totalNum);
		}else{
			ToastUtils.showText(activityContext, 
					getString(R.string.no_week_report), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Needs bindViews to have run first, since it writes titleView, pager and shareView. Builds
	 * the adapter from both loads, either of which may be null. Hides share on the daily page or
	 * when sharing is off app-wide, then moves the pager to the requested page.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		huipaiNum = NumberUtils.toInt(intent.getStringExtra("huipaiNum"));
		calorie = NumberUtils.toInt(intent.getStringExtra("calorie"));
		timeStamp = intent.getStringExtra("timeStemp");
		index = intent.getIntExtra("index", 0);
		titleView.setText(titleResIds[index]);
		showShare = intent.getBooleanExtra("isShow", false);
		changciNum = NumberUtils.toInt(intent.getStringExtra("changciNum"));
		dayData = loadDayData(timeStamp);
		loadWeekData(timeStamp);
		adapter = new ChangciNoteAdapter(activityContext, dayData,weekData,
				timeStamp, huipaiNum, calorie,changciNum);
		pager.setAdapter(adapter);
		if (index == 0) {
			shareView.setVisibility(View.GONE);
		} else if(!MyApplication.getInstance().shareEnabled){
			shareView.setVisibility(View.GONE);
		} else {
			shareView.setVisibility(View.VISIBLE);
		}
		pager.setCurrentItem(index, true);
	}

	public void bindViews() {
		backButton = (ImageButton) findViewById(R.id.ib_changci_share_title_bar_back);
		titleView = (TextView) findViewById(R.id.tv_changci_title);
		shareView = (TextView) findViewById(R.id.changci_share);
		if (!MyApplication.getInstance().shareEnabled) {
			shareView.setVisibility(View.GONE);
		}
		pager = (LazyViewPager) findViewById(R.id.page);
		View loadView = findViewById(R.id.load);
		loadView.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new HideViewTask(this, loadView), 2000);
	}

	/**
	 * Takes the first four children of the indicator row, all of which must be ImageViews. The one
	 * disabled dot marks the current page, starting with page 0.
	 */
	private void initIndicators() {
		LinearLayout group = (LinearLayout) findViewById(R.id.ll_changci_indicator);
		indicators = new ImageView[4];
		for (int i = 0; i < indicators.length; i++) {
			indicators[i] = (ImageView) group.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		currentPage = 0;
		indicators[currentPage].setEnabled(false);
	}

	public void bindListeners() {
		backButton.setOnClickListener(this);
		shareView.setOnClickListener(this);
		pager.setOnPageChangeListener(new ChangNotePageListener(this));
	}


	@SuppressLint("NewApi")
	public Boolean applyStatusBarColor() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(
					R.color.sign_in_top_bar_background));
		}
		return false;
	}

	/**
	 * Does nothing before the adapter exists or on page 0. Pages 1–3 log a Umeng event, then call
	 * the matching adapter share method.
	 */
	private void shareCurrentPage() {
		if (adapter != null) {
			switch (currentPage) {
			case 0:
				break;
			case 1:
				MobclickAgent.onEvent(getApplicationContext(), "CalorieShare");
				adapter.shareCalorie();
				break;
			case 2:
				MobclickAgent.onEvent(getApplicationContext(), "GameRecordShare");
				adapter.shareGameRecord();
				break;
			case 3:
				MobclickAgent.onEvent(getApplicationContext(),
						"TechniqueStyleShare");
				adapter.shareTechniqueStyle();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_changci_share_title_bar_back:
			finish();
			break;
		case R.id.changci_share:
			shareCurrentPage();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyStatusBarColor();
		setContentView(R.layout.activity_changci);
		activityContext = this;
		// Order matters: views come before the dots and listeners, and readIntentExtras runs last
		// because it needs all of them to set the title, the adapter and the starting page.
		bindViews();
		initIndicators();
		bindListeners();
		readIntentExtras();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
