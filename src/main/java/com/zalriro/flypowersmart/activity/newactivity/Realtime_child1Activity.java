/*
 * Shows live readings from a Bluetooth LE training device, speaks the speed aloud, and stores each
 * qualifying reading. Broadcasts from the shared connection reach onBroadcastHandled, which posts
 * data packets to the handler. The handler (through static accessors such as processData) calls
 * handleData, which decodes speed, a second reading and force, updates three CountViews, and uses
 * the stroke code in byte 3 to choose an icon, a status text and whether saveRecord stores the
 * point. Outgoing 20-byte frames from sendPacket, sendStatusRequest and sendStopRequest all go
 * through sendData. saveSession writes chart entries to a file and then uploads them through
 * uploadPoints.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.adapter.LineChartViewPagerAdapter;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.LineDataBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.BatTableTwo;
import com.zalriro.flypowersmart.model.UnTrainTable;
import com.zalriro.flypowersmart.views.CountView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.BleBroadcastListener;
import unnamed.ActivityNavigator;
import unnamed.ImageAnimator;
import unnamed.BluetoothScanner;
import unnamed.ChartHelper;
import unnamed.ListItem;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.ByteEncoder;
import unnamed.ActionQueue;
import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;
import unnamed.Realtime1StopScanTask;
import unnamed.Realtime1ResetFlagTask;
import unnamed.RealtimeMessageHandler;
import unnamed.UploadCallback;
import unnamed.RealtimeTask;
import unnamed.ChartDataHolder3;

public class Realtime_child1Activity extends Activity implements
		MediaPlayer.OnCompletionListener, View.OnClickListener, BleBroadcastListener {

	/**
	 * Log tag used by handleData's debug output.
	 */
	public static String TAG = "Realtime_child1Activity";

	/**
	 * When false, onCompletion posts message 8 to the handler after each finished clip; handleData
	 * sets it back to false before queueing a new spoken number.
	 */
	private boolean keepPlaying = false;
	/**
	 * Reset to 0 in handleData each time a new speed is queued for speech.
	 */
	public int pointIndex = 0;

	/**
	 * Decimal text of the latest speed, handed to the ActionQueue number-queueing methods.
	 */
	private String speedText = "";


	/**
	 * Chart data holder built with this activity; saveSession reads its primary entries as speed
	 * and its secondary entries as force.
	 */
	public ChartDataHolder3 dataBuffer = new ChartDataHolder3(this, null);


	public ArrayList<Byte> byteBuffer = new ArrayList<Byte>();

	/**
	 * Set true by handleData for every decoded packet; other classes read and reset it through
	 * hasData and setHasData.
	 */
	private boolean hasData = false;
	public boolean resending = false;
	private boolean active = false;
	private int sendCount = 0;

	ImageButton backButton;


	ImageButton connectButton;

	ImageButton modeButton;

	public ImageView statusIcon;
	TextView statusText;

	/**
	 * First view shows speed, second shows the second reading divided by 10, third shows force.
	 */
	CountView firstCountView;
	CountView secondCountView;
	CountView thirdCountView;

	/**
	 * Selects which stroke codes handleData stores; read from the intent extra "typeID".
	 */
	private String typeId;
	private String historyId;
	private String planId;
	private String batchId;
	private String classId;
	private String type;
	/**
	 * Set to 1 by handleData on every packet.
	 */
	protected int pointState;

	/**
	 * Holds the JSON of every stored record; saveRecord rewrites it and persists it under the key
	 * in type after each insert.
	 */
	UnTrainTable unTrainTable;

	private int practiceType;
	private CombinedChart chart;

	/**
	 * Posted by setScanning so that the LE scan stops after the timeout.
	 */
	Runnable scanRunnable = new Realtime1StopScanTask(this);

	/**
	 * Created in onCreate; onBroadcastHandled, onCompletion, onWindowFocusChanged and setScanning
	 * all post to it, so it must exist before the listener is registered in onResume.
	 */
	private Handler handler;

	private ViewPager viewPager;

	private Button hiddenButton;
	/**
	 * Set to -1 by handleData; becomes part of the saved file name and the uploaded
	 * BattingPointIndex.
	 */
	private int battingPointIndex;
	/**
	 * Point count taken unsigned from byte 17 of each packet.
	 */
	private int pointCount;
	private Gson gson;
	private LineChartViewPagerAdapter pagerAdapter;

	/**
	 * Static accessors like this one let the handler and task classes reach private state of the
	 * activity.
	 */
	public static Handler getHandler(Realtime_child1Activity activity) {
		return activity.handler;
	}

	/**
	 * Maps each entry's y value through String.valueOf(float), so an entry of 12 becomes "12.0";
	 * an empty list gives an empty list.
	 */
	private ArrayList<String> entriesToStrings(ArrayList<Entry> entries) {
		ArrayList<String> strings = new ArrayList<String>();
		for (int i = 0; i < entries.size(); i++) {
			float val = entries.get(i).getVal();
			strings.add(String.valueOf(val));
		}
		return strings;
	}

	/**
	 * Missing extras leave the fields null; the "x".equals(typeId) checks in handleData then match
	 * no branch and nothing is stored.
	 */
	private void initExtras() {
		typeId = getIntent().getStringExtra("typeID");
		historyId = getIntent().getStringExtra("HistoryID");
		planId = getIntent().getStringExtra("planID");
		classId = getIntent().getStringExtra("classID");
		type = getIntent().getStringExtra("type");
	}

	/**
	 * Stores the stroke code as T, e.g. code 6 becomes "6", then lets saveRecord fill the rest;
	 * the force and rpm parameters carry the second reading and the force, in the order that
	 * saveRecord expects.
	 */
	private void recordPoint(int cmd, byte[] packet, BatTableTwo record,
			int speed, int force, int rpm, byte[] flags) {
		record.setT(new StringBuilder(String.valueOf(cmd)).toString());
		saveRecord(packet, record, speed, force, rpm, flags);

	}

	/**
	 * Applies a fade transition to the closing screen and posts a ListItem on EventBus for its
	 * subscribers; both callers run it after finishing the activity.
	 */
	private void exitWithAnimation() {
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		EventBus.getDefault().post(new ListItem("", 1, 49));
	}

	public static void setActive(Realtime_child1Activity target, boolean state) {
		target.active = state;
	}

	public static int getBattingPointIndex(Realtime_child1Activity activity) {
		return activity.battingPointIndex;
	}

	public static int getPointCount(Realtime_child1Activity activity) {
		return activity.pointCount;
	}

	public static boolean isActive(Realtime_child1Activity target) {
		return target.active;
	}

	/**
	 * super finishes the activity first; the fade and the event follow.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exitWithAnimation();
	}



	private void initHandler() {
		handler = new RealtimeMessageHandler(this);
	}

	/**
	 * Binds the views and sets up the chart, then chooses the mode icon from the global voice flag
	 * and the voice set from the country flag.
	 */
	private void initViews() {
		hiddenButton = (Button) findViewById(R.id.btn_realtime_hide);
		hiddenButton.setVisibility(View.INVISIBLE);
		backButton = (ImageButton) findViewById(R.id.btn_common_back);
		connectButton = (ImageButton) findViewById(R.id.btn_common_connect);
		modeButton = (ImageButton) findViewById(R.id.btn_realtime_mode);
		chart = (CombinedChart) findViewById(R.id.chart_line);
		viewPager = (ViewPager) findViewById(R.id.pager_line);
		pagerAdapter = new LineChartViewPagerAdapter(getApplicationContext());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		statusIcon = (ImageView) findViewById(R.id.img_real_status);
		statusText = (TextView) findViewById(R.id.tv_common_status);
		firstCountView = (CountView) findViewById(R.id.tv_real_first);
		secondCountView = (CountView) findViewById(R.id.tv_real_second);
		thirdCountView = (CountView) findViewById(R.id.tv_real_third);
		ChartHelper.configureChart(chart, this);

		// The train icon shows while voice is off and the pause icon while it is on, matching the
		// toggle in onClick.
		if (!MyApplication.voiceEnabled) {
			modeButton.setBackgroundResource(R.drawable.detail_train);
		} else {
			modeButton.setBackgroundResource(R.drawable.detail_train_pause);
		}

		if (MyApplication.getInstance().isChinaCountry) {
			ActionQueue.initChineseVoice();
		} else {
			ActionQueue.initDefaultVoice();
		}

		// Without this listener onCompletion never fires, and the handler gets no message 8 after
		// a clip.
		ActionQueue.mediaPlayer.setOnCompletionListener(this);
		// All three counters use the application's shared font.
		firstCountView.setTypeface(MyApplication.getInstance().textFont);
		secondCountView.setTypeface(MyApplication.getInstance().textFont);
		thirdCountView.setTypeface(MyApplication.getInstance().textFont);
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		connectButton.setOnClickListener(this);
		modeButton.setOnClickListener(this);
	}

	public static LineChartViewPagerAdapter getPagerAdapter(
			Realtime_child1Activity parent) {
		return parent.pagerAdapter;
	}

	/**
	 * Views are bound before the extras and listeners are set, and the handler is created before
	 * scanning starts; broadcasts only arrive after onResume registers the listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtime);
		gson = new Gson();
		unTrainTable = new UnTrainTable();
		PushAgent.getInstance(this).onAppStart();
		StatusBarHelper.setStatusBarColor(true, false, this,
				R.color.black_new1);
		initViews();
		initExtras();
		bindClickListeners();

		initHandler();

		BluetoothScanner.enableBluetooth(this);
		BluetoothScanner.startScan(this);
	}

	/**
	 * Turns the speed and force entries into JSON string arrays joined by "_", e.g.
	 * ["1.0"]_["2.0"], and saves them under a URL-encoded name of seconds, device name, batchId
	 * and batting point index. The file is written only while a connection exists, but the upload
	 * always runs with the same timestamp.
	 */
	private void saveSession(ChartDataHolder3 buffer) {
		ArrayList<Entry> speedList = ChartDataHolder3
				.getPrimaryEntries(buffer);
		ArrayList<Entry> forceList = ChartDataHolder3
				.getSecondaryEntries(buffer);
		// Seconds since the epoch, shared by the file name and the upload's CreateTime so the two
		// can be matched.
		String time = Long.toString(System.currentTimeMillis() / 1000L);
		String jspeed = gson.toJson(entriesToStrings(speedList));
		String jforce = gson.toJson(entriesToStrings(forceList));
		String batchString = String.valueOf(jspeed) + "_" + jforce;
		if (batchString != null) {
			try {
				if (MyApplication.getInstance().connection != null) {
					// URL-encoding as UTF-8 turns spaces and symbols in the device name into safe
					// characters for the path.
					String identifier = URLEncoder.encode(
							String.valueOf(time) + "_"
									+ MyApplication.getInstance().connection.deviceName
									+ "_" + batchId + "_" + battingPointIndex,
							"utf8");
					String targetPath = AppConstants.trailListPath
							+ identifier;
					ProtocolUtils.saveToFile(batchString, targetPath);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		uploadPoints(time, buffer);
	}

	/**
	 * 上传数据到服务器
	 */
	private void uploadPoints(String timeStamp, ChartDataHolder3 buffer) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		LineDataBean result = new LineDataBean();
		result.BattingPointIndex = Integer.toString(this.battingPointIndex);
		result.CreateTime = timeStamp;
		result.PointTotal = result.new PointTotal();
		result.PointTotal.speed = this.entriesToStrings(ChartDataHolder3
				.getPrimaryEntries(buffer));
		result.PointTotal.force = this.entriesToStrings(ChartDataHolder3
				.getSecondaryEntries(buffer));
		result.DeviceName = MyApplication.getInstance().connection != null
				? MyApplication.getInstance().connection.deviceName : "";
		result.Type = Integer.toString(practiceType);
		ArrayList<LineDataBean> record = new ArrayList<LineDataBean>();
		record.add(result);
		params.addBodyParameter("LinePointInfo", gson.toJson(record));
		// Reuses the shared cookie store so the POST carries the same session cookies as the app's
		// other requests.
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://appserv.example/PracticeController/addPracticeLinePoint",
				params, new UploadCallback(this));
	}

	/**
	 * Reads bytes 3 to 18 of the packet: 3 stroke code, 4-5 speed, 6-7 second reading, 8-9 force,
	 * 10-13 the D value, 14 flag bits, 17 point count, 18 a status byte. The packet must hold at
	 * least 19 bytes.
	 */
	private void handleData(byte[] data) {
		BatTableTwo batTableTwo = new BatTableTwo();
		if (data[18] != 0) {
			hasData = true;
			// The mask reads the byte as unsigned, so 0xC8 gives 200 rather than -56.
			pointCount = data[17] & 0xFF;
			battingPointIndex = -1;
			Logger.debug(TAG, "bitPoint==" + battingPointIndex);
			pointState = 1;
		} else if (data[18] == 0) {
			hasData = true;
			pointCount = data[17] & 0xFF;
			battingPointIndex = -1;
			Logger.debug(TAG, "bitPoint==" + battingPointIndex);
			pointState = 1;
		}
		// The three readings come from consecutive byte pairs through ProtocolUtils.twoBytesToInt.
		int speed = ProtocolUtils.twoBytesToInt(data[4], data[5]);
		int i = ProtocolUtils.twoBytesToInt(data[6], data[7]);
		int force = ProtocolUtils.twoBytesToInt(data[8], data[9]);

		// Expands the flag byte to eight entries; entry 5 gates recording and the status text, and
		// entry 4 picks the status suffix and the stored B value.
		byte[] flagBits = ProtocolUtils.toBits(data[14]);

		Logger.debug("booleanArray",
				"booleanArray----------------" + flagBits[0] + "=="
						+ flagBits[1] + "==" + flagBits[2] + "=="
						+ flagBits[3] + "==" + flagBits[4] + "=="
						+ flagBits[5] + "==" + flagBits[6] + "=="
						+ flagBits[7]);

		// Integer division drops the last digit, e.g. 157 shows as 15; saveRecord stores the same
		// value.
		secondCountView.showNumber(i / 10);
		firstCountView.showNumber(speed);
		thirdCountView.showNumber(force);

		// Speech depends on the global voice flag, which the mode button toggles.
		if (MyApplication.voiceEnabled) {
			this.keepPlaying = false;
			this.speedText = Integer
					.toString((int) (speed * 270.0F / 300.0F * 300.0F / 270.0F));
			this.pointIndex = 0;
			if (MyApplication.getInstance().isChinaCountry) {
				ActionQueue.queueChineseNumber(speedText);
				ActionQueue.playQueue(ActionQueue.mediaPlayer, 13);
			} else {
				ActionQueue.queueDefaultNumber(speedText);
				ActionQueue.playQueue(ActionQueue.mediaPlayer, 0);
			}

		}
		// Formatting as two hex digits and parsing back gives the unsigned code, e.g. byte 0x06
		// gives "06" and then 6, and byte 0xF0 gives 240.
		String mString = String.format("%02X", data[3]);
		int strokeCode = Integer.parseInt(mString, 16);

		// Codes 4 to 9 each have their own icon and label, and anything else falls to default.
		// Each case stores a point when typeId is in the case's list and flag bit 5 matches, and
		// typeId "1" stores every code. The typeId strings in a case differ, so at most one point
		// is stored per packet.
		switch (strokeCode) {
		case 4:
			// Code 4: typeId 12 needs bit 5 clear, typeId 13 needs it set.
			if ("12".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			if ("13".equals(typeId) && flagBits[5] == 1) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			if ("1".equals(typeId)) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			ImageAnimator.playImageSwitchAnimation(statusIcon,
					R.drawable.state_home_six, this);

			// Codes 4 and 7 use the simple status, which looks only at bit 5; the other codes use
			// the detailed form, which also looks at bit 4.
			showStatusSimple(
					flagBits,
					ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_no_speed_six));

			break;
		case 5:
			if ("1".equals(typeId)) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			ImageAnimator.playImageSwitchAnimation(statusIcon,
					R.drawable.state_home_unknow, this);
			showStatusDetail(flagBits,
					ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_no_speed_unknow));

			break;
		case 6:

			// Code 6: typeIds 2, 3, 4 and 17 need bit 5 clear; 5, 6, 7 and 18 need it set.
			if ("2".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("3".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			if ("4".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("5".equals(typeId) && flagBits[5] == 1) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			if ("6".equals(typeId) && flagBits[5] == 1) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("7".equals(typeId) && flagBits[5] == 1) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("17".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			if ("18".equals(typeId) && flagBits[5] == 1) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("1".equals(typeId)) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			ImageAnimator.playImageSwitchAnimation(statusIcon,
					R.drawable.state_home_top, this);

			showStatusDetail(flagBits,
					ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_no_top));

			break;
		case 7:

			// Code 7: typeId 8 needs bit 5 clear, typeId 9 needs it set.
			if ("8".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("9".equals(typeId) && flagBits[5] == 1) {

				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("1".equals(typeId)) {

				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			ImageAnimator.playImageSwitchAnimation(statusIcon,
					R.drawable.state_home_three, this);
			showStatusSimple(flagBits,
					ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_no_speed_three));

			break;
		case 8:

			// Code 8: typeId 10 needs bit 5 clear, typeId 11 needs it set.
			if ("10".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("11".equals(typeId) && flagBits[5] == 1) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("1".equals(typeId)) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			ImageAnimator.playImageSwitchAnimation(statusIcon,
					R.drawable.state_home_no, this);
			showStatusDetail(flagBits,
					ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_no_speed_no));

			break;
		case 9:
			// Code 9: typeId 15 needs bit 5 clear, typeId 16 needs it set.
			if ("15".equals(typeId) && flagBits[5] == 0) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("16".equals(typeId) && flagBits[5] == 1) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			if ("1".equals(typeId)) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}
			ImageAnimator.playImageSwitchAnimation(statusIcon,
					R.drawable.state_home_undercutter, this);
			showStatusDetail(flagBits,
					ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_no_under));
			break;

		// Unlisted codes are stored only for typeId "1".
		default:
			if ("1".equals(typeId)) {
				recordPoint(strokeCode, data, batTableTwo, speed, i, force,
						flagBits);
			}

			ImageAnimator.playImageSwitchAnimation(statusIcon,
					R.drawable.state_home_ground, this);
			showStatusDetail(flagBits, ResourceUtils.getString(
					getApplicationContext(), R.string.status_data_no_ground));

			break;
		}

	}

	/**
	 * 记录数据到本地
	 */
	private void saveRecord(byte[] data, BatTableTwo batTableTwo, int speed,
			int i, int force, byte[] flagBits) {
		// D is the four-byte value from bytes 10 to 13, stored as decimal text.
		batTableTwo.setD(new StringBuilder(String.valueOf(ProtocolUtils.fourBytesToInt(data[10], data[11], data[12], data[13]))).toString());
		batTableTwo.setHistoryID(historyId);
		batTableTwo.setPlanID(planId);
		batTableTwo.setClassID(classId);
		batTableTwo.setTypeID(typeId);
		batTableTwo.setS(new StringBuilder(String.valueOf(speed)).toString());
		batTableTwo.setI(new StringBuilder(String.valueOf(i / 10)).toString());
		batTableTwo.setR(new StringBuilder(String.valueOf(force)).toString());
		// F is inverted against the bit: "1" when bit 5 is clear, "0" when it is set.
		if (flagBits[5] == (byte) 0x00) {
			batTableTwo.setF("1");
		} else {
			batTableTwo.setF("0");
		}
		// For typeIds 8, 9, 12 and 13, B is always "1"; for the others it is "1" only when bit 4
		// is clear.
		if ("8".equals(typeId) || "9".equals(typeId) || "12".equals(typeId)
				|| "13".equals(typeId)) {
			batTableTwo.setB("1");
		} else {
			if (flagBits[4] == (byte) 0x00) {
				batTableTwo.setB("1");
			} else {
				batTableTwo.setB("0");
			}
		}

		// The row is inserted first, then added to another activity's static batTableTwoList. The
		// whole list is serialized again into unTrainTable, so each save costs more as the session
		// grows.
		DataBaseUtils.insert(batTableTwo);
		RealTimeActivity_20160801.batTableTwoList.add(batTableTwo);
		unTrainTable.setBatTableList(gson
				.toJson(RealTimeActivity_20160801.batTableTwoList));
		DataBaseUtils.updateUnTrain(unTrainTable, type);

	}

	/**
	 * 详细的显示状态
	 */
	private void showStatusDetail(byte[] flagBits, String strokeLabel) {

		// Builds label-middle-suffix: the middle is data_status_1 when bit 5 is clear, else
		// data_status_4; the suffix is status_data_common_one when bit 4 is clear, else
		// status_data_common_seven. Bit 5 set with bit 4 clear gives
		// label-data_status_4-common_one.
		if (flagBits[5] == (byte) 0x00) {
			if (flagBits[4] == (byte) 0x00) {
				statusText.setText(strokeLabel
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.data_status_1)
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.status_data_common_one));
			} else {
				statusText.setText(strokeLabel
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.data_status_1)
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.status_data_common_seven));
			}
		} else {
			if (flagBits[4] == (byte) 0x00) {
				statusText.setText(strokeLabel
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.data_status_4)
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.status_data_common_one));
			} else {
				statusText.setText(strokeLabel
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.data_status_4)
						+ "-"
						+ ResourceUtils.getString(getApplicationContext(),
								R.string.status_data_common_seven));
			}
		}
	}

	/**
	 * 简略的显示状态
	 */
	private void showStatusSimple(byte[] flagBits, String strokeLabel) {
		// Same as the detailed form, but the suffix is always status_data_common_one whatever bit
		// 4 holds.
		if (flagBits[5] == (byte) 0x00) {
			statusText.setText(strokeLabel
					+ "-"
					+ ResourceUtils.getString(getApplicationContext(),
							R.string.data_status_1)
					+ "-"
					+ ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_common_one));
		} else {
			statusText.setText(strokeLabel
					+ "-"
					+ ResourceUtils.getString(getApplicationContext(),
							R.string.data_status_4)
					+ "-"
					+ ResourceUtils.getString(getApplicationContext(),
							R.string.status_data_common_one));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_common_back:
			// finish comes before the fade so the transition applies to this screen closing.
			finish();
			exitWithAnimation();
			break;

		case R.id.btn_common_connect:
			ActivityNavigator.startDeviceController(this);
			break;

		case R.id.btn_realtime_mode:
			// The voice flag is global, so the change lasts beyond this screen; turning voice off
			// also resets the player so a clip in progress stops.
			if (MyApplication.voiceEnabled) {
				resetMediaPlayer();
				MyApplication.voiceEnabled = false;
				modeButton.setBackgroundResource(R.drawable.detail_train);
			} else {
				MyApplication.voiceEnabled = true;
				modeButton.setBackgroundResource(R.drawable.detail_train_pause);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Message 8 goes out only after playback the activity has not asked to keep going.
		if (!keepPlaying) {
			handler.sendEmptyMessage(8);
		}
	}

	@Override
	public void onDestroy() {
		// The shared player is released and its queue cleared before the stop frame is sent, while
		// the connection can still be reached from here.
		ActionQueue.mediaPlayer.release();
		ActionQueue.soundQueue.clear();
		sendStopRequest();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// While the first-run flag is set, each focus change starts a 15-second scan and posts the
		// reset task at 16 seconds, one second after the scan stop.
		if (MyApplication.getInstance().isFirstRun) {
			setScanning(MyApplication.getInstance().isFirstRun, 15000L);
			handler.postDelayed(new Realtime1ResetFlagTask(this), 16000L);
		}
	}

	/**
	 * Stop, prepare, seek and reset leave the player in the Idle state, so it needs a new data
	 * source before it can play again; errors from prepare are only logged.
	 */
	private void resetMediaPlayer() {
		ActionQueue.mediaPlayer.stop();
		try {
			ActionQueue.mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ActionQueue.mediaPlayer.seekTo(0);
		ActionQueue.mediaPlayer.reset();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers for broadcasts and asks the device for its status, then sets the connect
		// button from the global connected flag.
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.setBroadcastListener(this);
			sendStatusRequest();
		}
		if (!MainActivity.connected) {
			setDisconnectedState();
			return;
		} else {
			setConnectedState();
		}
	}

	@Override
	public void onBroadcastHandled(Context context, Intent broadcast,
			String address, String characteristicUuid) {
		// Data broadcasts whose characteristic contains the data UUID and whose payload is longer
		// than 3 bytes are posted to the handler as Message.obj with what 0.
		String action = broadcast.getAction();
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
			String characteristic = broadcast
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			// contains is a substring test, so a characteristic string that includes the UUID also
			// matches.
			if (characteristic.contains(AppConstants.dataCharacteristic)) {
				byte[] data = broadcast
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				if (data.length > 3) {
					Message message = Message.obtain();
					message.obj = data;
					handler.sendMessage(message);
				}
			}
		} else {
			if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED"
					.equals(action)) {
				setDisconnectedState();
			} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) {
				setConnectedState();
				Toast.makeText(
						this,
						ResourceUtils.getString(getApplicationContext(),
								R.string.toast_success), Toast.LENGTH_SHORT)
						.show();
				// After the services are found, notifications on the notify characteristic are
				// enabled, and RealtimeTask runs one second later on the application's main
				// handler.
				if (MyApplication.getInstance().connection != null) {
					MyApplication.getInstance().connection.setNotification(
							AppConstants.serviceUuid,
							AppConstants.notifyUuid, true);
				}
				MyApplication.getInstance().getMainHandler()
						.postDelayed(new RealtimeTask(this), 1000);
			}
		}
	}

	/**
	 * Frames up to 14 payload bytes as 4 header bytes, a length byte at 4, the payload from index
	 * 5, and a checksum at 19. With 3 bytes the payload fills 5 to 7 and bytes 8 to 18 stay zero;
	 * a longer list is only logged and nothing is sent.
	 */
	private void sendPacket(ArrayList<Byte> list) {
		byte[] data2;
		// 14 is the room between index 5 and the checksum slot at index 19.
		if (list.size() <= 14) {
			data2 = new byte[19];
			data2[0] = (byte) 0x5f;
			data2[1] = (byte) 0x60;
			data2[2] = (byte) 0xb3;
			data2[3] = (byte) 0x01;
			// The length byte is element 1 of ByteEncoder.intToBytes(size).
			data2[4] = ByteEncoder.intToBytes(list.size())[1];

			for (int i = 0; i < list.size(); i++) {
				data2[5 + i] = list.get(i);
			}
			byte[] data3 = new byte[20];
			data3[0] = (byte) 0x5f;
			data3[1] = (byte) 0x60;
			data3[2] = (byte) 0xb3;
			data3[3] = (byte) 0x01;
			data3[4] = ByteEncoder.intToBytes(list.size())[1];

			for (int i = 0; i < list.size(); i++) {
				data3[5 + i] = list.get(i);
			}
			// checksum over the first 19 bytes goes into the last byte
			data3[19] = ProtocolUtils.checksum(data2);
			ProtocolUtils.logBytes(data3);
			sendData(data3);
		} else {
			LogUtils.i("\u6f0f\u5305\u8d85\u8fc714");
		}
	}

	public static void sendByteList(Realtime_child1Activity target,
								  ArrayList<Byte> list) {
		target.sendPacket(list);
	}

	/**
	 * 发送数据
	 */
	public void sendData(byte[] data) {
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.writeData(
					AppConstants.writeServiceUuid,
					AppConstants.writeUuid, data);
		} else {
			Toast.makeText(
					this,
					ResourceUtils.getString(getApplicationContext(),
							R.string.toast_connect_device_error),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * All 19 leading bytes except the first three are zero, and the checksum of those 19 goes into
	 * byte 19; the stop frame differs only in byte 2.
	 */
	private void sendStatusRequest() {
		byte[] data = new byte[19];
		data[0] = (byte) 0x5f;
		data[1] = (byte) 0x60;
		data[2] = (byte) 0xb0;

		byte[] data2 = new byte[20];
		data2[0] = (byte) 0x5f;
		data2[1] = (byte) 0x60;
		data2[2] = (byte) 0xb0;
		data2[19] = ProtocolUtils.checksum(data);
		sendData(data2);
	}

	private void sendStopRequest() {
		byte[] data = new byte[19];
		data[0] = (byte) 0x5f;
		data[1] = (byte) 0x60;
		data[2] = (byte) 0xb1;

		byte[] data2 = new byte[20];
		data2[0] = (byte) 0x5f;
		data2[1] = (byte) 0x60;
		data2[2] = (byte) 0xb1;
		data2[19] = ProtocolUtils.checksum(data);
		sendData(data2);
	}

	public static void saveSessionOf(Realtime_child1Activity realtime_child1Activity, ChartDataHolder3 holder) {
		realtime_child1Activity.saveSession(holder);

	}

	/**
	 * Writes the global connected flag that onResume reads, and stops the pulsing animation.
	 */
	private void setConnectedState() {
		MainActivity.connected = true;
		connectButton.setBackgroundResource(R.drawable.main_btn_connect_unpressed);
		connectButton.clearAnimation();
	}

	private void setDisconnectedState() {
		MainActivity.connected = false;
		connectButton.setBackgroundResource(R.drawable.main_btn_connect_pressed);
		// The connect button pulses with R.anim.connect until setConnectedState clears it.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.connect);
		connectButton.startAnimation(animation);
	}

	/**
	 * Does nothing without BLE support. Enabling cancels any pending stop before scheduling a new
	 * one, so repeated calls push the stop back instead of stacking, and the device list is
	 * cleared before scanning; invalidateOptionsMenu rebuilds the menu afterwards.
	 */
	private void setScanning(boolean enable, long timeout) {
		if (!BluetoothScanner.isBleSupported()) {
			return;
		}
		if (enable) {
			handler.removeCallbacks(scanRunnable);
			handler.postDelayed(scanRunnable, timeout);
			BluetoothScanner.scannedDevices.clear();
			BluetoothAdapter.getDefaultAdapter().startLeScan(
					BluetoothScanner.scanCallback);
		} else {
			BluetoothAdapter.getDefaultAdapter().stopLeScan(
					BluetoothScanner.scanCallback);
		}
		invalidateOptionsMenu();
	}

	public static void setHasData(Realtime_child1Activity activity, boolean b) {
		activity.hasData = b;
	}

	public static ViewPager getViewPager(Realtime_child1Activity activity) {
		return activity.viewPager;
	}

	/**
	 * Entry point the handler uses to decode a packet on the main thread.
	 */
	public static void processData(Realtime_child1Activity target, byte[] bytes) {
		target.handleData(bytes);
	}

	public static void setKeepPlaying(Realtime_child1Activity parent, boolean b) {
		parent.keepPlaying = b;
	}

	public static void requestStatus(Realtime_child1Activity identifier) {
		identifier.sendStatusRequest();
	}

	public static void setBattingPointIndex(Realtime_child1Activity target,
										  int index) {
		target.battingPointIndex = index;
	}

	public static boolean hasData(Realtime_child1Activity target) {
		return target.hasData;
	}

}
