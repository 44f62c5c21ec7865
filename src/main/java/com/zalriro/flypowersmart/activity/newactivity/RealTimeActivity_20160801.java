/*
 * Runs one live training session on a Bluetooth device that streams records, keeps those records
 * in the local database, and finally saves and uploads a summary. At startup, onCreate reads the
 * intent extras and rebuilds any earlier records for the same session, either from the database or
 * from a JSON extra, into the static batTableTwoList. It also inserts an UnTrainTable row that
 * stands for the session still in progress. Device frames arrive through onBroadcastHandled and
 * are filtered by handleBatRecord, or by handleRealTimeRecord through the public handleData entry
 * point. Both filters pass matching frames to saveRecord, which stores a new row, appends it to
 * the list, refreshes the counters and rewrites the in-progress row. finishAndUpload converts the
 * list into BatTable rows, saves a TrainTable, uploads the records or stores them for a later
 * retry, and opens the result screen; the public static accessors expose private fields and
 * methods to code outside the class.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.BatTable;
import com.zalriro.flypowersmart.model.BatTableTwo;
import com.zalriro.flypowersmart.model.FailUpDateActionAndTrainTable;
import com.zalriro.flypowersmart.model.TrainTable;
import com.zalriro.flypowersmart.model.UnTrainTable;
import com.zalriro.flypowersmart.views.CircularSeekBarBcg;
import com.zalriro.flypowersmart.views.CountView;
import com.zalriro.flypowersmart.views.DeviceBetrryCircleProgress;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpApiImpl;
import unnamed.BleBroadcastListener;
import unnamed.ActivityNavigator;
import unnamed.BluetoothScanner;
import unnamed.DensityUtil;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.FloatUtils;
import unnamed.AppConstants;
import unnamed.NetworkHelper;
import unnamed.PreferenceUtils;
import unnamed.DateUtils;
import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import de.greenrobot.event.EventBus;
import unnamed.ZalriroApi;
import unnamed.RealTimeStopScanTask;
import unnamed.RealTimeTickHandler;
import unnamed.RealTimeResetFlagTask;
import unnamed.RealTimeMessageHandler;
import unnamed.RealTimeTouchListener;
import unnamed.RealTimeAnimatorListener;
import unnamed.RealTimeTimerTask;
import unnamed.RealTimeSaveTask;

/**
 * 实时
 */
public class RealTimeActivity_20160801 extends Activity implements View.OnClickListener,BleBroadcastListener {
	/**
	 * Every record of the current session, both restored and newly received. It is re-created in
	 * onCreate before initData appends to it, and saveRecord serialises the whole list into
	 * unTrainTable after each new row.
	 */
	public static List<BatTableTwo> batTableTwoList;
	public static String TAG = RealTimeActivity_20160801.class.getSimpleName();
	/**
	 * Points to the activity most recently created, assigned in onCreate.
	 */
	public static RealTimeActivity_20160801 instance;

	public FrameLayout frameLayout;
	private TextView tvFirst, tvSecond, tvThird, tvFourth, tvFifth;
	private TextView leftLabel, rightLabel;

	/**
	 * Created by initHandler after initViews and initData have run. Other methods post messages 1,
	 * 2 and 3 to it, and unrecognised device frames are sent to it as a message whose obj is the
	 * raw byte array.
	 */
	private Handler handler;
	
	private Timer timer;
	private TimerTask timerTask;
	
	private CircularSeekBarBcg seekBar;
	
	ImageButton btnFinish, btnPause;
	DeviceBetrryCircleProgress batteryProgress;
	CountView countView, sCountView;
	CountView iCountView;
	CountView rCountView;
	
	public String trainType, classId, typeId, planId, trainId, name;
	public String  historyId;
	public String startTime, batTableJson;
	public String initialHistoryId;
	/**
	 * Set to true when the swing chart screen is opened from tvSecond.
	 */
	private boolean navigating = false;
	/**
	 * Session start in seconds, shifted forward by 8 * 60 * 60. handleBatRecord ignores frames
	 * whose timestamp is below this value, and a "startTime" extra replaces it when a session is
	 * resumed.
	 */
	long startTimeUnix;

	/**
	 * target comes from the "target" extra with a default of 100. updateCounts divides by it, and
	 * finishAndUpload and saveTrainTable compare the count against it.
	 */
	int target, finishedAmount, maxSpeed; // 目标，已完成，最大速度
	Gson gson;
	/** 用来保存每次计时的时间 */
	public long duration = 0;
	/**
	 * Formatted from the current seconds once in initData, then reused for the TrainTable, the
	 * failed-upload row and the upload call.
	 */
	String trainDate; // 训练日期
	/**
	 * iList, sList and rList hold the I, S and R column values of every BatTableTwo row for the
	 * current historyId, typeId, classId and planId. loadRecordLists replaces them whenever
	 * records change, and the size of sList is the swing count.
	 */
	List<String> iList = new ArrayList<String>();
	List<String> sList = new ArrayList<String>();
	List<String> rList = new ArrayList<String>();
	/**
	 * Filled by finishAndUpload from batTableTwoList. The save task, the upload and the result
	 * screen all read it, so it has to be complete before any of them runs.
	 */
	List<BatTable> batTableList = new ArrayList<BatTable>();
	/**
	 * Describes the session in progress. initData inserts it, and saveRecord and loadRecordLists
	 * update it with the serialised record list and the finished amount.
	 */
	private UnTrainTable unTrainTable;
	
	public Handler messageHandler = new RealTimeTickHandler(this);
	
	/**
	 * These static pass-throughs give outside code, given an activity instance, access to private
	 * fields and methods. They hold no logic of their own.
	 */
	public static Handler getHandler(RealTimeActivity_20160801 realTimeActivity) {
		return realTimeActivity.handler;
	}
	
	public static void setSeekBarProgress(RealTimeActivity_20160801 realTimeActivity, int progress) {
		realTimeActivity.setSeekBarProgress(progress);
	}
	
	public static void handleData(RealTimeActivity_20160801 realTimeActivity, byte[] data) {
		realTimeActivity.handleRealTimeRecord(data);
	}
	
	public static int getPendingCount(RealTimeActivity_20160801 realTimeActivity) {
		return realTimeActivity.pendingCount;
	}
	
	public static void setPendingCount(RealTimeActivity_20160801 realTimeActivity, int count) {
		realTimeActivity.pendingCount = count;
	}
	
	public static TimerTask getTimerTask(RealTimeActivity_20160801 realTimeActivity) {
		return realTimeActivity.timerTask;
	}
	
	public static void triggerSaveTrain(RealTimeActivity_20160801 realTimeActivity) {
		realTimeActivity.saveTrainTable();
	}
	
	public static void triggerCountTimer(RealTimeActivity_20160801 realTimeActivity) {
		realTimeActivity.startTickTimer();
	}
	
	public static TextView getLeftLabel(RealTimeActivity_20160801 realTimeActivity) {
		return realTimeActivity.leftLabel;
	}
	
	public static TextView getRightLabel(RealTimeActivity_20160801 realTimeActivity) {
		return realTimeActivity.rightLabel;
	}
	
	public static void triggerSlideOut(RealTimeActivity_20160801 realTimeActivity) {
		realTimeActivity.slideLabelsOut();
	}
	
	@Override
	public void onClick(View v) {
		// Each detail-screen branch is throttled by ProtocolUtils.isFastClick(1500L), so a second
		// tap soon after the first does not open the screen again.
		switch (v.getId()) {
		case R.id.tv_first:
			if (!ProtocolUtils.isFastClick(1500L)) {
				ActivityNavigator.startSwingDetail(this, tvFirst, typeId,
						planId, classId, trainType, historyId);
			}
			break;
		case R.id.tv_fourth:
			if (!ProtocolUtils.isFastClick(1500L)) {
				// An empty sList means no swing has been recorded yet for this session. A toast is
				// shown in that case instead of opening the speed detail screen.
				if (sList.size() == 0) {
					Toast.makeText(this, getString(R.string.eytraining),
							Toast.LENGTH_SHORT).show();
				} else {
					ActivityNavigator.startSpeedDetail(this, tvFourth, typeId,
							planId, classId, historyId);
				}
			}
			break;
		
		// The finish button and the left label lead to the same place. Both call finishAndUpload,
		// which checks the minimum count itself.
		case R.id.btn_finish:
			finishAndUpload();
			break;
		case R.id.btn_pause:
			ActivityNavigator.startDeviceSearch(this);
			break;
		case R.id.tv_third:
			if (!ProtocolUtils.isFastClick(1500L)) {
				ActivityNavigator.startTrainInfo(this, tvThird, classId, trainId);
			}
			break;
		case R.id.right_label:
			slideLabelsIn();
			break;
		case R.id.left_label:
			finishAndUpload();
			break;
		case R.id.tv_second:
			if (!ProtocolUtils.isFastClick(1500L)) {
				// The two calls differ only in the last argument, which passes the current
				// connection state to the chart screen.
				if (MainActivity.connected) {
					ActivityNavigator.startSwingChart(this, tvSecond, typeId, planId, classId, trainType, historyId, true);
				} else {
					ActivityNavigator.startSwingChart(this, tvSecond, typeId, planId, classId, trainType, historyId, false);
				}
				navigating = true;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
		String action = intent.getAction();
		if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {//蓝牙连接状态切换
			showDisconnectedState();
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			showConnectedState();
			// Without a live connection nothing is set up, and message 1 is not posted.
			if (MyApplication.getInstance().connection != null) {
				MyApplication.getInstance().connection.setNotification(AppConstants.serviceUuid, AppConstants.notifyUuid,true);
				// deviceName is trimmed further down, so a null name is first replaced by an empty
				// string.
				if (MyApplication.getInstance().connection.deviceName == null){
					MyApplication.getInstance().connection.deviceName = "";
				}
				// "1" is the fallback when no device address has been stored yet. Any address
				// other than the stored one counts as a device change: the sync flag is cleared,
				// and the new address, the change time and the change day are stored. The day is
				// the current seconds divided by 86400, so 172800 seconds gives day 2.
				String tempMacString=PreferenceUtils.getString(this, "MyHisDeviceMac", "1");
				if (!tempMacString.contentEquals(MyApplication.getInstance().connection.deviceAddress)) {
					MyApplication.getInstance().isSynced=false;//更换手环，同步对比表清零
					PreferenceUtils.putString(this,"MyHisDeviceMac", MyApplication.getInstance().connection.deviceAddress);
					PreferenceUtils.putString(this,"MyMacChangeTime", DateUtils.currentTimeString());
					PreferenceUtils.putInt(MyApplication.getInstance(), "changedevicetime", (int)(DateUtils.currentSeconds()/(24*3600)));
                }
				PreferenceUtils.putString(context, "BINDDEVICENAME", MyApplication.getInstance().connection.deviceName.trim());
				// Message 1 is handled by the handler one second after discovery. By then
				// notifications on the notify characteristic have already been requested.
				handler.sendEmptyMessageDelayed(1, 1000); //添加手环延时通知	
			}
		} else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
			String characteristicUuid = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			// Only values from the data characteristic are parsed. Notifications from any other
			// characteristic are ignored.
			if (characteristicUuid.contains(AppConstants.dataCharacteristic)) {
				byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				// Frames of 4 bytes or more that start with the three header bytes and pass the
				// checksum are bat records. Every other frame goes to the handler as message 0 and
				// to ProtocolUtils.logBytes.
				if (data.length > 3) {
					if (data[0] == (byte) 0x5F && data[1] == (byte) 0x60 && data[2] == (byte) 0x05 && ProtocolUtils.isChecksumValid(data)) {
						handleBatRecord(data);
					} else {
						Message msg = Message.obtain();
						msg.obj = data;
						handler.sendMessage(msg);
						ProtocolUtils.logBytes(data);
					}
				} else {
					byte firstByte = data[0];
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews has to run before initData, because initData hides tvThird and sets the
		// maximum of batteryProgress. The list is re-created before initData, which appends any
		// restored rows to it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real);
		StatusBarHelper.setStatusBar(true, false, this,R.color.main_color);
		batTableTwoList = new ArrayList<BatTableTwo>();
		instance = this;
		gson = new Gson();
		// The guard registers the activity with the default EventBus only once. This matters if
		// onCreate runs again while the activity is still registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initViews();
		initStartTime();
		initData();
		bindTouchListener();
		bindClickListeners();
		initHandler();
		// 启动扫描
		BluetoothScanner.enableBluetooth(this);//连接首次查找
		BluetoothScanner.startScan(this);
	}
	
	private void initHandler() {
		handler = new RealTimeMessageHandler(this);
	}
	
	private void initViews() {
		btnFinish = (ImageButton) findViewById(R.id.btn_finish);
		btnPause = (ImageButton) findViewById(R.id.btn_pause);
		tvFirst = (TextView) findViewById(R.id.tv_first);
		tvSecond = (TextView) findViewById(R.id.tv_second);
		tvThird = (TextView) findViewById(R.id.tv_third);
		tvFourth = (TextView) findViewById(R.id.tv_fourth);
		frameLayout = (FrameLayout) findViewById(R.id.fl_container);
		tvFifth = (TextView) findViewById(R.id.tv_fifth);
		leftLabel = (TextView) findViewById(R.id.left_label);
		rightLabel = (TextView) findViewById(R.id.right_label);
		
		batteryProgress = (DeviceBetrryCircleProgress) findViewById(R.id.device_battery_progress);
		countView = (CountView) findViewById(R.id.counts_fix);
		iCountView = (CountView) findViewById(R.id.i_count);
		sCountView = (CountView) findViewById(R.id.s_count);
		rCountView = (CountView) findViewById(R.id.r_count);
		
		seekBar = (CircularSeekBarBcg) findViewById(R.id.seek);
		// The circular seek bar runs from 0 to 1500. setSeekBarProgress sets values on that scale
		// and redraws.
		seekBar.setMaxProgress(1500);
		seekBar.invalidate();
		
		countView.setTypeface(MyApplication.getInstance().typeface);
		iCountView.setTypeface(MyApplication.getInstance().typeface);
		sCountView.setTypeface(MyApplication.getInstance().typeface);
		rCountView.setTypeface(MyApplication.getInstance().typeface);
		
		// Shows zero on every counter and an empty battery ring until loadRecordLists finds
		// records.
		updateCounts(0, 0, 0, 0);
	}
	
	public void initStartTime() {
		// Adds 28800 seconds to the current time. finishAndUpload and saveTrainTable use the same
		// offset, so it cancels out of durations: (now + 28800) - (start + 28800) = now - start.
		startTimeUnix = DateUtils.currentSeconds() + 8 * 60 * 60;
		Logger.debug("parseInt", "startTimeUnix======" + startTimeUnix);
	}
	
	private void initData() {
		// Any missing extra leaves its String field null. For "target" the default is 100, and for
		// "finishedAmount" it is 0.
		trainType = getIntent().getStringExtra("type");
		typeId = getIntent().getStringExtra("TypeID");
		planId = getIntent().getStringExtra("planID");
		trainId = getIntent().getStringExtra("trainID");
		classId = getIntent().getStringExtra("classID");
		name = getIntent().getStringExtra("name");
		initialHistoryId = getIntent().getStringExtra("HistoryID");
		
		target = getIntent().getIntExtra("target", 100);
		finishedAmount = getIntent().getIntExtra("finishedAmount", 0);
		trainDate = DateUtils.formatDate(DateUtils.currentSeconds());
		
		// tvThird opens the train info screen. It is shown only when the session is a train.
		if (!"train".equals(trainType)) {// it's action
			tvThird.setVisibility(View.GONE);
		}
		Logger.debug(TAG, "planID----------------"+planId);
		if ("train".equals(trainType)) {
			// A train that already has rows for this type, class and plan reuses the HistoryID of
			// the first row found and rebuilds its records. The rows are put back together by
			// index across the seven column lists, so every list must have at least as many
			// entries as iList.
			if (DataBaseUtils.isExistsThisTrain(BatTableTwo.class, typeId, classId, planId)) {
				Logger.debug(TAG, "planID==========" + planId);
				List<String> actionHistoryIdList = DataBaseUtils.selectForrowTrainTwo(BatTableTwo.class, "HistoryID",
						"TypeID= ? and ClassID=? and PlanID=?", new String[] { typeId, classId, planId });
				historyId = actionHistoryIdList.get(0);
				iList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "I", "HistoryID=? and  TypeID=? and ClassID=? and PlanID=? ", new String[] { historyId,typeId, classId, planId });
				sList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "S", "HistoryID=? and  TypeID = ? and ClassID=? and PlanID=? ", new String[] { historyId,typeId, classId, planId });
				rList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "R", "HistoryID=? and   TypeID= ? and ClassID=? and PlanID=?",
						new String[] { historyId,typeId, classId, planId });
				
				List<String> dList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "D", "HistoryID=? and   TypeID= ? and ClassID=? and PlanID=?",
						new String[] { historyId,typeId, classId, planId });
				List<String> fList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "F", "HistoryID=? and   TypeID= ? and ClassID=? and PlanID=?",
						new String[] { historyId,typeId, classId, planId });
				List<String> bList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "B", "HistoryID=? and   TypeID= ? and ClassID=? and PlanID=?",
						new String[] { historyId,typeId, classId, planId });
				List<String> tList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "T", "HistoryID=? and   TypeID= ? and ClassID=? and PlanID=?",
						new String[] { historyId,typeId, classId, planId });
				
				for (int i = 0; i < iList.size(); i++) {
					BatTableTwo batTableTwo = new BatTableTwo();
					batTableTwo.setB(bList.get(i));
					batTableTwo.setD(dList.get(i));
					batTableTwo.setF(fList.get(i));
					batTableTwo.setI(iList.get(i));
					batTableTwo.setR(rList.get(i));
					batTableTwo.setS(sList.get(i));
					batTableTwo.setT(tList.get(i));
					batTableTwo.setClassID(classId);
					batTableTwo.setHistoryID(historyId);
					batTableTwo.setPlanID(planId);
					batTableTwo.setTypeID(typeId);
					
					batTableTwoList.add(batTableTwo);
				}
				// isInit true leaves unTrainTable alone. That field is still null here, because it
				// is only created further down in this method.
				loadRecordLists(true);
			} else {
				// A first train session, and every action session, gets a new random UUID as its
				// history id. Any other trainType leaves historyId null unless a "HistoryID" extra
				// is given.
				historyId = UUID.randomUUID().toString();
			}
		} else if ("action".equals(trainType)) {
			historyId = UUID.randomUUID().toString();
		}
		batteryProgress.setMaxCount(target);
		batTableJson = getIntent().getStringExtra("BatTableList");
		startTime = getIntent().getStringExtra("startTime");
		PreferenceUtils.putBoolean(this, MyApplication.currentMemberId, true);
		PreferenceUtils.putString(this, MyApplication.currentMemberId+"name", name);
		PreferenceUtils.putString(this, MyApplication.currentMemberId+"type", trainType);
		unTrainTable = new UnTrainTable();
		
		// A "HistoryID" extra always takes precedence over the id found or generated above, both
		// for the field and for the in-progress row.
		if (initialHistoryId != null) {
			historyId = initialHistoryId;
			unTrainTable.setHistoryID(initialHistoryId);
		} else {
			unTrainTable.setHistoryID(historyId);
		}
		
		unTrainTable.setName(name);
		unTrainTable.setTrainType(trainType);
		unTrainTable.setTypeID(typeId);
		unTrainTable.setPlanID(planId);
		unTrainTable.setClassID(classId);
		unTrainTable.setTarget(target + "");
		unTrainTable.setFinishedAmount(finishedAmount + "");
		// Records the freshly computed start time. If a "startTime" extra is given, both the
		// in-memory startTimeUnix and the stored start time are replaced below.
		unTrainTable.setStartTime(startTimeUnix + "");
		if (startTime != null) {
			// The extra must hold a decimal number of seconds on the same shifted scale as
			// startTimeUnix. A non-numeric value makes Long.parseLong throw.
			startTimeUnix = Long.parseLong(startTime);
			unTrainTable.setStartTime(startTimeUnix + "");
			Logger.debug("ContuineToTrainActivity", startTimeUnix + "进去了==========");
			unTrainTable.setBatTableList(batTableJson);
			// Each element needs int keys B, D, F, I, R, S, T and string keys ClassID, HistoryID,
			// PlanID, TypeID. An element with a missing or bad key is logged and skipped, and the
			// other rows are kept.
			try {
				JSONArray jsonArray = new JSONArray(batTableJson);
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					BatTableTwo batTableTwo = new BatTableTwo();
					batTableTwo.setB(jsonObject.getInt("B") + "");
					batTableTwo.setD(jsonObject.getInt("D") + "");
					batTableTwo.setF(jsonObject.getInt("F") + "");
					batTableTwo.setI(jsonObject.getInt("I") + "");
					batTableTwo.setR(jsonObject.getInt("R") + "");
					batTableTwo.setS(jsonObject.getInt("S") + "");
					batTableTwo.setT(jsonObject.getInt("T") + "");
					batTableTwo.setClassID(jsonObject.getString("ClassID"));
					batTableTwo.setHistoryID(jsonObject.getString("HistoryID"));
					batTableTwo.setPlanID(jsonObject.getString("PlanID"));
					batTableTwo.setTypeID(jsonObject.getString("TypeID"));
					batTableTwoList.add(batTableTwo);
					Logger.debug("ContuineToTrainActivity", batTableTwo.toString() + "进去了==========");
					} catch (JSONException e) {
						Log.e(TAG, "Skipping bat table row " + i, e);
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "Cannot parse bat table list", e);
			}
			// false also copies the swing count into unTrainTable and updates the stored
			// in-progress row.
			loadRecordLists(false);
		} else {
			unTrainTable.setBatTableList("");
		}
		
		// The in-progress row is inserted once per creation. Later changes go through
		// DataBaseUtils.updateUnTrain.
		DataBaseUtils.insert(unTrainTable);
		Logger.debug("ContuineToTrainActivity", "HistoryID==========" + historyId + "==" + typeId + "==" + planId+"=="+classId);
	}
	
	private void bindTouchListener() {
		tvFifth.setOnTouchListener(new RealTimeTouchListener(this));
	}
	
	private void bindClickListeners() {
		tvFirst.setOnClickListener(this);
		tvFourth.setOnClickListener(this);
		btnFinish.setOnClickListener(this);
		btnPause.setOnClickListener(this);
		tvThird.setOnClickListener(this);
		rightLabel.setOnClickListener(this);
		leftLabel.setOnClickListener(this);
		tvSecond.setOnClickListener(this);
	}
	
	/**
	 * Each call creates a new Timer that runs RealTimeTimerTask at once and then every 15 ms.
	 * getTimerTask returns the task that was scheduled most recently.
	 */
	private void startTickTimer() {
		timer = new Timer();
		timerTask = new RealTimeTimerTask(this);
		timer.schedule(timerTask, 0, 15);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Making this activity the connection listener routes device broadcasts to
		// onBroadcastHandled. The first resume sends command 6 with bytes 3 and 3; each later
		// resume instead posts message 2 after 1.5 s.
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.setListener(this);
			if (firstResume) {
				MyApplication.getInstance().sendCommand(6, (byte) 3, (byte) 3);
				firstResume = false;
			} else {
				handler.sendEmptyMessageDelayed(2, 1500);
			}
		}
		// The button state follows the shared MainActivity.connected flag. Changes made while the
		// activity was in the background are therefore shown on return.
		if (!MainActivity.connected) {
			showDisconnectedState();
		} else {
			showConnectedState();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// With autoScan on, a 15 s scan starts whenever window focus changes.
		// RealTimeResetFlagTask is posted to run one second after the scan's stop time.
		if (MyApplication.getInstance().autoScan) {
			toggleBleScan(MyApplication.getInstance().autoScan, 15000);
			handler.postDelayed(new RealTimeResetFlagTask(this), 15000 + 1000);
		}
	}
	
	/**
	 * Posted by toggleBleScan to end a timed scan. The same instance is used so removeCallbacks
	 * can find and cancel it.
	 */
	Runnable scanRunnable = new RealTimeStopScanTask(this);
	
	/**
	 * Does nothing on devices without BLE support. When enabled, it cancels any pending stop,
	 * schedules a new stop after delay milliseconds, clears the earlier scan results and starts a
	 * LE scan; otherwise it stops the scan.
	 */
	private void toggleBleScan(boolean enabled, long delay) {
		if (!BluetoothScanner.isBleSupported()) {
			return;
		}
		if (enabled) {
			handler.removeCallbacks(scanRunnable);
			handler.postDelayed(scanRunnable, delay);
			BluetoothScanner.scannedDevices.clear();
			BluetoothAdapter.getDefaultAdapter().startLeScan(BluetoothScanner.scanCallback);
		} else {
			BluetoothAdapter.getDefaultAdapter().stopLeScan(BluetoothScanner.scanCallback);
		}
		invalidateOptionsMenu();
	}
	
	/**
	 * Sets the shared connected flag and shows the pause icon without animation.
	 * showDisconnectedState does the reverse, showing a rotating searching icon.
	 */
	private void showConnectedState() {
		MainActivity.connected = true;
		btnPause.setBackgroundResource(R.drawable.pausing);
		btnPause.clearAnimation();
	}
	
	private void showDisconnectedState() {
		MainActivity.connected = false;
		btnPause.setBackgroundResource(R.drawable.searching);
		btnPause.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_rotation));
	}
	
	/**
	 * True until the first onResume with a live connection has sent the start command.
	 */
	boolean firstResume = true;

	private void slideLabelsOut() {
		// Moves the left label 70 dp to the right and the right label 70 dp to the left over 300
		// ms. slideLabelsIn moves both back to 0.
		ObjectAnimator.ofFloat(leftLabel, "translationX", DensityUtil.dip2px(this, 70)).setDuration(300).start();
		ObjectAnimator.ofFloat(rightLabel, "translationX", -DensityUtil.dip2px(this, 70)).setDuration(300).start();
	}
	
	private void slideLabelsIn() {
		ObjectAnimator.ofFloat(leftLabel, "translationX", 0).setDuration(300).start();
		ObjectAnimator rightAnim = ObjectAnimator.ofFloat(rightLabel, "translationX", 0);
		rightAnim.setDuration(300);
		// The listener is attached to the right label's animation only, so it reacts to that one
		// animation.
		rightAnim.addListener(new RealTimeAnimatorListener(this));
		rightAnim.start();
	}
	
	/**
	 * Stores a session that could not be sent because there was no network. array carries the
	 * record count as text, and the records are kept as JSON in the same row.
	 */
	private void saveFailUpdate(String array, String trainTypeTmp, List<BatTable> batTableList2) {
		FailUpDateActionAndTrainTable failUpDateActionAndTrainTable = new FailUpDateActionAndTrainTable();
		failUpDateActionAndTrainTable.setType(trainTypeTmp);
		failUpDateActionAndTrainTable.setTypeID(typeId);
		failUpDateActionAndTrainTable.setTarget(target + "");
		failUpDateActionAndTrainTable.setAmount(array);
		failUpDateActionAndTrainTable.setTimes(duration + "");
		failUpDateActionAndTrainTable.setTrainDate(trainDate);
		failUpDateActionAndTrainTable.setMaxSpeed(maxSpeed + "");
		failUpDateActionAndTrainTable.setBatTableList(gson.toJson(batTableList2));
		failUpDateActionAndTrainTable.setClassID(classId);
		DataBaseUtils.insert(failUpDateActionAndTrainTable);
	}
	
	private void uploadRecords(List<BatTable> batTableList2) {
		HttpApiImpl httpImpl = new HttpApiImpl();
		// An action upload sends typeId and target, while a train upload sends classId and no
		// target. Each is replaced by a stored failed-update row when there is no network. Any
		// other trainType sends and stores nothing.
		if ("action".equals(trainType)) {
			if (NetworkHelper.isConnected(this)) {
				ZalriroApi.uploadAction(typeId,
						target + "", batTableList2.size() + "", duration + "", trainDate, maxSpeed + "",
						gson.toJson(batTableList2));
			} else {
				saveFailUpdate(batTableList2.size() + "", "action", batTableList2);
			}
		} else if ("train".equals(trainType)) {// it's train
			if (NetworkHelper.isConnected(this)) {
				ZalriroApi.uploadTrain(classId,
						batTableList2.size() + "", duration + "", trainDate, maxSpeed + "",
						gson.toJson(batTableList2));
			} else {
				saveFailUpdate(batTableList2.size() + "", "train", batTableList2);
			}
		}
	}
	
	private void saveTrainTable() {
		// An action keeps only its latest TrainTable row: earlier rows for the same type, class
		// and plan are deleted first. Train rows are only added.
		if ("action".equals(trainType)) {
			DataBaseUtils.deleteTrain(TrainTable.class, typeId, classId, planId);
		}
		
		TrainTable trainTable = new TrainTable();
		trainTable.setDate(trainDate);
		trainTable.setDuration(duration + "");
		// The maximum S value of the session is stored as the max speed, and the number of
		// finished records as the amount.
		trainTable.setMaxSpeed(FloatUtils.max(sList) + "");
		trainTable.setAmount(batTableList.size() + "");
		trainTable.setTargetAmount(target + "");
		if ("action".equals(trainType)) {
			trainTable.setType("action");
		} else {
			trainTable.setType("train");
		}
		// Compares the count on the main counter against target. "0" means the target was reached
		// and "1" that it was not; for example, a count of 120 against a target of 100 stores "0".
		if (Integer.parseInt(countView.getText().toString()) >= target) {
			trainTable.setFinished("0");
		} else {
			trainTable.setFinished("1");
		}
		trainTable.setHistoryID(historyId);
		trainTable.setPlanID(planId);
		trainTable.setClassID(classId);
		trainTable.setTypeID(typeId);
		// Uses the same eight-hour shift as startTimeUnix.
		trainTable.setUpdateTime((DateUtils.currentSeconds() + 8 * 60 * 60) + "");
		
		DataBaseUtils.insert(trainTable);
	}
	
	private void setSeekBarProgress(int progress) {
		seekBar.setProgress(progress);
		seekBar.invalidate();
	}
	
	/**
	 * The parameters are shown crosswise: countView shows sCount, sCountView shows rCount,
	 * rCountView shows dCount and iCountView shows iCount. The ring shows sCount as a whole-number
	 * percentage of target, so 37 of 50 gives 74. A zero count sets the ring to 0 without
	 * dividing.
	 */
	private void updateCounts(int sCount, int iCount, int rCount, int dCount) {
		if (sCount == 0) {
			batteryProgress.setCurCount(sCount, 100);
		} else {
			batteryProgress.setCurCount(sCount * 100 / target, 100);
		}
		countView.setText(new StringBuilder(String.valueOf(sCount)).toString());
		sCountView.setText(new StringBuilder(String.valueOf(rCount)).toString());
		rCountView.setText(new StringBuilder(String.valueOf(dCount)).toString());
		iCountView.setText(new StringBuilder(String.valueOf(iCount)).toString());
	}
	
	private void loadRecordLists(boolean isInit) {
		iList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "I", "HistoryID=? and  TypeID=? and ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		sList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "S", "HistoryID=? and  TypeID = ? and ClassID=? and PlanID=? ", new String[] { historyId, typeId, classId, planId });
		rList = DataBaseUtils.selectForrowTrain(BatTableTwo.class, "R", "HistoryID=? and   TypeID= ? and ClassID=? and PlanID=?", new String[] { historyId, typeId, classId, planId });
		if (sList.size() > 0) {
			maxSpeed = FloatUtils.max(sList);
			Log.w("MyUnity", "挥拍多少次===" + iList.size());
			
			updateCounts(sList.size(), FloatUtils.average(sList), FloatUtils.average(iList), FloatUtils.average(rList));
			if (!isInit) {
				unTrainTable.setFinishedAmount(sList.size() + "");
				DataBaseUtils.updateUnTrain(unTrainTable, trainType);
			}
		}
	}
	
	private void finishAndUpload() {
		// Fewer than 10 on the main counter opens the fail screen and keeps this activity open.
		// For example, 9 swings leads to the fail screen.
		if (Integer.parseInt(countView.getText().toString()) >= 10) {
			// The elapsed time in seconds. Both terms carry the same eight-hour shift, so the
			// shift cancels.
			duration = DateUtils.currentSeconds() + 8 * 60 * 60 - startTimeUnix;
			// Command 6 with bytes 3, 3 and 1 is sent only while a device is connected.
			if (MainActivity.connected) {
				MyApplication.getInstance().sendCommand(6, (byte) 0x03, (byte) 0x03, (byte) 0x01);
			}
			
			// Copies the seven values of each record into a BatTable. These rows are what get
			// saved, uploaded and passed on.
			for (int i = 0; i < batTableTwoList.size(); i++) {
				BatTable batTable = new BatTable();
				batTable.setB(batTableTwoList.get(i).B);
				batTable.setD(batTableTwoList.get(i).D);
				batTable.setF(batTableTwoList.get(i).F);
				batTable.setI(batTableTwoList.get(i).I);
				batTable.setS(batTableTwoList.get(i).S);
				batTable.setR(batTableTwoList.get(i).R);
				batTable.setT(batTableTwoList.get(i).T);
				batTableList.add(batTable);
			}
			// saved once batTableList is complete: the save reads its size
			new RealTimeSaveTask(this).execute();
			uploadRecords(batTableList);
			if ("action".equals(trainType)) {
				ActivityNavigator.startResult(this, duration, batTableList.size(),
						target, trainType, typeId,
						classId, planId, historyId, trainDate, maxSpeed
								+ "", gson.toJson(batTableList));// 传递上传的参数上去
			} else {
				ActivityNavigator.startResult(this, duration, batTableList.size(),
						target, trainType, typeId,
						classId, planId, historyId, trainDate, maxSpeed
								+ "", gson.toJson(batTableList));// 传递上传的参数上去
			}
			// The result screen is started before this activity finishes. The fade transition then
			// applies to the switch between them.
			finish();
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} else {
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			ActivityNavigator.startFail(this);
		}
	}
	
	/**
	 * Only read and written through the static getPendingCount and setPendingCount.
	 */
	private int pendingCount = 0;
	
	/**
	 * Reads bytes 3 through 14 of a frame. Byte 3 is the record type, bytes 10 to 13 are a
	 * timestamp in seconds, and bit 5 of byte 14 is a flag. Frames with a timestamp below
	 * startTimeUnix are dropped.
	 */
	private void handleBatRecord(byte[] mBluetoothGattData) {
		// Formatting as two hex digits and parsing back with radix 16 gives the unsigned value.
		// For example, byte 0x86 becomes "86" and then 134, not -122.
		String typeHex = String.format("%02X", mBluetoothGattData[3]);
		Logger.debug("parseInt", ProtocolUtils.bytesToInt(
				mBluetoothGattData[10], mBluetoothGattData[11],
				mBluetoothGattData[12], mBluetoothGattData[13])
				+ "======" + startTimeUnix);
		if (ProtocolUtils.bytesToInt(
				mBluetoothGattData[10], mBluetoothGattData[11],
				mBluetoothGattData[12], mBluetoothGattData[13]) >= startTimeUnix) {
			BatTableTwo batTableTwo = new BatTableTwo();
			byte chargingMode = mBluetoothGattData[14];
			byte[] chargingModeByte = ProtocolUtils.toBits(chargingMode);
			
			// Each type code is accepted only for certain typeIds, and most pairs are split by
			// flag bit 5. For type 0x06, typeIds 2, 3, 4 and 17 need the bit to be 0, and 5, 6, 7
			// and 18 need it to be 1. A typeId of "1" accepts every type, and the default branch
			// handles every other code.
			switch (Integer.parseInt(typeHex, 16)) {
			case 0x06:
				if ("2".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				
				if ("3".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				
				if ("4".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				
				if ("5".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				
				if ("6".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				
				if ("7".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("17".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("18".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("1".equals(typeId)) {
					saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
							batTableTwo, true);
				}
				break;
			case 0x04:
				if ("12".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("13".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("1".equals(typeId)) {
					saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
							batTableTwo, true);
				}
				break;
			case 0x05:
				if ("1".equals(typeId)) {
					saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
							batTableTwo, true);
				}
				break;
			
			case 0x08:
				if ("10".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("11".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				
				if ("1".equals(typeId)) {
					saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
							batTableTwo, true);
				}
				break;
			case 0x07:
				if ("8".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				
				if ("9".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("1".equals(typeId)) {
					saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
							batTableTwo, true);
				}
				break;
			case 0x09:
				if ("15".equals(typeId)) {
					if (chargingModeByte[5] == 0) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("16".equals(typeId)) {
					if (chargingModeByte[5] == 1) {
						saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
								batTableTwo, true);
					}
				}
				if ("1".equals(typeId)) {
					saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
							batTableTwo, true);
				}
				break;
			default:
				if ("1".equals(typeId)) {
					saveRecord(Integer.parseInt(typeHex, 16), mBluetoothGattData,
							batTableTwo, true);
				}
				break;
			}
		}
	}
	
	/**
	 * Does the same type filtering as handleBatRecord, but reads the flag from byte 16, where zero
	 * and non-zero stand for the two cases. Any frame that is not saved for the current typeId
	 * shows a mismatch toast. For example, typeId "5" with byte 16 equal to 0 on type 0x06 saves
	 * nothing and shows the toast.
	 */
	private void handleRealTimeRecord(byte[] data) {
		boolean matched = true;
		BatTableTwo batTableTwo = new BatTableTwo();
		int type = Integer.parseInt(String.format("%02X", data[3]), 16);
		boolean typeMatched;
		switch (type) {
		case 0x04:
			if ("12".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else if ("13".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else {
				typeMatched = false;
			}
			// For typeId "1" the break comes before matched is assigned, so matched stays true and
			// no toast appears.
			if ("1".equals(typeId)) {
				saveRecord(type, data, batTableTwo, false);
				break;
			}
			matched = typeMatched;
			break;
		case 0x05:
			if ("1".equals(typeId)) {
				saveRecord(type, data, batTableTwo, false);
				break;
			}
			matched = false;
			break;
		case 0x06:
			if ("2".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else {
				typeMatched = false;
			}
			// These checks are separate ifs rather than else-ifs. Because typeId has one value, at
			// most one of them saves. Any of them can set typeMatched, after it was cleared above.
			if ("3".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			}
			if ("4".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			}
			if ("5".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			}
			if ("6".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			}
			if ("7".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			}
			if ("17".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else if ("18".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			}
			if ("1".equals(typeId)) {
				saveRecord(type, data, batTableTwo, false);
				break;
			}
			matched = typeMatched;
			break;
		case 0x07:
			if ("8".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else if ("9".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else {
				typeMatched = false;
			}
			if ("1".equals(typeId)) {
				saveRecord(type, data, batTableTwo, false);
				break;
			}
			matched = typeMatched;
			break;
		case 0x08:
			if ("10".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else if ("11".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else {
				typeMatched = false;
			}
			if ("1".equals(typeId)) {
				saveRecord(type, data, batTableTwo, false);
				break;
			}
			matched = typeMatched;
			break;
		case 0x09:
			if ("15".equals(typeId) && data[16] == 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else if ("16".equals(typeId) && data[16] != 0) {
				saveRecord(type, data, batTableTwo, false);
				typeMatched = true;
			} else {
				typeMatched = false;
			}
			if ("1".equals(typeId)) {
				saveRecord(type, data, batTableTwo, false);
				break;
			}
			matched = typeMatched;
			break;
		default:
			if ("1".equals(typeId)) {
				saveRecord(type, data, batTableTwo, false);
				break;
			}
			matched = false;
			break;
		}
		// 动作与当前训练类型不符时提示
		if (!matched) {
			ToastUtils.show(this, getString(R.string.action_type_mismatch), 0);
		}
	}
	
	/**
	 * The timestamp in bytes 10 to 13 becomes column D and serves as the duplicate key. A frame
	 * whose D already exists in BatTableTwo is ignored entirely, so a repeated frame is neither
	 * stored nor counted. The type code goes in T, and the session ids are copied from the fields.
	 */
	private void saveRecord(int T, byte[] mBluetoothGattData,
			BatTableTwo batTableTwo, boolean isBat) {
		batTableTwo.setD(ProtocolUtils.bytesToInt(mBluetoothGattData[10],
				mBluetoothGattData[11], mBluetoothGattData[12],
				mBluetoothGattData[13]) + "");
		batTableTwo.setT(T + "");
		batTableTwo.setHistoryID(historyId);
		batTableTwo.setPlanID(planId);
		batTableTwo.setClassID(classId);
		batTableTwo.setTypeID(typeId);
		if (!DataBaseUtils.isExistsD(BatTableTwo.class, batTableTwo.getD())) {
			int D = ProtocolUtils.twoBytesToInt(mBluetoothGattData[4],
					mBluetoothGattData[5]);
			int backSpeed = ProtocolUtils.twoBytesToInt(mBluetoothGattData[6],
					mBluetoothGattData[7]);
			int T1 = ProtocolUtils.twoBytesToInt(mBluetoothGattData[8],
					mBluetoothGattData[9]);
			batTableTwo.setS(D + "");
			batTableTwo.setI(backSpeed / 10 + "");
			batTableTwo.setR(T1 + "");
			
			// F is "1" when the flag is zero and "0" otherwise. Bat frames take the flag from bit
			// 5 of byte 14, and real-time frames from byte 16.
			if (isBat) {
				byte chargingMode = mBluetoothGattData[14];
				byte[] chodeChargingModeByteragingModeByte = ProtocolUtils
						.toBits(chargingMode);
				
				if (chodeChargingModeByteragingModeByte[5] != 0x00) {
					batTableTwo.setF("0");
				} else {
					batTableTwo.setF("1");
				}
			} else {
				if (mBluetoothGattData[16] != 0x00) {
					batTableTwo.setF("0");
				} else {
					batTableTwo.setF("1");
				}
			}
			
			// Types 8, 9, 12 and 13 always get B = "1"; every other type takes B from the same flag
			// bit (bat frames) or from byte 15 (real-time frames).
			if ("8".equals(typeId) || "9".equals(typeId) || "12".equals(typeId)
					|| "13".equals(typeId)) {
				batTableTwo.setB("1");
			} else {
				if (isBat) {
					byte chargingMode = mBluetoothGattData[14];
					byte[] chargingModeByte = ProtocolUtils
							.toBits(chargingMode);
					if (chargingModeByte[5] != 0x00) {
						batTableTwo.setB("0");
					} else {
						batTableTwo.setB("1");
					}
				} else {
					if (mBluetoothGattData[15] != 0x00) {
						batTableTwo.setB("0");
					} else {
						batTableTwo.setB("1");
					}
				}
			}
			
			// Steps after storing the row, in this order: the row is appended to the list, the
			// counters are reloaded from the database, and the whole list is serialised into the
			// in-progress row, which is then updated. The reload comes after the insert, so it
			// sees the new row.
			DataBaseUtils.insertTwo(batTableTwo);
			batTableTwoList.add(batTableTwo);
			loadRecordLists(false);
			unTrainTable.setBatTableList(gson.toJson(batTableTwoList));
			DataBaseUtils.updateUnTrain(unTrainTable, trainType);
		}
	}
	
	/**
	 * Only index 1 triggers an action. Flags 49 and 60 reload the counters, 61 posts handler
	 * message 3 after 1 s, and 58 slides the labels back in.
	 */
	public void onEventMainThread(ListItem msg) {
		// Flags 49 and 60 have the same effect, reloading the counters.
		if (msg.flags == 49) {
			switch (msg.index) {
			case 1:
				loadRecordLists(false);
				break;
			default:
				break;
			}
		}
		
		if (msg.flags == 61) {
			switch (msg.index) {
			case 1:
				handler.sendEmptyMessageDelayed(3, 1000);
				break;
			default:
				break;
			}
		}
		
		if (msg.flags == 60) {
			switch (msg.index) {
			case 1:
				loadRecordLists(false);
				break;
			default:
				break;
			}
		}
		
		if (msg.flags == 58) {
			switch (msg.index) {
			case 1:
				slideLabelsIn();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches super.onKeyDown. When the overlay container is visible it is
		// hidden instead, and the two labels are shown again and slid out.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (frameLayout.getVisibility() == View.VISIBLE) {
				frameLayout.setVisibility(View.GONE);
				leftLabel.setVisibility(View.VISIBLE);
				rightLabel.setVisibility(View.VISIBLE);
				slideLabelsOut();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Marks on the application object that this screen has been destroyed, and stops EventBus
		// delivery to onEventMainThread.
		MyApplication.getInstance().realTimeDestroyed = true;
		EventBus.getDefault().unregister(this);
	}
	
}
