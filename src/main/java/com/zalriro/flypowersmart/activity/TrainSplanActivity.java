/*
 * Lets the user pick a weekly training-hour target on a seek bar and shows it as a per-day bar
 * chart with a title and game count, then posts the target to the server. onCreate records today's
 * date and weekday index, and initViews applies a 4h or 2h default from that index. onResume
 * slides the content in and posts message 1 to a TrainSplanHandler. The callback classes read and
 * write this activity's private state through the static accessors at the end, and refreshView
 * switches between a read-only view of a target already saved for this week and an editable one.
 * Seek bar changes drive the bubble, the hours text and the chart.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.ShadowChartView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.HttpHelper;
import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.PreferenceUtils;
import unnamed.DateUtils;
import unnamed.TrainSplanHandler;
import unnamed.TrainSplanTouchListener;
import unnamed.WeekTargetCallback;
import unnamed.WeekPlanCallback2;

public class TrainSplanActivity extends Activity implements OnClickListener,OnSeekBarChangeListener {
	private String startMonth;
	private String startDay;
	private TextView dateText;
	/**
	 * Month and day of the current week's end, read from DateUtils.getWeekEndTime in refreshView
	 * and shown as the end of the date range.
	 */
	private int selectedMonth;
	/**
	 * Target hours reported back by a callback; 0 means none, and onWindowFocusChanged then falls
	 * back to a default progress.
	 */
	private int targetTime = 0;
	private int selectedDay;
	private TextView hoursText;
	private Context context;
	private LoadingView loadingView;
	private PopupWindow loadingPopup;
	private FrameLayout contentFrame;
	private Button confirmButton;
	private Button cancelButton;
	private TextView dayLabel1;
	private TextView dayLabel2;
	private TextView dayLabel3;
	private TextView dayLabel4;
	private TextView dayLabel5;
	private TextView dayLabel6;
	private TextView dayLabel7;
	private ShadowChartView chartView;
	/**
	 * Bar values handed to chartView; updateTargetView and updateChartForStatus clear and refill
	 * this one list.
	 */
	private ArrayList<Float> chartData;
	private RelativeLayout rootLayout;
	private TextView bubbleText;
	private SeekBar timeSeekBar;
	private TextView titleText;
	private TextView subtitleText;
	private ImageView doneImage;
	/**
	 * Year and week of a saved target, set by callbacks; while they start at 0 they never match
	 * today, so refreshView shows the editable layout.
	 */
	private int savedYear = 0;
	/**
	 * Chooses which day labels refreshView hides for an already-saved week: 1 shows all seven, 2
	 * hides the first, any other value hides the first two.
	 */
	private int displayState = 1;
	private int currentYear;
	private int currentWeek;
	private int savedWeek = 0;
	private int currentMonth;
	private int currentDay;
	/**
	 * Whole hours above the 2-hour minimum, so the displayed target is selectedHours + 2.
	 */
	private int selectedHours;
	/**
	 * Today's weekday index from DateUtils.getWeekDayIndex; the code treats value n as hiding the
	 * first n - 1 day labels, starting from tv_mon.
	 */
	private int weekStatus;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_train_splan);
		context = this;
		chartData = new ArrayList<Float>();
		// 利用set方法
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(System.currentTimeMillis()));
		currentWeek = c.get(Calendar.WEEK_OF_YEAR);
		currentYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get the month number used in the date
		// text.
		currentMonth = c.get(Calendar.MONTH) + 1;
		currentDay = c.get(Calendar.DAY_OF_MONTH);
		weekStatus = DateUtils.getWeekDayIndex(currentYear, currentMonth, currentDay);
		initViews();
	}

	/**
	 * 初始化布局控件
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
		contentFrame = (FrameLayout) findViewById(R.id.fl_content);
		dateText = (TextView) findViewById(R.id.tv_week_info);
		confirmButton = (Button) findViewById(R.id.btn_done);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		dayLabel1 = (TextView) findViewById(R.id.tv_mon);
		dayLabel2 = (TextView) findViewById(R.id.tv_tue);
		dayLabel3 = (TextView) findViewById(R.id.tv_wed);
		dayLabel4 = (TextView) findViewById(R.id.tv_thu);
		dayLabel5 = (TextView) findViewById(R.id.tv_fri);
		dayLabel6 = (TextView) findViewById(R.id.tv_sat);
		dayLabel7 = (TextView) findViewById(R.id.tv_sun);
		hoursText = (TextView) findViewById(R.id.tv_hours);
		titleText = (TextView) findViewById(R.id.tv_title);
		subtitleText = (TextView) findViewById(R.id.tv_subtitle);
		doneImage = (ImageView) findViewById(R.id.iv_done);
		chartView = (ShadowChartView) findViewById(R.id.scv_chart_view);
		doneImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Indexes below 6 default to 4 hours (title "great", 2 games); 6 and above default to 2
		// hours (title "normal", 1 game). The same split is used in onWindowFocusChanged.
		if (weekStatus < 6) {
			hoursText.setText("4h");
			PreferenceUtils.putString(getApplicationContext(), "target_time", "4");
			titleText.setText(ResourceUtils.getString(this, R.string.great));
			subtitleText.setText("2"+ResourceUtils.getString(this, R.string.game));
		} else {
			hoursText.setText("2h");
			PreferenceUtils.putString(getApplicationContext(), "target_time", "2");
			titleText.setText(ResourceUtils.getString(this, R.string.normal));
			subtitleText.setText("1"+ResourceUtils.getString(this, R.string.game));
		}
		bubbleText = (TextView) findViewById(R.id.tv_bubble);
		timeSeekBar = (SeekBar) findViewById(R.id.sb_time);
		// Progress is counted in minutes: 1080 = 18 × 60, and adding the 2-hour minimum gives a
		// range of 2 to 20 hours, matching the bounds in updateTargetView.
		timeSeekBar.setMax(1080);
		timeSeekBar.setOnSeekBarChangeListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		// Starts one screen height above its final place and drops to 0 over 600 ms, and the
		// overshoot interpolator makes it bounce past the end before settling.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
				0 - height, 0);
		translateAnimation.setDuration(600l);
		translateAnimation.setInterpolator(new OvershootInterpolator());
		contentFrame.startAnimation(translateAnimation);

		// Delays message 1 by 200 ms so the slide-in animation is already running when the handler
		// acts.
		handler.sendEmptyMessageDelayed(1, 200l);

	}

	public Handler handler = new TrainSplanHandler(this);



	/**
	 * Redraws the date range, buttons and day labels from the saved year and week. It is reached
	 * only through callRefreshView, so it runs after a callback has filled savedYear, savedWeek
	 * and the start date.
	 */
	private void refreshView() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(DateUtils.getWeekEndTime());
		selectedMonth = c.get(Calendar.MONTH) + 1;
		selectedDay = c.get(Calendar.DAY_OF_MONTH);
		LogUtils.w("==nowYear===" + currentYear + "====year===" + savedYear
				+ "=====nowWeek==" + currentWeek + "======week==" + savedWeek
				+ "=============");
		// A target already saved for the current week is shown read-only: the seek bar is disabled
		// and only the done image is visible to close the page.
		if (currentYear == savedYear && currentWeek == savedWeek) {
			// 设置日期
			dateText.setText(startMonth + "/" + startDay + "-" + selectedMonth
					+ "/" + selectedDay);
			timeSeekBar.setEnabled(false);
			doneImage.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			if (displayState == 1) {
				dayLabel1.setVisibility(View.VISIBLE);
				dayLabel2.setVisibility(View.VISIBLE);
				dayLabel3.setVisibility(View.VISIBLE);
				dayLabel4.setVisibility(View.VISIBLE);
				dayLabel5.setVisibility(View.VISIBLE);
				dayLabel6.setVisibility(View.VISIBLE);
				dayLabel7.setVisibility(View.VISIBLE);
			} else if (displayState == 2) {
				dayLabel1.setVisibility(View.GONE);
				dayLabel2.setVisibility(View.VISIBLE);
				dayLabel3.setVisibility(View.VISIBLE);
				dayLabel4.setVisibility(View.VISIBLE);
				dayLabel5.setVisibility(View.VISIBLE);
				dayLabel6.setVisibility(View.VISIBLE);
				dayLabel7.setVisibility(View.VISIBLE);
			} else {
				dayLabel1.setVisibility(View.GONE);
				dayLabel2.setVisibility(View.GONE);
				dayLabel3.setVisibility(View.VISIBLE);
				dayLabel4.setVisibility(View.VISIBLE);
				dayLabel5.setVisibility(View.VISIBLE);
				dayLabel6.setVisibility(View.VISIBLE);
				dayLabel7.setVisibility(View.VISIBLE);
			}
		} else {
			dateText.setText(currentMonth + "/" + currentDay + "-"
					+ selectedMonth + "/" + selectedDay);
			doneImage.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);

			if (weekStatus == 1) {
				dayLabel1.setVisibility(View.VISIBLE);
				dayLabel2.setVisibility(View.VISIBLE);
				dayLabel3.setVisibility(View.VISIBLE);
				dayLabel4.setVisibility(View.VISIBLE);
				dayLabel5.setVisibility(View.VISIBLE);
				dayLabel6.setVisibility(View.VISIBLE);
				dayLabel7.setVisibility(View.VISIBLE);
			} else if (weekStatus == 2) {
				dayLabel1.setVisibility(View.GONE);
				dayLabel2.setVisibility(View.VISIBLE);
				dayLabel3.setVisibility(View.VISIBLE);
				dayLabel4.setVisibility(View.VISIBLE);
				dayLabel5.setVisibility(View.VISIBLE);
				dayLabel6.setVisibility(View.VISIBLE);
				dayLabel7.setVisibility(View.VISIBLE);
			} else if (weekStatus == 3) {
				dayLabel1.setVisibility(View.GONE);
				dayLabel2.setVisibility(View.GONE);
				dayLabel3.setVisibility(View.VISIBLE);
				dayLabel4.setVisibility(View.VISIBLE);
				dayLabel5.setVisibility(View.VISIBLE);
				dayLabel6.setVisibility(View.VISIBLE);
				dayLabel7.setVisibility(View.VISIBLE);
			} else {
				// 调用图表更新方法，并更新ui
				updateChartForStatus();
				// Submits selectedHours + 2 hours, without the user pressing the confirm button,
				// then swaps to the read-only controls.
				submitWeekTarget();
				doneImage.setVisibility(View.VISIBLE);
				confirmButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			// 点击取消按钮，页面消失
			finish();
			break;
		case R.id.btn_done:
			// The request is started before finish(), and its result is handled by
			// WeekPlanCallback2.
			submitWeekTarget();
			// 点击完成按钮，数据页面消失
			finish();
			break;
		case R.id.iv_done:
			finish();
			break;
		}

	}

	/**
	 * 从服务器获取本周训练计划
	 */
	private void fetchWeekTarget() {
		HttpHelper.getJson("http://appserv.sportsapp.example/UserConfigController/getWeekTarget",
				new WeekTargetCallback(this));
	}

	/**
	 * 提交本周训练计划到服务器
	 */
	private void submitWeekTarget() {
		// The log tag and method name are only for debug output.
		Log.e("TrainSplanActivity", "setWeekTarget-----------小明");
		showLoadingPopup(hoursText);
		RequestParams body = new RequestParams();
		// selectedHours holds whole hours above the minimum, so progress 150 gives selectedHours 2
		// and sends "4".
		body.addBodyParameter("hour", toHourString(selectedHours+2));
		HttpHelper.postJson("http://appserv.sportsapp.example/UserConfigController/setWeekTarget", body,
				new WeekPlanCallback2(this));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		updateHourBubble(seekBar);
		// Float division keeps minutes here, unlike the integer hours in updateHourBubble:
		// progress 150 gives 2.5, so the chart is drawn for 4.5 hours.
		float time = progress / 60.0f;
		// A saved week or an index below 4 redraws the chart from the slider value. Otherwise the
		// chart stays fixed for the weekday, while the bubble and hours text still follow the
		// slider.
		if ((currentYear == savedYear && currentWeek == savedWeek)
				|| weekStatus < 4) {
			updateTargetView(time + 2.0f);
		} else {
			updateChartForStatus();
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		bubbleText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Shrinks the bubble from full size to nothing around its centre over 300 ms before hiding
		// it.
		playScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
		bubbleText.setVisibility(View.INVISIBLE);
	}

	/**
	 * Moves the bubble over the thumb and writes the chosen hours into both the bubble and
	 * hoursText.
	 */
	private void updateHourBubble(SeekBar seekBar) {
		float sbWidth = seekBar.getWidth();
		float bubbleWidth = bubbleText.getWidth();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// progressOffset shifts the bubble by up to 9 dp: +9 dp at progress 0, 0 at the midpoint,
		// −9 dp at the maximum.
		float progressRadio = (float) seekBar.getProgress() / seekBar.getMax();
		int progressOffset = (int) ((0.5 - progressRadio) * DensityUtil.dpToPx(
				getApplicationContext(), 18.0f));
		// Example: at progress 540 of 1080 the ratio is 0.5 and the offset 0, so leftMargin is
		// half the seek bar width minus half the bubble width plus 20 dp.
		params.leftMargin = (int) (sbWidth * progressRadio
				- bubbleWidth / 2
				+ DensityUtil.dpToPx(getApplicationContext(), 20.0f) + progressOffset);
		bubbleText.setLayoutParams(params);
		selectedHours = seekBar.getProgress() / 60;
		bubbleText.setText(String.valueOf(selectedHours +2) + "h");
		hoursText.setText(String.valueOf(selectedHours +2) + "h");
	}

	private void playScaleAnimation(float startX, float endX, float startY,
			float endY) {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(startX, endX, startY,
				endY, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300l);
		scaleAnimation.setFillAfter(true);
		animationSet.addAnimation(scaleAnimation);
		bubbleText.startAnimation(animationSet);
	}

	/**
	 * 根据训练时间显示图表和文字数据
	 * 
	 * @param time
	 */
	private void updateTargetView(float time) {
		chartData.clear();
		if (time >= 2 && time < 4) {
			titleText.setText(ResourceUtils.getString(this, R.string.normal));
			subtitleText.setText("1"+ResourceUtils.getString(this, R.string.game));
			chartData.add(roundToOneDecimal(time));
		} else if (time >= 4 && time < 8) {
			titleText.setText(ResourceUtils.getString(this, R.string.great));
			subtitleText.setText("2"+ResourceUtils.getString(this, R.string.game));
			// Example: 5 h gives a base of 5 / 2.5 = 2, so the bars are 2 and 3 and they sum to 5.
			float avgTime = time / 2.5f;
			chartData.add(roundToOneDecimal(avgTime));
			chartData.add(roundToOneDecimal(avgTime * 1.5f));
		} else if (time >= 8 && time < 12) {
			titleText.setText(ResourceUtils.getString(this, R.string.wonderful));
			subtitleText.setText("3"+ResourceUtils.getString(this, R.string.game));
			// Example: 10 h gives a base of 2.857, so the bars are 2.9, 2.9 and 4.3 after
			// rounding.
			float avgTime = time / 3.5f;
			chartData.add(roundToOneDecimal(avgTime));
			chartData.add(roundToOneDecimal(avgTime));
			chartData.add(roundToOneDecimal(avgTime * 1.5f));
		} else if (time >= 12 && time < 16) {
			titleText.setText(ResourceUtils.getString(this, R.string.excellent));
			subtitleText.setText("4"+ResourceUtils.getString(this, R.string.game));
			float avgTime = time / 5.0f;
			chartData.add(roundToOneDecimal(avgTime));
			chartData.add(roundToOneDecimal(avgTime));
			chartData.add(roundToOneDecimal(avgTime * 1.5f));
			chartData.add(roundToOneDecimal(avgTime * 1.5f));
		} else if (time >= 16 && time <= 20) {
			titleText.setText(ResourceUtils.getString(this, R.string.awsome));
			subtitleText.setText("5"+ResourceUtils.getString(this, R.string.game));
			// The divisor 7 equals 1 + 1 + 1.5 + 1.5 + 2. Example: 20 h gives bars of 2.9, 2.9,
			// 4.3, 4.3 and 5.7.
			float avgTime = time / 7.0f;
			chartData.add(roundToOneDecimal(avgTime));
			chartData.add(roundToOneDecimal(avgTime));
			chartData.add(roundToOneDecimal(avgTime * 1.5f));
			chartData.add(roundToOneDecimal(avgTime * 1.5f));
			chartData.add(roundToOneDecimal(avgTime * 2f));
		}
		chartView.setData(chartData);
	}

	/**
	 * Rounds through text with at most one decimal, and a zero decimal is dropped, so 2.0 formats
	 * as "2". DecimalFormat's default half-even rounding applies.
	 */
	private float roundToOneDecimal(float value) {
		// US symbols force '.' as the decimal separator so Float.parseFloat can read the text
		// back. A comma separator from another locale would make the parse throw.
		DecimalFormat decimalFormat = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US));
		return Float.parseFloat(decimalFormat.format(value));
	}

	/**
	 * 显示加载进度弹窗
	 * 
	 * @param view
	 */
	private void showLoadingPopup(View view) {
		View inflate = View.inflate(this, R.layout.popup_loading, null);
		loadingView = (LoadingView) inflate.findViewById(R.id.lv_loading);
		// 设置loadingPopup，width,height设置为FILL_PARENT,可以把其他控件遮住。
		if (loadingPopup == null) {
			loadingPopup = new PopupWindow(inflate,
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT, true);
		}
		loadingPopup.setTouchable(true);
		loadingPopup.setTouchInterceptor(new TrainSplanTouchListener(this));
		// A background drawable is set so the popup window handles touches through the interceptor
		// from TrainSplanTouchListener.
		loadingPopup.setBackgroundDrawable(new BitmapDrawable());
		loadingPopup.showAtLocation(dateText, Gravity.CENTER, 0, 0);
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popup is dismissed here so it is not left attached to a window after the activity is
		// destroyed.
		if (loadingPopup != null) {
			loadingPopup.dismiss();
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据日期显示训练计划数据
	 */
	private void updateChartForStatus() {
		chartData.clear();
		if (weekStatus == 4) {
			chartData.add(2.0f);
			chartData.add(2.0f);
			dayLabel1.setVisibility(View.GONE);
			dayLabel2.setVisibility(View.GONE);
			dayLabel3.setVisibility(View.GONE);
			dayLabel4.setVisibility(View.VISIBLE);
			dayLabel5.setVisibility(View.VISIBLE);
			dayLabel6.setVisibility(View.VISIBLE);
			dayLabel7.setVisibility(View.VISIBLE);
		} else if (weekStatus == 5) {
			chartData.add(2.0f);
			chartData.add(2.0f);
			dayLabel1.setVisibility(View.GONE);
			dayLabel2.setVisibility(View.GONE);
			dayLabel3.setVisibility(View.GONE);
			dayLabel4.setVisibility(View.GONE);
			dayLabel5.setVisibility(View.VISIBLE);
			dayLabel6.setVisibility(View.VISIBLE);
			dayLabel7.setVisibility(View.VISIBLE);
		} else if (weekStatus == 6) {
			chartData.add(2.0f);
			dayLabel1.setVisibility(View.GONE);
			dayLabel2.setVisibility(View.GONE);
			dayLabel3.setVisibility(View.GONE);
			dayLabel4.setVisibility(View.GONE);
			dayLabel5.setVisibility(View.GONE);
			dayLabel6.setVisibility(View.VISIBLE);
			dayLabel7.setVisibility(View.VISIBLE);
		} else if (weekStatus == 7) {
			chartData.add(2.0f);
			dayLabel1.setVisibility(View.GONE);
			dayLabel2.setVisibility(View.GONE);
			dayLabel3.setVisibility(View.GONE);
			dayLabel4.setVisibility(View.GONE);
			dayLabel5.setVisibility(View.GONE);
			dayLabel6.setVisibility(View.GONE);
			dayLabel7.setVisibility(View.VISIBLE);
		}
		chartView.setData(chartData);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (targetTime != 0) {
			// Uses the hours a callback reported back. With selectedHours 3, progress becomes 180
			// and the bubble shows 5h.
			timeSeekBar.setProgress(selectedHours * 60);
			PreferenceUtils.putString(getApplicationContext(), "target_time", targetTime+"");
		} else {
			if (weekStatus < 6) {
				// 120 minutes above the 2-hour minimum gives the 4h default, matching initViews.
				timeSeekBar.setProgress(120);
				PreferenceUtils.putString(getApplicationContext(), "target_time", "4");
			} else {
				timeSeekBar.setProgress(0);
				PreferenceUtils.putString(getApplicationContext(), "target_time", "2");
			}
		}
	}	
	private String toHourString(int hour){
		// Clamps anything at or below 2 to "2", so the request never asks for less than the 2-hour
		// minimum.
		return hour>2?String.valueOf(hour):"2";
	}

	// 供外部回调类访问的静态方法
	public static TextView getDateText(TrainSplanActivity activity) {
		return activity.dateText;
	}

	/**
	 * A nonzero value makes onWindowFocusChanged restore the slider from selectedHours instead of
	 * the weekday default.
	 */
	public static void setTargetTime(TrainSplanActivity activity, int targetTime) {
		activity.targetTime = targetTime;
	}

	public static void callShowLoadingPopup(TrainSplanActivity activity, View view) {
		activity.showLoadingPopup(view);
	}

	/**
	 * Lets a callback replace or clear the popup reference; onDestroy dismisses whatever is held
	 * here.
	 */
	public static void setLoadingPopup(TrainSplanActivity activity, PopupWindow popupWindow) {
		activity.loadingPopup = popupWindow;
	}

	public static void setStartMonth(TrainSplanActivity activity, String startMonth) {
		activity.startMonth = startMonth;
	}

	public static void callFetchWeekTarget(TrainSplanActivity activity) {
		activity.fetchWeekTarget();
	}

	/**
	 * When savedYear and savedWeek equal currentYear and currentWeek, refreshView shows the
	 * read-only layout.
	 */
	public static void setSavedWeek(TrainSplanActivity activity, int savedWeek) {
		activity.savedWeek = savedWeek;
	}

	public static void setStartDay(TrainSplanActivity activity, String startDay) {
		activity.startDay = startDay;
	}

	public static PopupWindow getLoadingPopup(TrainSplanActivity activity) {
		return activity.loadingPopup;
	}

	public static void setSavedYear(TrainSplanActivity activity, int savedYear) {
		activity.savedYear = savedYear;
	}

	public static LoadingView getLoadingView(TrainSplanActivity activity) {
		return activity.loadingView;
	}

	/**
	 * Values take effect on the next refreshView call; only 1 and 2 have their own label layouts.
	 */
	public static void setDisplayState(TrainSplanActivity activity, int displayState) {
		activity.displayState = displayState;
	}

	public static int getSavedYear(TrainSplanActivity activity) {
		return activity.savedYear;
	}

	/**
	 * Sets whole hours above the minimum, the same unit as updateHourBubble uses.
	 */
	public static void setSelectedHours(TrainSplanActivity activity, int selectedHours) {
		activity.selectedHours = selectedHours;
	}

	public static String getStartMonth(TrainSplanActivity activity) {
		return activity.startMonth;
	}

	public static String getStartDay(TrainSplanActivity activity) {
		return activity.startDay;
	}

	public static int getTargetTime(TrainSplanActivity activity) {
		return activity.targetTime;
	}

	public static TextView getHoursText(TrainSplanActivity activity) {
		return activity.hoursText;
	}

	public static void callRefreshView(TrainSplanActivity activity) {
		activity.refreshView();
	}

	public static int getCurrentYear(TrainSplanActivity activity) {
		return activity.currentYear;
	}

	public static int getCurrentWeek(TrainSplanActivity activity) {
		return activity.currentWeek;
	}

	public static int getSavedWeek(TrainSplanActivity activity) {
		return activity.savedWeek;
	}

	public static SeekBar getTimeSeekBar(TrainSplanActivity activity) {
		return activity.timeSeekBar;
	}

	public static int getSelectedHours(TrainSplanActivity activity) {
		return activity.selectedHours;
	}

	public static int getWeekStatus(TrainSplanActivity activity) {
		return activity.weekStatus;
	}

	public static RelativeLayout getRootLayout(TrainSplanActivity activity) {
		return activity.rootLayout;
	}

	public static Context getContext(TrainSplanActivity activity) {
		return activity.context;
	}

}
