/*
 * Shows one day of locally stored sport records (six stroke counts, total strokes, duration,
 * calories, max speed, sessions and the share of the weekly time goal) and lets the user page
 * through the days of the current week. initWeekData loads the week's MainTable rows into
 * beanList, sorts them, hands the first one to showDayData and then uploads any rows still marked
 * as not uploaded; the prev and next buttons move currentIndex through the sorted list. A
 * right-hand device drawer sends raw byte frames through MainActivity.sendRaw to rename, reboot or
 * reset the device, and onDataReceived reacts to the device's replies. The sync breakpoint is
 * saved per member in preferences by onPosition and read back by restoreBreakPoint, while EventBus
 * events, received only between onResume and onPause, drive the sync progress bar. The static
 * accessors at the end let the handler, callbacks and tasks in another package read and change
 * this fragment's private state.
 */
package com.zalriro.flypowersmart.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ChangNote;
import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;
import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.DetailFlagBean;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.SportMainBeansNew;
import com.zalriro.flypowersmart.beans.WeekDataBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.MainTable;
import com.zalriro.flypowersmart.views.CountView;
import com.zalriro.flypowersmart.views.LeftTips;
import com.zalriro.flypowersmart.views.MyHexagonView;
import com.zalriro.flypowersmart.views.PopSeekBarView;
import com.zalriro.flypowersmart.views.RightTips;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.ThemedDialog;
import unnamed.DialogBuilder;
import unnamed.ConfirmDialog2;
import unnamed.SportFragmentHandler;
import unnamed.SportTouchListener;
import unnamed.SportViewClickListener;
import unnamed.SportAnimationListener;
import unnamed.VersionCheckCallback;
import unnamed.UpdateDismissListener;
import unnamed.UpdateConfirmListener;
import unnamed.SportDataCallback;
import unnamed.SportTabClickListener;
import unnamed.SportTipsPageListener;
import unnamed.SportTouchShowListener;
import unnamed.DeviceControllerOpenListener;
import unnamed.WeekPlanCallback;
import unnamed.SportUploadCallBack;
import unnamed.CrashUploadCallBack;
import unnamed.SyncTimeCallBack;
import unnamed.SportDataCallBack;
import unnamed.LogTouchListener;
import unnamed.ProgressThread;
import unnamed.UploadAckCallBack;
import unnamed.SaveSportDataTask;
import unnamed.SportDateComparator;
import unnamed.HttpHelper;
import unnamed.DeviceEventListener;
import unnamed.SyncPrefs;
import unnamed.PowerCalculator;
import unnamed.HardwareBinder;
import unnamed.DensityUtil;
import unnamed.ListItem;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.FloatUtils;
import unnamed.AppConstants;
import unnamed.PreferenceUtils;
import unnamed.NumberUtils;
import unnamed.DateUtils;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import de.greenrobot.event.EventBus;

/**
 * Receives device callbacks (onToggle, onDataReceived, onConnected, onMessage, onDisconnected,
 * onPosition) and drawer callbacks, all of which use fields that onActivityCreated sets: context,
 * myApplication, handler and every view. Those callbacks can run only after onActivityCreated has
 * finished.
 */
@SuppressLint("NewApi")
public class SportFragmentNew extends BaseFragment implements View.OnClickListener,
		DeviceEventListener, DrawerLayout.DrawerListener {

	/**
	 * Points to the hosting MainActivity, assigned in onActivityCreated, and stays null before
	 * that.
	 */
	private Context context;
	/**
	 * bindViews locks this drawer closed, so it opens only through the explicit openDrawer call in
	 * onConnected; onDrawerStateChanged closes it again whenever MainActivity.connected is false.
	 */
	private DrawerLayout deviceDrawer;
	private ScrollView scrollView;
	private NumberProgressBar progressBar;
	private ImageView closeButton;
	private TextView pageDateText;
	private TextView uploadStatusText;
	private LinearLayout containerLayout;
	/**
	 * Progress panel for the breakpoint sync. Event 12 and restoreBreakPoint show it; events 13
	 * and 14, onPosition and hideBreakPoint hide it.
	 */
	private RelativeLayout breakPointLayout;

	/**
	 * Taken from the most recent popup built by showEditPopup. sendControlCommand and
	 * sendInputText make it visible, so one of those popups must have been built first.
	 */
	private View progressView;
	View rootView;

	private CountView highFarTimesView;
	private CountView smashTimesView;
	private CountView parryTimesView;
	private CountView driveTimesView;
	private CountView cutTimesView;
	private CountView pickTimesView;
	private CountView planPercentView;
	private CountView sportDurationView;
	private CountView caloriesView;
	private CountView maxspeedView;
	private CountView totalTimesView;
	private CountView sessionView;

	private MyHexagonView myHexagonView;
	private ImageButton prev;
	private ImageButton next;
	private RelativeLayout sportLayout;
	private RelativeLayout calorieLayout;
	private RelativeLayout styleLayout;
	private RelativeLayout noteLayout;
	private TextView ballStyleText;

	private int screenWidth, screenHeight;
	private TextView deviceNameText, deviceStatusText;

	private LinearLayout updateRowLayout;
	private LinearLayout rebootRowLayout;
	private LinearLayout resetRowLayout;
	private LinearLayout passwordRowLayout;
	private LinearLayout nameRowLayout;
	private LinearLayout firstRowLayout;

	private TextView sifuA, sifuB, batteryByte;
	private TextView rebootText, clearText;
	private PopupWindow popupWindow;
	private EditText editText;
	/**
	 * Holds the bytes of the last name passed to sendInputText. onDataReceived handles a rename
	 * reply only while this is non-null, and overwrites it in place with the name the device
	 * echoes back.
	 */
	byte[] btsGb2312;

	/**
	 * Date of the bean at the last reported sync position, also saved under the member-keyed
	 * _BREAK_POINT_DATE preference.
	 */
	private String lastBreakDate;

	private Date today;
	private MyApplication myApplication;
	private MainActivity mainActivity;
	/**
	 * Milliseconds of the constant start date parsed in initDates; stays 0 if parsing fails.
	 */
	private long startTimeMillis;
	/**
	 * Days of the current week, or just the most recent stored day when the week is empty, sorted
	 * by SportDateComparator. currentIndex indexes into it, and initWeekData always shows index 0
	 * after sorting.
	 */
	List<SportMainBean> beanList = new ArrayList<SportMainBean>();
	/**
	 * Progress animation thread. showDayData starts one only while this is null, and
	 * setProgressThread lets other classes replace or clear it.
	 */
	private Thread worker;
	private Gson gson;
	private Handler handler;
	/**
	 * Rebuilt on every initWeekData call; weekSportTime holds the sum of the week's SportDuration
	 * column.
	 */
	private WeekDataBean weekData;
	/**
	 * This week's hours divided by the target hours. showDayData computes it, sets the percent
	 * view from it, and only then caps it at 1; other classes read it through getTargetPercent.
	 */
	private Float goalPercent;
	/**
	 * Used by initDates both to parse and to format. SimpleDateFormat keeps mutable state, so this
	 * instance must stay on the UI thread.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Index into beanList moved by prev and next; the checks in onClick keep it between 0 and
	 * beanList.size() - 1.
	 */
	private int currentIndex;
	/**
	 * Style labels chosen by setBallStyle: index 0 attack, 1 defence, 2 all-round, 3 beginner
	 * (used when both counts are zero).
	 */
	private int[] FORECASTS = { R.string.forecast_attack, R.string.forecast_defence, R.string.forecast_all_round,
			R.string.forecast_beginner };
	/**
	 * While true, openNoteActivity does nothing.
	 */
	protected boolean busy = false;
	private final int ZERO_HOUR = 0;
	private boolean dataLoading = false;
	private boolean refreshPending = false;
	/**
	 * Sync start position that restoreBreakPoint keeps after applying its reset rules.
	 */
	private int breakPointIndex;
	private String lastResult;
	/**
	 * Replaced on every uploadUnsynced call with the rows whose IsUpLoaded column is "0"; these
	 * are the same rows that get serialized into the upload request.
	 */
	public List<MainTable> unuploadedRecords;

	/**
	 * Runs on the main thread for each ListItem event posted while the fragment is registered.
	 * Event 12 shows the panel and fixes maxProgress, 11 turns flags into a percentage of it, 13
	 * reloads the week, hides the panel and shows a toast, 14 only hides the panel, and 10
	 * reloads.
	 */
	public void onEventMainThread(ListItem event) {
		switch (event.index) {
		case 10:
			initWeekData();
			break;

		case 11:
			// Example: event 12 with text "500" and flags 100 sets maxProgress to 400; event 11
			// with flags 200 then sets 200 * 100 / 400 = 50. The integer division truncates, and
			// the zero check skips updates that arrive before any event 12.
			if (maxProgress != 0) {
				progressBar.setProgress(event.flags * 100 / maxProgress);
			}
			break;

		case 12:
			breakPointLayout.setVisibility(View.VISIBLE);
			// Integer.parseInt throws NumberFormatException if the event text is not a decimal
			// integer.
			maxProgress = Integer.parseInt(event.text) - event.flags;
			break;

		case 13:
			initWeekData();
			LogUtils.w("+===定位吐司");
			Toast.makeText(context, R.string.breakpoint_data_synced, Toast.LENGTH_SHORT).show();
			breakPointLayout.setVisibility(View.GONE);
			break;

		case 14:
			breakPointLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	int spareCountD = 0;
	int spareCountE = 0;
	int[] bucketF = new int[10];
	int[] bucketG = new int[10];
	int[] bucketH = new int[10];
	int[] bucketI = new int[10];
	int spareIndex = 0;
	int[] bucketK = new int[10];
	int[] bucketL = new int[10];
	int[] bucketM = new int[10];
	int[] bucketN = new int[10];
	int[] bucketO = new int[10];
	int[] bucketP = new int[10];
	int[] bucketQ = new int[10];
	int[] bucketR = new int[10];

	/**
	 * Adds the six stroke counts of one bean, returning 0 when the bean, its data or its
	 * SportTypeAmount is null. restoreBreakPoint uses it to size each queued day and to build
	 * totalSportCount.
	 */
	private int sumHitCount(SportMainBean bean) {
		int sum = 0;

		if (bean != null && bean.data != null && bean.data.SportTypeAmount != null) {

			sum = NumberUtils.toInt(bean.data.SportTypeAmount.CutTimes)
					+ NumberUtils.toInt(bean.data.SportTypeAmount.DriveTimes)
					+ NumberUtils.toInt(bean.data.SportTypeAmount.SmashTimes)
					+ NumberUtils.toInt(bean.data.SportTypeAmount.HighFarTimes)
					+ NumberUtils.toInt(bean.data.SportTypeAmount.ParryTimes)
					+ NumberUtils.toInt(bean.data.SportTypeAmount.PickTimes);
		}

		return sum;
	}

	/**
	 * Paired with onResume: ends the analytics page and unregisters from EventBus, so events
	 * posted while the fragment is paused are not delivered to onEventMainThread.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SportFragmentScreen");
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		// Registering here, and unregistering in onPause, means each resume registers exactly
		// once.
		super.onResume();

		MobclickAgent.onPageStart("SportFragmentScreen");
		MobclickAgent.onEvent(getActivity(), "SportPage");
		EventBus.getDefault().register(this);
	}

	/**
	 * Builds a 20-byte command frame: three constant leading bytes, the command byte, zero
	 * padding, and a last byte holding ProtocolUtils.checksum of a 19-byte array with the same
	 * first four bytes. onPopupAction sends 0x03 for reboot and 0x01 for reset; the device replies
	 * with a 0xa5 frame that onDataReceived handles.
	 */
	private void sendControlCommand(byte command) {
		byte[] raw = new byte[19];
		raw[0] = (byte) 0x5f;
		raw[1] = (byte) 0x60;
		raw[2] = (byte) 0xA5;
		raw[3] = command;
		byte[] bytes = new byte[20];
		bytes[0] = (byte) 0x5f;
		bytes[1] = (byte) 0x60;
		bytes[2] = (byte) 0xA5;
		bytes[3] = command;
		bytes[19] = ProtocolUtils.checksum(raw);
		// Shows the spinner inside the confirmation popup. onDataReceived dismisses the popup when
		// the device's 0xa5 reply arrives.
		progressView.setVisibility(View.VISIBLE);
		LogUtils.w("===重启指令======");
		mainActivity.sendRaw(bytes);
	}

	/**
	 * Posts the weekly target as text (3.5f is sent as "3.5"); WeekPlanCallback receives the same
	 * float together with this fragment.
	 */
	private void saveWeekTarget(float weekplan) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("hour", weekplan + "");
		HttpHelper.postJsonWithParams("http://appserv.example/UserConfigController/setWeekTarget", params,
				new WeekPlanCallback(this, weekplan));
	}

	/**
	 * With an empty list it ignores index and reloads from the database, where initWeekData shows
	 * the first bean itself. Otherwise it re-sorts beanList and shows the bean at index, so index
	 * must lie within 0..size-1.
	 */
	private void loadBeanAt(int index) {
		LogUtils.w("====未连接赋值====");
		if (beanList.size() == 0) {
			LogUtils.w("====从本地获取的====");
			initWeekData();
		} else if (beanList.size() > 0) {
			LogUtils.w("======beanlist的====="+beanList.size());
			Collections.sort(beanList, new SportDateComparator(this));
			showDayData(beanList.get(index).data);
		}
	}

	private int totalTimes;

	/**
	 * Fills every count view from one day's data, stores summary values in preferences and
	 * computes the weekly goal percent over the whole of beanList. Each numeric field goes through
	 * Integer.parseInt, so a null or non-numeric stroke count, SportDuration or MaxSpeed throws
	 * NumberFormatException. It ends by sending message 101 to the handler.
	 */
	private void showDayData(SportMainBean.data data) {
		LogUtils.w("====未连接赋值setEveryDayData====");
		pageDateText.setText(data.SportDate);
		PreferenceUtils.put(context, "currentDay", pageDateText.getText()
				.toString());
		int highfarNum = Integer.parseInt(data.SportTypeAmount.HighFarTimes);
		int smashNum = Integer.parseInt(data.SportTypeAmount.SmashTimes);
		int parryNum = Integer.parseInt(data.SportTypeAmount.ParryTimes);
		int driveNum = Integer.parseInt(data.SportTypeAmount.DriveTimes);
		int cutNum = Integer.parseInt(data.SportTypeAmount.CutTimes);
		int pickNum = Integer.parseInt(data.SportTypeAmount.PickTimes);

		int hitSum = highfarNum + smashNum + parryNum + driveNum + cutNum
				+ pickNum;

		LogUtils.w("=============时间=============="+data.SportDuration);
		// 运动时长
		double time = Integer.parseInt(data.SportDuration) / 60.0;
		BigDecimal bdTime = new BigDecimal(time);
		bdTime = bdTime.setScale(1, BigDecimal.ROUND_HALF_UP);
		sportDurationView.setValue(bdTime.floatValue());

		// 卡路里
		int sex = PreferenceUtils.get(context, "sex", 1);
		int age = PreferenceUtils.get(context, "age", 30);
		int weight = PreferenceUtils.get(context, "weight", 60);

		float sportfuel = PreferenceUtils.get(context, "sportfuel", 0.4f);
		// PowerCalculator receives the unscaled SportDuration and the stored sex, age, weight and
		// sportfuel values, which default to 1, 30, 60 and 0.4 when unset.
		int calori = PowerCalculator.calculateCalories(sex, age, weight,
				Integer.parseInt(data.SportDuration), sportfuel);

		caloriesView.setValue(calori);
		highFarTimesView.setValue(highfarNum);
		smashTimesView.setValue(smashNum);
		parryTimesView.setValue(parryNum);
		driveTimesView.setValue(driveNum);
		cutTimesView.setValue(cutNum);
		pickTimesView.setValue(pickNum);
		maxspeedView.setValue(Integer.parseInt(data.MaxSpeed));

		// 计数总和
		totalTimesView.setValue(hitSum);
		totalTimes = hitSum;

		// 运动次数
		if (data.Session != null) {
			if ((Integer.parseInt(data.Session)) < 20) {
				if ((Integer.parseInt(data.Session) == 0) && (hitSum > 100)) {
					sessionView.setText("0");
				} else {
					sessionView.setValue(Integer.parseInt(data.Session));
				}
			} else {
				sessionView.setText("0");
			}
		} else {
			sessionView.setText("0");
		}

		PreferenceUtils.put(context, "sporttime", bdTime.floatValue() + "");
		PreferenceUtils.put(context, "totaltimes", hitSum + "");
		PreferenceUtils.put(context, "maxspeed", data.MaxSpeed);

		PreferenceUtils.put(context, "calori", calori + "");
		PreferenceUtils.put(context, "sessionReport", data.Session);

		// A missing, empty or "0" target_time falls back to "1". The != 0 check below also covers
		// values such as "0.0" that still parse to zero. A non-numeric value throws in
		// Float.parseFloat.
		String goal = PreferenceUtils.getString(context, "target_time");

		if (goal == null || "".equalsIgnoreCase(goal)) {
			goal = "1";
		} else if ("0".equalsIgnoreCase(goal)) {
			goal = "1";
		}
		// ==========计算一周运动时间=====================
		double week_time = sumWeekDuration() / 60.0;
		BigDecimal bd_week = new BigDecimal(week_time);
		bd_week = bd_week.setScale(1, BigDecimal.ROUND_HALF_UP);
		float goal_time = bd_week.floatValue();
		// 周运动目标百分比
		Logger.debug("goal", "String goal=" + goal);
		// Example: 2.5 hours against a goal of "5" gives 0.5, which is shown as 50 and saved under
		// percent as "50.0", because m is a double.
		if (Float.parseFloat(goal) != 0) {
			goalPercent = goal_time / Float.parseFloat(goal);
		} else {
			goalPercent = goal_time / 1;
		}

		if (null != goalPercent) {
			Double percent = goalPercent * 100.0;
			BigDecimal bd = new BigDecimal(percent);
			bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
			double m = bd.doubleValue();
			planPercentView.setValue((int) m);
			PreferenceUtils.put(context, "percent", m + "");
		} else {
			planPercentView.setValue(0);
		}

		// The cap applies only after the percent view is set, so the view can show more than 100
		// while goalPercent stays within 0..1 for later readers.
		if (goalPercent > 1) {
			goalPercent = 1.0f;
		}

		// Only the first call resets the hexagon and starts ProgressThread; later calls leave the
		// running thread alone until worker is set back to null.
		if (worker == null) {
			myHexagonView.reset();
			startWorker();
		}
		setBallStyle(smashNum, pickNum);
		LogUtils.w("====主页面请求并赋值完成=详情详情数据=======");
		handler.sendEmptyMessage(101);
	}

	/**
	 * Source list for the dates that restoreBreakPoint queues for detail sync.
	 */
	private List<SportMainBean> allBeans = new ArrayList<SportMainBean>();

	/**
	 * 添加数据到主表
	 */
	private void processBeansAsync(final SportMainBeansNew newBeans) {

		// Runs SaveSportDataTask through execute(), passing it the downloaded beans and this
		// fragment.
		new SaveSportDataTask(this, newBeans).execute();
	}


	private ThemedDialog confirmDialog;

	/**
	 * Offers a firmware update. The positive button's UpdateConfirmListener receives path,
	 * fileName and version, and confirmDialog is kept so other classes can reach it through
	 * getConfirmDialog.
	 */
	private void showConfirmDialog(final String path, final String fileName,
			final String version) {
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder
				.setTitle(
						ResourceUtils.getString(context.getApplicationContext(),
								R.string.new_firmware_found))
				.setNegativeButton(
						ResourceUtils.getString(context.getApplicationContext(),
								R.string.update_later),
						new UpdateDismissListener(this))
				.setPositiveButton(
						ResourceUtils.getString(context.getApplicationContext(),
								R.string.update_now),
						new UpdateConfirmListener(this, path, fileName, version));
		confirmDialog = dialogBuilder.create();
		confirmDialog.show();
	}

	@SuppressLint("InflateParams")
	private void showEditPopup(String title, String content, boolean isName) {
		View contentView = View.inflate(context, R.layout.edit_confirm, null);

		contentView.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.gif_alpha));
		progressView = contentView.findViewById(R.id.progress_view);
		editText = (EditText) contentView
				.findViewById(R.id.edit_device_name);
		editText.setText(myApplication.connection.deviceName.trim());
		TextView titleText = (TextView) contentView.findViewById(R.id.title);
		TextView contentText = (TextView) contentView
				.findViewById(R.id.content);
		if (isName) {
			titleText.setText(title);
			contentText.setVisibility(View.GONE);
		} else {
			editText.setVisibility(View.GONE);
			if (!title.isEmpty()) {
				titleText.setText(title);
			}
			contentText.setText(content);
		}

		Button cancelButton = (Button) contentView
				.findViewById(R.id.cancel_button);
		Button confirmButton = (Button) contentView
				.findViewById(R.id.confirm_button);
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new SportTouchListener(this));
		// Gives the focusable, full-screen popup a background drawable; PopupWindow needs one
		// before it will react to outside touches and the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.showAtLocation(rootView, Gravity.START, 0, 0);

		// runs the pending action through onClick
		cancelButton.setOnClickListener(this);
		// The confirm button is handled by SportViewClickListener, which receives the popup's
		// view, instead of by onClick.
		confirmButton
				.setOnClickListener(new SportViewClickListener(this, contentView));
	}

	@SuppressLint("NewApi")
	private void startWorker() {
		worker = new ProgressThread(this);
		worker.start();
	}

	/**
	 * Opens ChangNote for the shown day. newType selects the page: 0 game record, 1 calorie, 2
	 * play note, 3 style, matching the onClick cases. The week list goes through
	 * MyApplication.setSportList rather than the intent, and the remaining extras are the texts
	 * currently on screen, so they reflect whatever showDayData last set.
	 */
	private void openNoteActivity(int newType) {
		if (!busy) {
			Intent intent = new Intent(context, ChangNote.class);
			String day = pageDateText.getText().toString();

			myApplication.setSportList(beanList);

			intent.putExtra("timeStemp", day);
			intent.putExtra("index", newType);
			intent.putExtra("huipaiNum", Integer.toString(totalTimes));
			intent.putExtra("calorie", caloriesView.getText().toString());
			intent.putExtra("changciNum", sessionView.getText().toString());
			startActivity(intent);
		}
	}

	/**
	 * Picks a style from the smash count s and the pick count n. Examples: 0 and 0 gives beginner;
	 * 0 and 5 gives defence; 5 and 0 gives attack; 6 and 4 gives attack; 2 and 6 gives defence
	 * because 2 < 3; 4 and 6 gives all-round because 4 lies between 3 and 6. The chosen text is
	 * saved under ballStyle.
	 */
	private void setBallStyle(int s, int n) {
		if ((s + n) == 0) {
			ballStyleText.setText(FORECASTS[3]);
		} else if (s == 0) {
			ballStyleText.setText(FORECASTS[1]);
		} else if (n == 0) {
			ballStyleText.setText(FORECASTS[0]);
		} else if (s > n) {
			ballStyleText.setText(FORECASTS[0]);
		} else if (s < 0.5 * n) {
			ballStyleText.setText(FORECASTS[1]);
		} else {
			ballStyleText.setText(FORECASTS[2]);
		}
		PreferenceUtils.put(context, "ballStyle", ballStyleText.getText()
				.toString());
	}

	/**
	 * Opens UpdateDeviceActivity in update mode with the firmware file details. Request code 0 is
	 * shared with the other device screens, and onActivityResult only calls super.
	 */
	private void startUpdateActivity(String path, String fileName, String version) {
		Intent intent = new Intent(context, UpdateDeviceActivity.class);
		intent.putExtra("Flag", "update");
		intent.putExtra("path", path);
		intent.putExtra("fileName", fileName);
		intent.putExtra("version", version);
		startActivityForResult(intent, 0);
	}

	private PopSeekBarView seekBar;
	/**
	 * Target hours used by showWeekTargetPopup, where a 0 is replaced with 1 before dividing.
	 */
	private float goalRatio;

	@SuppressLint("InflateParams")
	private void showWeekTargetPopup(boolean mark) {
		View contentView = View.inflate(context,
				R.layout.pop_choose_target_time, null);

		TextView new_week = (TextView) contentView
				.findViewById(R.id.choose_target_time_title);

		new_week.setText(DateUtils.convertFormat(DateUtils.now(), "yyyy-MM-dd", "MM/dd"));

		seekBar = (PopSeekBarView) contentView
				.findViewById(R.id.new_week_pop_seekbar);

		seekBar.setSetted(mark);
		RightTips rightTips = (RightTips) contentView
				.findViewById(R.id.choose_time_tips_right);
		LeftTips leftTips = (LeftTips) contentView
				.findViewById(R.id.choose_time_tips_left);
		ImageView close = (ImageView) contentView
				.findViewById(R.id.setting_close);
		Button save = (Button) contentView
				.findViewById(R.id.new_week_pop_seekbar_save);
		SportTabClickListener tabClickListener = new SportTabClickListener(this, contentView, leftTips);
		close.setOnClickListener(tabClickListener);

		save.setOnClickListener(tabClickListener);

		seekBar.setOnSeekListener(new SportTipsPageListener(this, leftTips, rightTips));

		if (mark) {
			rightTips.setSetting(false);
			leftTips.setHaveTitle(false, null);
			if (weekData == null) {
				weekData = new WeekDataBean();
				weekData.weekSportTime = 0;
			}
			double week_time = sumWeekDuration() / 60.0;
			BigDecimal bd_week = new BigDecimal(week_time);
			bd_week = bd_week.setScale(1, BigDecimal.ROUND_HALF_UP);
			float goal_time = bd_week.floatValue();
			if (goalRatio == 0) {
				goalRatio = 1;
			}

			// Example: 2.5 hours this week against a goalRatio of 4 gives 62.5, which the
			// formatter keeps as "62.5" with at most one decimal.
			float backProgress = (goal_time / goalRatio) * 100;

			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(1);
			// 64.567 -> 64.6
			String s = nf.format(backProgress);
			Logger.debug("target0901", "s=" + s + ";float="
					+ NumberUtils.toFloat(s));
			leftTips.setSetted(true, NumberUtils.toFloat(s));
			// goalRatio / 10, rounded to two decimals and multiplied by 100: a ratio of 4 gives
			// about 40, so scheduleRefresh queues about 20 messages.
			scheduleRefresh(FloatUtils
					.round(goalRatio / 10f, 2).floatValue() * 100);

			save.setVisibility(View.INVISIBLE);
			save.setClickable(false);

		} else {
			close.setVisibility(View.VISIBLE);
		}

		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new SportTouchShowListener(this, close));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		if (!mark) {
			popupWindow.showAtLocation(rootView, Gravity.START, 0, 0);
			handler.sendEmptyMessageDelayed(1010, 5000);
		}
	}

	/**
	 * Queues message 100 at 30 ms intervals, ceil(weekSportTime / 2) times. An argument of 40
	 * gives 20 messages at 0..570 ms, 5 gives 3, and 0 or less queues none.
	 */
	private void scheduleRefresh(float weekSportTime) {

		for (int i = 0; i < weekSportTime / 2; i++) {
			handler.sendEmptyMessageDelayed(100, i * 30);
		}
	}

	/**
	 * View id recorded by the drawer row that opened the popup; the popup's cancel button replays
	 * it through onPopupAction.
	 */
	int pendingAction;

	/**
	 * Carries out the recorded action: the rename id sends the edit text, the reboot id sends 0x03
	 * and the reset id sends 0x01. The cancel_button id opens UpdateDeviceActivity only when the
	 * battery is above 20 and shows a low-battery toast otherwise.
	 */
	private void onPopupAction(int id) {
		switch (id) {
		case R.id.cancel_button:
			popupWindow.dismiss();
			if (myApplication.batteryLevel > 20) {
				Intent intent2 = new Intent(context,
						UpdateDeviceActivity.class);
				startActivityForResult(intent2, 0);
			} else {
				ToastUtils.show(context, R.string.notice_for_low_battery, 0);
			}
			break;

		case R.id.modeA_text:
			sendInputText();
			break;

		case R.id.reboot_text:
			sendControlCommand((byte) 0x03);
			break;

		case R.id.reset_text:
			sendControlCommand((byte) 0x01);
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the stored last upload time with the shared cookie store so the request carries the
	 * session cookies. The url argument is not sent; only SportDataCallBack receives it.
	 */
	private void fetchSportData(String url) {
		HttpUtils http = new HttpUtils();
		http.configCookieStore(ProtocolUtils.cookieStore);
		RequestParams params = new RequestParams();

		String lastUpload = SyncPrefs.getLastUploadTime();

		params.addBodyParameter("LastUploadTime", lastUpload);
		http.send(HttpRequest.HttpMethod.POST,
				"http://appserv.example/SportController/getData", params,
				new SportDataCallBack(this, url));
	}

	/**
	 * Requests the user's upload time with no body parameters; SyncTimeCallBack handles the reply.
	 * onActivityCreated calls this once.
	 */
	private void fetchUploadTime() {
		HttpUtils http = new HttpUtils();
		http.configCookieStore(ProtocolUtils.cookieStore);
		http.send(HttpRequest.HttpMethod.POST,
				"http://appserv.example/SportController/getUserUploadTime",
				new SyncTimeCallBack(this));
	}

	/**
	 * Sends the brand prefix as oemType and gives softVersion to VersionCheckCallback for the
	 * reply. onMessage calls this only while the user has not been reminded yet.
	 */
	private void checkVersion(String softVersion) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		LogUtils.i(MyApplication.getInstance().brandPrefix);
		params.addBodyParameter("oemType",MyApplication.getInstance().brandPrefix);

		http.send(HttpRequest.HttpMethod.POST,
				"https://appserv.example/VersionController/getLastVersion", params,
				new VersionCheckCallback(this, softVersion));
	}

	@SuppressLint("SimpleDateFormat")
	private void initDates() {
		try {
			Date date = dateFormat.parse("2015-01-01");
			startTimeMillis = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		today = new Date();
		pageDateText.setText(dateFormat.format(today));
	}

	/**
	 * Looks up every view from rootView, so onCreateView must have run first. It wires clicks to
	 * onClick, shrinks the unit texts when isChinaCountry is false, creates gson, and locks the
	 * device drawer closed, sizing it to screenWidth by screenHeight, which must already be set.
	 */
	private void bindViews() {
		scrollView = (ScrollView) rootView.findViewById(R.id.score_scroll);

		scrollView.setOnTouchListener(new LogTouchListener(this));

		breakPointLayout = (RelativeLayout) rootView
				.findViewById(R.id.addata_breakpoint_layout);
		uploadStatusText = (TextView) rootView
				.findViewById(R.id.saveSportData_progressText);
		progressBar = (NumberProgressBar) rootView
				.findViewById(R.id.saveSportData_progressBar);
		closeButton = (ImageView) rootView
				.findViewById(R.id.addata_breakpoint_close);

		pageDateText = (TextView) rootView
				.findViewById(R.id.score_date_selector);
		containerLayout = (LinearLayout) rootView
				.findViewById(R.id.score_layout);

		highFarTimesView = (CountView) rootView
				.findViewById(R.id.score_highfar_countView);
		smashTimesView = (CountView) rootView
				.findViewById(R.id.score_smash_countView);
		parryTimesView = (CountView) rootView
				.findViewById(R.id.score_parry_countView);
		driveTimesView = (CountView) rootView
				.findViewById(R.id.score_drive_countView);
		pickTimesView = (CountView) rootView
				.findViewById(R.id.score_pick_countView);
		cutTimesView = (CountView) rootView
				.findViewById(R.id.score_cut_countView);
		planPercentView = (CountView) rootView
				.findViewById(R.id.score_plan_countView);
		sportDurationView = (CountView) rootView
				.findViewById(R.id.score_sportTime_countView);
		caloriesView = (CountView) rootView
				.findViewById(R.id.score_calorie_countView);
		maxspeedView = (CountView) rootView
				.findViewById(R.id.score_max_countView);
		totalTimesView = (CountView) rootView
				.findViewById(R.id.score_hitSum_countView);

		// 修改单位文字大小
		if (!MyApplication.getInstance().isChinaCountry) {
			TextView CRule = (TextView) rootView
					.findViewById(R.id.score_max_speedText);
			TextView quanRule = (TextView) rootView
					.findViewById(R.id.score_hitSum_text);	

			CRule.setTextSize(DensityUtil.toPixels(context, 5));
			quanRule.setTextSize(DensityUtil.toPixels(context, 5));
			maxspeedView.setTextSize(DensityUtil.toPixels(context, 7));
		}
		ballStyleText = (TextView) rootView
				.findViewById(R.id.tempereramount_text);
		sessionView = (CountView) rootView
				.findViewById(R.id.sessionamount_text);

		prev = (ImageButton) rootView.findViewById(R.id.score_prev_button);
		next = (ImageButton) rootView.findViewById(R.id.score_next_button);
		myHexagonView = (MyHexagonView) rootView
				.findViewById(R.id.score_hexogon_view);
		sportLayout = (RelativeLayout) rootView
				.findViewById(R.id.score_sport_layout);
		calorieLayout = (RelativeLayout) rootView
				.findViewById(R.id.score_calorie_layout);
		styleLayout = (RelativeLayout) rootView
				.findViewById(R.id.tempereramount_layout);
		noteLayout = (RelativeLayout) rootView
				.findViewById(R.id.score_play_note);

		myHexagonView.setOnClickListener(this);
		sportLayout.setOnClickListener(this);
		calorieLayout.setOnClickListener(this);
		styleLayout.setOnClickListener(this);
		noteLayout.setOnClickListener(this);
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		gson = new Gson();

		deviceDrawer = (DrawerLayout) rootView
				.findViewById(R.id.device_drawerLayout);
		// Changes the width and height on the drawer's existing LayoutParams object in place.
		LayoutParams params = deviceDrawer.getLayoutParams();
		params.width = screenWidth;
		params.height = screenHeight;
		deviceDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		deviceStatusText = (TextView) rootView
				.findViewById(R.id.deviceStatus_header);
		sifuA = (TextView) rootView.findViewById(R.id.modeA_text);
		sifuB = (TextView) rootView.findViewById(R.id.modeB_text);
		batteryByte = (TextView) rootView
				.findViewById(R.id.battery_bytes_text);
		rebootText = (TextView) rootView.findViewById(R.id.reboot_text);
		clearText = (TextView) rootView.findViewById(R.id.reset_text);
		firstRowLayout = (LinearLayout) rootView.findViewById(R.id.modeA_row);
		nameRowLayout = (LinearLayout) rootView
				.findViewById(R.id.deviceName_row);
		resetRowLayout = (LinearLayout) rootView
				.findViewById(R.id.reset_row_layout);
		rebootRowLayout = (LinearLayout) rootView
				.findViewById(R.id.reboot_row_layout);
		passwordRowLayout = (LinearLayout) rootView
				.findViewById(R.id.password_row_layout);
		updateRowLayout = (LinearLayout) rootView
				.findViewById(R.id.upgrade_firmware_row_layout);
		deviceNameText = (TextView) rootView
				.findViewById(R.id.device_name_text);

		firstRowLayout.setOnClickListener(this);
		nameRowLayout.setOnClickListener(this);
		resetRowLayout.setOnClickListener(this);
		rebootRowLayout.setOnClickListener(this);
		passwordRowLayout.setOnClickListener(this);
		updateRowLayout.setOnClickListener(this);
	}

	private int zeroBase = 0;

	/**
	 * Adds up the SportDuration of every bean dated in the current week and returns 0 for an empty
	 * list. Example: durations 30, 60 and 45 in this week give 135. A non-numeric duration throws.
	 */
	private int sumWeekDuration() {
		int week_time = 0;
		if (!(beanList == null || beanList.size() == 0)) {
			for (int i = 0; i < beanList.size(); i++) {
				if (DateUtils.isInCurrentWeek(beanList.get(i).date)) {
					LogUtils.i(beanList.get(i).date);
					week_time += Integer.parseInt(beanList.get(i).data.SportDuration);
				}
			}
		}
		LogUtils.w("=====周时间===="+week_time);
		return week_time;
	}

	private boolean dataLoadingFlag = false;
	private List<String> textList = new ArrayList<String>();

	@SuppressWarnings("unchecked")
	private void initWeekData() {
		LogUtils.i("initWeekData");
		String weekofyear = DateUtils.currentWeekOfYear();
		LogUtils.i("--------------" + weekofyear);
		String[] args = new String[] { weekofyear };
		List<MainTable> selectAll = DataBaseUtils.selectOfWhere(MainTable.class,
				"WeekofYear = ?", args);
		weekData = new WeekDataBean();
		beanList.clear();
		if (selectAll.size() > 0) {
			for (MainTable itemTable : selectAll) {
				SportMainBean bean = ProtocolUtils.toSportBean(itemTable);
				beanList.add(bean);
			}
			weekData.weekSportTime = 0;
			List<String> datalist = DataBaseUtils.selectForrow(
					MainTable.class, "SportDuration", "WeekofYear = ?",
					args);
			for (String s : datalist) {
				weekData.weekSportTime += NumberUtils.toInt(s);
			}
			// 按时间重新排序
			Collections.sort(beanList, new SportDateComparator(this));
			showDayData(beanList.get(0).data);
		} else {
			MainTable lastData = DataBaseUtils
					.selectLastItem(MainTable.class);
			if (lastData != null) {
				SportMainBean bean = ProtocolUtils.toSportBean(lastData);
				beanList.add(bean);
				showDayData(beanList.get(0).data);
			}
		}
		uploadUnsynced();
	}

	/**
	 * Sends a 6-byte frame with the shared leading bytes, command byte 0x30, 0x01 and a constant
	 * last byte. Other classes reach it through the static sendStartCommand.
	 */
	private void sendStartCommand() {
		byte[] result = new byte[6];
		result[0] = (byte) 0x5F;
		result[1] = (byte) 0x60;
		result[2] = (byte) 0x30;
		result[3] = (byte) 0x01;
		result[5] = (byte) 0xf0;
		mainActivity.sendRaw(result);
	}

	/**
	 * Total stroke count of the days queued by restoreBreakPoint; a saved position larger than
	 * this is reset to 0.
	 */
	private int totalSportCount;

	/**
	 * 支持断点续传的数据(倒退型) 未上传是防止出现数据重复上传
	 */

	private void restoreBreakPoint() {

		String lastBreakDate = PreferenceUtils.getString(context, MyApplication.currentMemberId
				+ "_BREAK_POINT_DATE");
		int lastBreakNum = PreferenceUtils.get(context, MyApplication.currentMemberId
				+ "_BREAK_POINT_NUM");

		totalSportCount = 0;

		List<DetailFlagBean> dates = new ArrayList<DetailFlagBean>();
		if (lastBreakDate != null) {
			LogUtils.w("==断点续传===断点时间" + lastBreakDate + "断点拍数"
					+ lastBreakNum);
			for (int i = 0; i < allBeans.size(); i++) {
				if (!DateUtils.isDateAfter(lastBreakDate,
						allBeans.get(i).date, "yyyy-MM-dd")
						|| DateUtils.isToday(allBeans.get(i).date)) {
					LogUtils.w("=============="+allBeans.get(i).date);
					SportMainBean newSportMainBean = allBeans.get(i);

					DetailFlagBean detailFlagBean = new DetailFlagBean();
					detailFlagBean.date = newSportMainBean.date;
					detailFlagBean.total = sumHitCount(newSportMainBean);
					totalSportCount += detailFlagBean.total;

					dates.add(detailFlagBean);
				}
			}
			// The position resets to 0 when it is -1, when the saved date is today on a
			// non-debuggable build, or when it exceeds totalSportCount. Example: a saved 500
			// against 300 queued strokes becomes 0, while 120 saved on an earlier day with 300
			// strokes stays 120.
			if (lastBreakNum == -1) {
				lastBreakNum = 0;
			} else if (DateUtils.isToday(lastBreakDate)
					&& !myApplication.isDebuggable) {
				LogUtils.w("断点时间为今日且设备换了");
				// device switched
				lastBreakNum = 0;
			} else if (lastBreakNum > totalSportCount) {
				lastBreakNum = 0;
			}
			breakPointIndex = lastBreakNum;// 设置断点位置
			if (dates.size() != 0) {
				myApplication.isFirstLaunch = true;
				breakPointLayout.setVisibility(View.VISIBLE);
				mainActivity = (MainActivity) getActivity();
				mainActivity.loadDetailData(dates, lastBreakNum);
			}
		} else {
			LogUtils.w("===开始常规加载======");
			if (allBeans != null && allBeans.size() > 0) {
				for (int i = 0; i < allBeans.size(); i++) {
					LogUtils.w("=============="+allBeans.get(i).date);
					SportMainBean newSportMainBean = allBeans.get(i);

					DetailFlagBean detailFlagBean = new DetailFlagBean();
					detailFlagBean.date = newSportMainBean.date;
					detailFlagBean.total = sumHitCount(newSportMainBean);
					totalSportCount += detailFlagBean.total;

					dates.add(detailFlagBean);
				}
			}
			if (dates.size() != 0) {
				myApplication.isFirstLaunch = true;
				breakPointLayout.setVisibility(View.VISIBLE);
				mainActivity = (MainActivity) getActivity();
				mainActivity.loadDetailData(dates, 0);
			}

		}
	}

	/**
	 * Sends a 6-byte frame with the shared leading bytes and 0x28; its last byte is the checksum
	 * of a 5-byte array holding the same three bytes. It is sent when the drawer opens, when the
	 * breakpoint panel is closed and from the reset row.
	 */
	private void sendQueryCommand() {
		byte[] bytes = new byte[5];
		bytes[0] = (byte) 0x5f;
		bytes[1] = (byte) 0x60;
		bytes[2] = (byte) 0x28;
		byte[] raw = new byte[6];
		raw[0] = (byte) 0x5f;
		raw[1] = (byte) 0x60;
		raw[2] = (byte) 0x28;
		raw[5] = ProtocolUtils.checksum(bytes);
		mainActivity.sendRaw(raw);
	}

	/**
	 * Encodes the name with the platform default charset and places it after three leading bytes,
	 * padded with spaces to 16 bytes, with the checksum in byte 19. A name longer than 16 bytes
	 * and an empty box each get their own toast, and nothing is sent in either case. Example: a
	 * 5-byte name fills bytes 3..7 and spaces fill bytes 8..18.
	 */
	private void sendInputText() {
		if (!TextUtils.isEmpty(editText.getText().toString())) {
			String newName = editText.getText().toString();
			btsGb2312 = newName.getBytes();

			byte[] bytes = new byte[19];
			bytes[0] = (byte) 0x5f;
			bytes[1] = (byte) 0x60;
			bytes[2] = (byte) 0xA2;

			if (btsGb2312.length > 16) {
				Toast.makeText(context, R.string.change_name_limit, Toast.LENGTH_SHORT)
						.show();
			} else {
				for (int i = 0; i < 16; i++) {
					if (i < btsGb2312.length) {
						bytes[i + 3] = btsGb2312[i];
					} else {
						bytes[i + 3] = ' ';
					}
				}
				byte[] result = new byte[20];
				for (int i = 0; i < bytes.length; i++) {
					result[i] = bytes[i];
				}
				result[19] = ProtocolUtils.checksum(bytes);
				progressView.setVisibility(View.VISIBLE);
				mainActivity.sendRaw(result);
			}

		} else {
			Toast.makeText(context, R.string.inputSomeName, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@SuppressWarnings("deprecation")
	private void resetDeviceState() {

		if (myApplication.connection != null) {
			myApplication.connection.disconnect();
			myApplication.connection = null;
		}
		MainActivity.connected = false;
		deviceStatusText
				.setText(ResourceUtils.getString(context, R.string.settings_header_disconnect));
		onConnected();
		mainActivity.deviceNameText
				.setText(ResourceUtils.getString(context, R.string.bind_device));
		if (!MyApplication.getInstance().isChinaCountry) {
			mainActivity.actionButton.setBackgroundResource(R.drawable.no_ball_connect);
		} else
			mainActivity.actionButton.setBackgroundResource(R.drawable.huitui);
	}

	/**
	 * Fetches the week target only while the application's isNetworkAvailable flag is set, then
	 * clears that flag, so one setting leads to one fetch.
	 */
	private void checkPendingWeekTarget() {
		if (myApplication.isNetworkAvailable) {
			fetchWeekTarget();
			myApplication.isNetworkAvailable = false;
		}
	}

	private void fetchWeekTarget() {
		HttpHelper.postJson("http://appserv.example/UserConfigController/getWeekTarget", new SportDataCallback(this));
	}

	@SuppressWarnings("unchecked")
	private void uploadUnsynced() {
		String values[] = new String[] { "0" };
		unuploadedRecords = DataBaseUtils.selectOfWhere(MainTable.class,
				"IsUpLoaded = ?", values);

		Logger.debug("NewUpload", gson.toJson(unuploadedRecords));
		if (unuploadedRecords.size() > 0) {
			List<SportMainBean> newbeanList = new ArrayList<SportMainBean>();
			for (int i = 0; i < unuploadedRecords.size(); i++) {
				SportMainBean bean = ProtocolUtils.toSportBean(unuploadedRecords.get(i));
				newbeanList.add(bean);
			}
			HttpUtils http = new HttpUtils();
			http.configCookieStore(ProtocolUtils.cookieStore);
			RequestParams params = new RequestParams();
			params.addBodyParameter("DailyTotal", gson.toJson(newbeanList));
			String boundMac = PreferenceUtils.getString(MyApplication.getInstance(),
					"BINDDEVICEMAC");
			String mac = HardwareBinder.stripColons(boundMac);
			params.addBodyParameter("mac", mac);
			http.send(HttpRequest.HttpMethod.POST,
					"https://appserv.example/SportController/addSportRecordDailyTotal", params,
					new SportUploadCallBack(this));
		}
	}

	/**
	 * Posts a crash archive from a constant storage path together with version, phone and location
	 * details read from preferences, each defaulting to "1". CrashUploadCallBack also receives the
	 * file. onActivityCreated calls this only when isLog2Up is true.
	 */
	private void uploadCrashLog() {
		Log.e("CrashHandler", "开始上传");

		String softVersion = PreferenceUtils.get(context, "LogsoftVersion", "1");
		String LogPhoneSystem = PreferenceUtils.get(context, "LogPhoneSystem", "1");
		String hardwareVersion = PreferenceUtils.get(context,
				"LoghardwareVersion", "1");
		String phoneType = PreferenceUtils.get(context, "LogphoneType", "1");
		PreferenceUtils.get(context, "Logtime", "1");
		String Loglocationaddress = PreferenceUtils.get(context,
				"Loglocationaddress", "1");

		Log.e("CrashHandler", "softVersion=" + softVersion
				+ ";hardwareVersion=" + hardwareVersion + ";phoneType="
				+ phoneType + ";LogPhoneSystem=" + LogPhoneSystem);

		File pathfile = new File("/sdcard/sportapp/crash.zip");
		Log.e("CrashHandler", "开始上传");

		RequestParams params = new RequestParams();
		params.addBodyParameter("userfile", pathfile);

		params.addBodyParameter("softVersion", softVersion);

		params.addBodyParameter("hardwareVersion", hardwareVersion);

		params.addBodyParameter("phoneType", phoneType);
		params.addBodyParameter("phoneSystem", LogPhoneSystem);

		params.addBodyParameter("errorLoction", Loglocationaddress);

		HttpHelper.postJsonWithParams("http://appserv.example/LogController/addLog", params,
				new CrashUploadCallBack(this, pathfile));
	}


	/**
	 * Returns the MAC address without colons ("AA:BB:CC" becomes "AABBCC"), or an empty string for
	 * null.
	 */
	public String stripColons(String mac) {
		return mac != null ? mac.replaceAll(":", "") : "";
	}

	/**
	 * Called from onDataReceived after a rename is confirmed; it posts the brand prefix, the MAC
	 * address and the trimmed name, so the application's connection must be non-null.
	 */
	protected void bindOemType() {
		HttpUtils http = new HttpUtils();
		http.configCookieStore(ProtocolUtils.cookieStore);
		RequestParams params = new RequestParams();
		params.addBodyParameter("oemType",
				MyApplication.getInstance().brandPrefix);
		params.addBodyParameter("phoneType", "Android");
		params.addBodyParameter("mac",
				stripColons(MyApplication.getInstance().connection.macAddress));
		params.addBodyParameter("deviceName",
				MyApplication.getInstance().connection.deviceName.trim());
		http.send(HttpRequest.HttpMethod.POST,
				"https://appserv.example/HardwareController/bindUserOemType", params, new UploadAckCallBack(
						this));
	}

	@Override
	public void onPosition(int position, int count) {
		if (position < 0) {
			position = 0;
		} else if (position > beanList.size() - 1) {
			position = beanList.size() - 1;
		}

		lastBreakDate = beanList.get(position).date;
		PreferenceUtils.put(context, MyApplication.currentMemberId + "_BREAK_POINT_DATE",
				lastBreakDate);
		PreferenceUtils.put(context, MyApplication.currentMemberId + "_BREAK_POINT_NUM",
				count);
		LogUtils.w("====加载结束==断点时间===断点拍数==="+lastBreakDate+":::"+count);
		breakPointLayout.setVisibility(View.GONE);
		myApplication.isFirstLaunch = false;

		handler.sendEmptyMessage(102);
	}

	/**
	 * Starts the rotation animation on the tapped view, with SportAnimationListener receiving its
	 * callbacks, and asks the update agent for an app update at the same time.
	 */
	public void animateAndCheckUpdate(View v) {
		Animation operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.my_rotate);
		operatingAnim.setAnimationListener(new SportAnimationListener(this));
		v.startAnimation(operatingAnim);
		UmengUpdateAgent.update(getActivity());
	}

	@Override
	public void onToggle(boolean status) {
		if (status) {
			deviceStatusText
					.setText(ResourceUtils.getString(context, R.string.device_online));
		} else {
			deviceStatusText
					.setText(R.string.settings_header_disconnect);
		}
	}

	/**
	 * Denominator of the sync bar, set by event 12. It stays 0 until then, so event 11 is ignored.
	 */
	private int maxProgress = 0;

	@Override
	public void onDataReceived(byte[] frame) {
		if (frame[0] == 0x5f && frame[1] == 0x60 && frame[2] == (byte) 0xa2
				&& ProtocolUtils.isValid(frame) && btsGb2312 != null) {
			for (int i = 0; i < btsGb2312.length; i++) {
				btsGb2312[i] = frame[i + 3];
			}
			// new String decodes with the platform default charset, the same one getBytes used in
			// sendInputText.
			String nameString = new String(btsGb2312);
			myApplication.connection.deviceName = nameString;
			mainActivity.deviceNameText.setText(nameString);
			popupWindow.dismiss();

			bindOemType();
		}
		if (frame[0] == 0x5f && frame[1] == 0x60 && frame[2] == (byte) 0xa5
				&& ProtocolUtils.isValid(frame)) {
			switch (frame[3]) {
			case 6:
				popupWindow.dismiss();
				break;

			case 1:
				popupWindow.dismiss();
				resetDeviceState();
				Toast.makeText(context, ResourceUtils.getString(context, R.string.device_reset_done), Toast.LENGTH_SHORT).show();
				break;

			case 2:
				popupWindow.dismiss();
				break;

			case 3:
				popupWindow.dismiss();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onConnected() {

		if (!deviceDrawer.isDrawerOpen(Gravity.RIGHT)) {
			if (myApplication.isFirstLaunch) {
				showNoDataDialog();
			} else {
				sendQueryCommand();
				deviceDrawer.openDrawer(Gravity.RIGHT);
			}
		} else {
			deviceDrawer.closeDrawer(Gravity.RIGHT);
		}

	}

	@Override
	public void onMessage(String softVersion) {
		initWeekData();
		Logger.debug("version", "提醒" + myApplication.updateReminded);
		if (!myApplication.updateReminded) {
			checkVersion(softVersion);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onDisconnected() {
		if (myApplication.batteryLevel > 0 && myApplication.batteryLevel <= 20) {
			batteryByte.setBackgroundResource(R.drawable.battery_20);
			batteryByte.setText(Integer.toString(myApplication.batteryLevel) + "%");
		} else if (20 < myApplication.batteryLevel && myApplication.batteryLevel <= 40) {
			batteryByte.setBackgroundResource(R.drawable.battery_40);
			batteryByte.setText(Integer.toString(myApplication.batteryLevel) + "%");
		} else if (40 < myApplication.batteryLevel && myApplication.batteryLevel <= 60) {
			batteryByte.setBackgroundResource(R.drawable.battery_60);
			batteryByte.setText(Integer.toString(myApplication.batteryLevel) + "%");
		} else if (60 < myApplication.batteryLevel && myApplication.batteryLevel <= 80) {
			batteryByte.setBackgroundResource(R.drawable.battery_80);
			batteryByte.setText(Integer.toString(myApplication.batteryLevel) + "%");
		} else if (80 < myApplication.batteryLevel && myApplication.batteryLevel <= 100) {
			batteryByte.setBackgroundResource(R.drawable.battery_full);
			batteryByte.setText(Integer.toString(myApplication.batteryLevel) + "%");
		} else if (100 < myApplication.batteryLevel) {
			batteryByte.setBackground(null);
			batteryByte.setText(ResourceUtils.getString(context, R.string.battery_charging_full));
		}
	}

	private void showNoDataDialog() {
		Resources r = context.getResources();
		ConfirmDialog2 dialog2 = new ConfirmDialog2(context,
				r.getString(R.string.noting_can_edit),
				r.getString(R.string.recover_data), null);
		dialog2.show();
	}

	/**
	 * Clearing isFirstLaunch stops onClick and onConnected from showing the no-data dialog.
	 */
	private void hideBreakPoint() {
		breakPointLayout.setVisibility(View.GONE);
		myApplication.isFirstLaunch = false;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.mainActivity = (MainActivity) getActivity();
		this.context = mainActivity;
		myApplication = (MyApplication) mainActivity.getApplication();
		WindowManager manager = (WindowManager) myApplication
				.getSystemService(Context.WINDOW_SERVICE);
		int wid = manager.getDefaultDisplay().getWidth();
		int hei = manager.getDefaultDisplay().getHeight();

		screenWidth = wid;
		screenHeight = hei;

		bindViews();

		handler = new SportFragmentHandler(this);

		mainActivity.setDeviceListener(this);
		mainActivity.linknRefresh(rootView);
		mainActivity.deviceNameText
				.setOnClickListener(new DeviceControllerOpenListener(this));

		initDates();
		loadBeanAt(0);

		if (PreferenceUtils.get(context, "firstAsync", true)) {
			File delleFile = new File(AppConstants.sdCardRoot + "sportapp");
			if (delleFile.exists()) {
				delleFile.delete();
			}
			PreferenceUtils.put(context, "firstAsync", false);
		}
		fetchUploadTime();

		checkPendingWeekTarget();

		if (PreferenceUtils.get(context, "isLog2Up", false)) {
			uploadCrashLog();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout_ attributes on the layout's root element are not
		// applied. rootView is kept for bindViews and as the anchor for popups.
		rootView = inflater.inflate(R.layout.fragment_sport, null, false);
		return rootView;
	}

	@Override
	public void onClick(View view) {
		

		if (view.getId() == R.id.addata_breakpoint_close) {
			sendQueryCommand();
			hideBreakPoint();
		} else {

			if (myApplication.isFirstLaunch) {
				showNoDataDialog();
			} else {
				switch (view.getId()) {
				case R.id.score_prev_button:
					if (beanList.size() == 0) {
						initWeekData();
						if (beanList.size() == 0) {
							ToastUtils.show(context,
									R.string.first_record_day, 0);
						}
						return;
					}
					// Example: with 7 beans, prev stops at index 6 and next stops at index 0, each
					// time with the same toast.
					if (currentIndex == (beanList.size() - 1)) {
						ToastUtils.show(context, R.string.first_record_day, 0);
						return;
					} else {
						currentIndex++;
					}
					loadBeanAt(currentIndex);
					break;

				case R.id.score_next_button:
					if (currentIndex == 0) {
						ToastUtils.show(context, R.string.first_record_day, 0);
						return;
					} else {
						currentIndex--;
					}
					loadBeanAt(currentIndex);

					break;

				case R.id.score_hexogon_view:

					myApplication.setSportList(beanList);
					Intent intent = new Intent(context,
							CheckHistoryActivityNew.class);
					intent.putExtra("timeStemp", pageDateText.getText()
							.toString());
					startActivity(intent);

					break;
				case R.id.score_calorie_layout:
					MobclickAgent.onEvent(getContext(), "Calorie");
					openNoteActivity(1);
					break;
				case R.id.score_sport_layout:
					MobclickAgent.onEvent(getContext(), "GameRecord");
					openNoteActivity(0);
					break;

				case R.id.tempereramount_layout:
					MobclickAgent.onEvent(getContext(), "TechniqueStyle");
					openNoteActivity(3);// 进入球风统计
					break;

				case R.id.score_play_note:
					MobclickAgent.onEvent(getContext(), "GameRecord");
					openNoteActivity(2);// 进入打点记录
					break;

				// ==================================================弹出层
				case R.id.cancel_button:
					onPopupAction(pendingAction);
					break;
				case R.id.deviceName_row:
					showEditPopup(
							ResourceUtils.getString(context, R.string.device_rename_title),
							ResourceUtils.getString(context, R.string.device_rename_hint), true);
					pendingAction = R.id.modeA_text;
					break;

				case R.id.reset_row_layout:
					sendQueryCommand();
					break;
				case R.id.reboot_row_layout:
					showEditPopup("",getString(R.string.device_reboot_confirm), false);
					pendingAction = R.id.reboot_text;
					break;
				case R.id.password_row_layout:
					showEditPopup("",
							getString(R.string.device_disconnect_confirm), false);
					pendingAction = R.id.reset_text;
					break;
				case R.id.upgrade_firmware_row_layout:
					mainActivity.cancelPending();
					// Refuses a battery level of 0..20; a negative level goes on to
					// DeviceUpdateActivity.
					if (myApplication.batteryLevel<=20&&myApplication.batteryLevel>=0) {
						ToastUtils.show(context,
								R.string.notice_for_low_battery, 0);
					} else {
						startActivityForResult(
								new Intent(mainActivity,
										DeviceUpdateActivity.class), 0);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onDrawerClosed(View arg0) {

	}

	@Override
	public void onDrawerOpened(View arg0) {

	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {

	}

	@Override
	public void onDrawerStateChanged(int newState) {
		if (!MainActivity.connected) {
			deviceDrawer.closeDrawer(Gravity.RIGHT);
		}
	}

	// Accessors for the handler, callbacks, tasks and listeners in package unnamed.
	public static MyApplication getApp(SportFragmentNew f) {
		return f.myApplication;
	}

	public static Context getAppContext(SportFragmentNew f) {
		return f.context;
	}

	public static Handler getHandler(SportFragmentNew f) {
		return f.handler;
	}

	public static Gson getGson(SportFragmentNew f) {
		return f.gson;
	}

	public static void setGson(SportFragmentNew f, Gson gson) {
		f.gson = gson;
	}

	public static boolean isDataLoading(SportFragmentNew f) {
		return f.dataLoading;
	}

	public static boolean isRefreshPending(SportFragmentNew f) {
		return f.refreshPending;
	}

	public static void setRefreshPending(SportFragmentNew f, boolean pending) {
		f.refreshPending = pending;
	}

	public static PopupWindow getPopupWindow(SportFragmentNew f) {
		return f.popupWindow;
	}

	public static PopSeekBarView getSeekBarView(SportFragmentNew f) {
		return f.seekBar;
	}

	public static ThemedDialog getConfirmDialog(SportFragmentNew f) {
		return f.confirmDialog;
	}

	/**
	 * Returns null until showDayData has run once.
	 */
	public static Float getTargetPercent(SportFragmentNew f) {
		return f.goalPercent;
	}

	public static MyHexagonView getProgressView(SportFragmentNew f) {
		return f.myHexagonView;
	}

	/**
	 * Setting null makes the next showDayData reset the hexagon and start a new ProgressThread.
	 */
	public static void setProgressThread(SportFragmentNew f, Thread worker) {
		f.worker = worker;
	}

	public static float getGoalRatio(SportFragmentNew f) {
		return f.goalRatio;
	}

	public static void setGoalRatio(SportFragmentNew f, float ratio) {
		f.goalRatio = ratio;
	}

	/** The week target's date (then its encoded cache name), kept in lastResult. */
	public static String getPendingUrl(SportFragmentNew f) {
		return f.lastResult;
	}

	public static void setPendingUrl(SportFragmentNew f, String value) {
		f.lastResult = value;
	}

	public static void resumeBreakPoint(SportFragmentNew f) {
		f.restoreBreakPoint();
	}

	public static void sendStartCommand(SportFragmentNew f) {
		f.sendStartCommand();
	}

	public static void saveSportData(SportFragmentNew f, SportMainBeansNew beans) {
		f.processBeansAsync(beans);
	}

	/**
	 * The lastUploadTime argument goes into fetchSportData's url parameter, which reaches only
	 * SportDataCallBack.
	 */
	public static void requestSportData(SportFragmentNew f, String lastUploadTime) {
		f.fetchSportData(lastUploadTime);
	}

	public static void refreshData(SportFragmentNew f) {
		f.initWeekData();
	}

	/**
	 * When beanList is non-empty, index must lie within its bounds.
	 */
	public static void updateView(SportFragmentNew f, int index) {
		f.loadBeanAt(index);
	}

	public static void showConfirmDialog(SportFragmentNew f, String path, String fileName, String version) {
		f.showConfirmDialog(path, fileName, version);
	}

	public static void showWeekTargetPopup(SportFragmentNew f, boolean mark) {
		f.showWeekTargetPopup(mark);
	}

	public static void scheduleRefresh(SportFragmentNew f, float weekSportTime) {
		f.scheduleRefresh(weekSportTime);
	}

	public static void startUpdateActivity(SportFragmentNew f, String path, String fileName, String version) {
		f.startUpdateActivity(path, fileName, version);
	}
}
