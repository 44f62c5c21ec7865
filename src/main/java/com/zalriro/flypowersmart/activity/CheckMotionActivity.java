/*
 * Shows one day of swing records as a horizontally scrolling bar chart, with dial readouts for the
 * bar that is selected. loadDate reads a per-day JSON cache file. When that file is missing, or
 * holds fewer rows than the day's summary counts, it asks the connected device for the rows
 * through sendCommand, or asks the server when there is no connection. Device replies arrive in
 * onBroadcastHandled: each type 0x05 packet is appended by parsePacket, and an end packet triggers
 * saveDetailData, which caches, uploads and redraws. onResultCode turns a scroll value into a bar
 * index and fills the time, force, radian, ratio, speed and type views from that row, while
 * detailData, currentIndex and the firstPacket/saveEnabled flags carry state between these steps.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.Data;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.views.AcProgressBar;
import com.zalriro.flypowersmart.views.BarChartView;
import com.zalriro.flypowersmart.views.CountView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.MyHorizentalScrollView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.ResultCodeListener;
import unnamed.ConnectionListener;
import unnamed.DeviceBinder;
import unnamed.ResourceUtils;
import unnamed.AppConstants;
import unnamed.NetworkHelper;
import unnamed.CommandFactory;
import unnamed.PreferenceUtils;
import unnamed.TimeUtils;
import unnamed.ProtocolUtils;
import unnamed.BleDevice;
import unnamed.CheckMotionClickListener;
import unnamed.CheckMotionRunnable;
import unnamed.CheckMotionCallback;
import unnamed.CheckMotionCloseListener;
import unnamed.CheckMotionMenuListener;
import unnamed.CheckMotionRequestCallback;
import unnamed.CheckMotionAnimationListener;
import unnamed.CheckMotionHttpCallback;

public class CheckMotionActivity extends Activity implements PopupWindow.OnDismissListener, ResultCodeListener, ConnectionListener {
	/**
	 * While true, animateIcon returns without starting a new animation.
	 */
	public boolean animating = false;
	/**
	 * Rows parsed in the current device transfer, shown against totalCount; loadLatestData and
	 * saveDetailData reset it to 0.
	 */
	int receivedCount = 0;
	private DetailDataBean detailData;
	private RelativeLayout timeLayout;

	private TextView timeText;
	private TextView dateText;

	private ImageView dateImage, statusIcon;
	private TextView statusLabel;

	private AcProgressBar progressBar;

	private BarChartView barChart;

	private CountView radianView, speedView, ratioView, forceView;

	private MyHorizentalScrollView scrollView;

	/**
	 * Starts as half the screen width in initViews; onResultCode then replaces it with the
	 * selected row's hour minus one.
	 */
	private int hourOffset;

	private LoadingStateView loadingView;

	private int force, radian;
	private Gson gson;
	private List<String> dateList;
	/**
	 * Index into dateList of the day being shown; loadDetailOrFetch only asks the device while it
	 * is 9 or less.
	 */
	private int currentIndex;

	private BleDevice device;

	private ImageButton prevButton, nextButton, playButton, stopButton;

	private MyApplication app;

	private SimpleDateFormat dateFormat;
	private Date currentDate;
	private String selectedDate;
	private LinearLayout dataContainer;

	/**
	 * Sum of the six stroke counts in the day's summary file; loadDate compares it with the cached
	 * row count.
	 */
	private int totalCount;
	private TextView progressText;
	List<SportMainBean> sportMainList = new ArrayList<SportMainBean>();
	private SportMainBean sportMain;
	private int screenWidth;

	/**
	 * firstPacket makes parsePacket clear old rows once per transfer, and saveDetailData sets it
	 * back; saveEnabled flips on each end packet, so only every other one saves.
	 */
	private boolean firstPacket = true;
	private boolean saveEnabled = true;

	/**
	 * These static accessors give helper classes that hold this activity access to its private
	 * fields and to loadDate.
	 */
	public static MyApplication getApp(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.app;
	}

	public static DetailDataBean getDetailData(
			CheckMotionActivity wilddogActivity) {
		return wilddogActivity.detailData;
	}

	public static int getCurrentIndex(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.currentIndex;
	}

	public static void setCurrentIndex(CheckMotionActivity wilddogActivity,
			int i) {
		wilddogActivity.currentIndex = i;
	}

	public static BleDevice getDevice(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.device;
	}

	public static void setDevice(CheckMotionActivity wilddogActivity,
			BleDevice device) {
		wilddogActivity.device = device;
	}

	public static void setDetailData(CheckMotionActivity wilddogActivity,
			DetailDataBean detailData) {
		wilddogActivity.detailData = detailData;
	}

	public static void loadDateFrom(CheckMotionActivity wilddogActivity,
			String date) {
		wilddogActivity.loadDate(date);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historydata);
		app = (MyApplication) getApplication();
		// Must exist before initViews, which formats today's date into dateText with it.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		initViews();
	}

	private void initViews() {

		loadingView = (LoadingStateView) findViewById(R.id.loading_view);
		loadingView.setOnRetryClickListener(new CheckMotionCallback(this));

		dataContainer = (LinearLayout) findViewById(R.id.ll_chart_container);
		scrollView = (MyHorizentalScrollView) findViewById(R.id.hsv_historydata);
		// The activity itself is the scroll view's listener.
		scrollView.setOnScrollListener(this);
		ImageButton returnButton = (ImageButton) findViewById(R.id.ib_history_return);
		returnButton.setOnClickListener(new CheckMotionCloseListener(this));
		timeLayout = (RelativeLayout) findViewById(R.id.rl_historydata_time);
		timeText = (TextView) findViewById(R.id.tv_chart_time);

		speedView = (CountView) findViewById(R.id.cv_historydata_speed);
		radianView = (CountView) findViewById(R.id.cv_historydata_radian);
		ratioView = (CountView) findViewById(R.id.cv_historydata_force_radian);
		forceView = (CountView) findViewById(R.id.cv_historydata_force);

		progressBar = (AcProgressBar) findViewById(R.id.ac_progress_bar);
		dateImage = (ImageView) findViewById(R.id.iv_chart_date);

		barChart = (BarChartView) findViewById(R.id.bv_historychart);

		dateText = (TextView) findViewById(R.id.tv_historydata_date);
		currentDate = new Date();
		dateText.setText(dateFormat.format(currentDate));
		dateText.setOnClickListener(new CheckMotionMenuListener(this));

		prevButton = (ImageButton) findViewById(R.id.ib_chart_date_back);
		nextButton = (ImageButton) findViewById(R.id.ib_chart_date_forward);
		playButton = (ImageButton) findViewById(R.id.ib_chart_play);
		stopButton = (ImageButton) findViewById(R.id.ib_chart_stop);

		statusIcon = (ImageView) findViewById(R.id.iv_chart_status);
		statusLabel = (TextView) findViewById(R.id.tv_chart_status);

		ImageButton btlBtn = (ImageButton) findViewById(R.id.ib_chart_bluetooth);
		btlBtn.setOnClickListener(clickListener);

		prevButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		stopButton.setOnClickListener(clickListener);

		gson = new Gson();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		// Bars are screenWidth / 15 wide (see onResultCode), so half the width is the screen
		// centre.
		hourOffset = screenWidth / 2;

	}

	/**
	 * Picks the day to show from the application's history list, or today when the list is empty
	 * or the task count is negative; the task count must be a valid index into dateList when it is
	 * non-negative.
	 */
	public void loadLatestData() {
		receivedCount = 0;
		currentIndex = app.getTaskCount();
		dateList = app.getHistoryList();
		sportMainList = app.getSportList();
		if (dateList.size() == 0 || currentIndex <= -1) {
			loadDate(dateFormat.format(currentDate));
		} else {
			// Keeps the first 10 characters, the length of a yyyy-MM-dd date, dropping the stored
			// suffix.
			loadDate(dateList.get(currentIndex).substring(0, 10));
		}
	}

	/**
	 * Throws on an empty list because it reads element 0 first. Besides returning the largest
	 * Speed, the loop leaves the radian and force fields holding the last element's values when
	 * there are two or more rows.
	 */
	public int getMaxSpeed(List<Data> dataData) {
		int maxSpeed = Integer.parseInt(dataData.get(0).Speed);
		for (int i = 1; i < dataData.size(); i++) {
			if (Integer.parseInt(dataData.get(i).Speed) > maxSpeed) {
				maxSpeed = Integer.parseInt(dataData.get(i).Speed);
			}
			radian = Integer.parseInt(dataData.get(i).Radian);
			force = Integer.parseInt(dataData.get(i).Force);
		}
		return maxSpeed;
	}

	private void loadDate(String date) {
		dateText.setText(date);
		// The cache file name is the date plus the ".zalriro" suffix under AppConstants.dataPath;
		// its summary counterpart adds "main.zalriro" under mainDataPath.
		File file = new File(AppConstants.dataPath + date + ".zalriro");
		if (file.exists()) {
			String jsonString = ProtocolUtils.readFile(file.getAbsolutePath());
			detailData = gson.fromJson(jsonString, DetailDataBean.class);
			barChart.setData(detailData.Data);
			// Code 10 gives position 0 in onResultCode, so the first bar becomes selected.
			onResultCode(10);
			// screenWidth / 30 is half a bar width; with a width of 1080 this scrolls to 36.
			scrollView.scrollTo((int) Math.floor(screenWidth / 30), 0);
			String temp = ProtocolUtils.readFile(AppConstants.mainDataPath
					+ date + "main.zalriro");
			sportMain = gson.fromJson(temp, SportMainBean.class);
			// Every count is parsed with Integer.parseInt, so a missing or non-numeric field
			// throws NumberFormatException.
			totalCount = Integer
					.parseInt(sportMain.data.SportTypeAmount.HighFarTimes)
					+ Integer
							.parseInt(sportMain.data.SportTypeAmount.SmashTimes)
					+ Integer
							.parseInt(sportMain.data.SportTypeAmount.DriveTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.CutTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.PickTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.ParryTimes);
			// A cache shorter than the summary total is topped up from the device, starting at
			// page 0 with mode 0.
			if (detailData.Data.size() < totalCount) {
				loadDetailOrFetch(date, 0, 0);
			}

		} else {
			// With no device connection, the day's rows come from the server instead.
			if (app.connection == null) {
				requestDetailTotal(date);
			} else {
				loadDetailOrFetch(date, 0, 0);
			}
		}

	}

	/**
	 * Asks the device for one day's rows. The command code is the day's 1-based position: in
	 * sportMainList when that list is non-empty, otherwise currentIndex + 1.
	 */
	private void loadDetailOrFetch(String date, int page, int mode) {

		loadingView.a();

		if (currentIndex + 1 < 11) {
			if (sportMainList.size() > 0) {
				int position = -1;
				// There is no break, so the last entry with a matching date wins.
				for (int i = 0; i < sportMainList.size(); i++) {
					if (date.contentEquals(sportMainList.get(i).date)) {
						position = i;
					}
				}
				if (position != -1) {
					// A day found at index 2 is sent as code 3, with page and mode each encoded
					// into two bytes.
					sendCommand((byte) (position + 1), CommandFactory.intToBytes(page),
							CommandFactory.intToBytes(mode));
				} else {
					Toast.makeText(
							CheckMotionActivity.this,
							ResourceUtils.getString(getApplicationContext(), R.string.nodata),
							Toast.LENGTH_SHORT).show();
					// Without a match no command is sent, so the waiting state ends here.
					loadingView.c();
				}
			} else {
				sendCommand((byte) (currentIndex + 1), CommandFactory.intToBytes(page),
						CommandFactory.intToBytes(mode));
			}

		} else {
			Toast.makeText(CheckMotionActivity.this,
					ResourceUtils.getString(getApplicationContext(), R.string.nodata), Toast.LENGTH_SHORT)
					.show();
			// Past the 10-day range, any rows still shown are cleared so the chart empties.
			if (detailData != null) {
				detailData.Data.clear();
				barChart.setData(detailData.Data);
			}
			loadingView.c();
		}
	}

	/**
	 * Sends the date as a form parameter; the callback receives the date so it can handle the
	 * reply for that day.
	 */
	private void requestDetailTotal(String date) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("date", date);
		HttpHelper.postJsonWithParams("http://appserv.example/SportController/getSportDetailTotal",
				params, new CheckMotionRequestCallback(this,date));
	}

	/**
	 * Posts the day's JSON with the shared ProtocolUtils cookie store, so the request carries the
	 * same session cookies as other calls.
	 */
	private void uploadDetailTotal(String body) {
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		RequestParams params = new RequestParams();
		// The single object is wrapped in brackets to form a one-element JSON array.
		params.addBodyParameter("data", "[" + body + "]");
		params.addBodyParameter("mac",
				DeviceBinder.formatMac(PreferenceUtils.getString(this, "BINDDEVICEMAC")));
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://appserv.example/SportController/addSportDetailTotal", params,
				new CheckMotionHttpCallback(this));
	}

	public static List getDateList(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.dateList;
	}

	public static LoadingStateView getLoadingView(
			CheckMotionActivity wilddogActivity) {
		return wilddogActivity.loadingView;
	}

	public static LinearLayout getDataContainer(
			CheckMotionActivity wilddogActivity) {
		return wilddogActivity.dataContainer;
	}

	public static TextView getDateText(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.dateText;
	}

	public static MyHorizentalScrollView getScrollView(
			CheckMotionActivity wilddogActivity) {
		return wilddogActivity.scrollView;
	}

	public static BarChartView getBarChart(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.barChart;
	}

	public static Gson getGson(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.gson;
	}

	public static int getRadian(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.radian;
	}

	public static int getForce(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.force;
	}

	public static int getScreenWidth(CheckMotionActivity wilddogActivity) {
		return wilddogActivity.screenWidth;
	}

	/**
	 * History entries are stored as date + "main.zalriro". A date not in the list only shows the
	 * toast and leaves currentIndex unchanged.
	 */
	@Override
	public void onDismiss() {
		selectedDate = BleDevice.selectedDate;
		if (selectedDate != null) {
			int position = dateList.indexOf(selectedDate + "main.zalriro");
			if (position != -1) {
				currentIndex = position;
				loadDate(selectedDate);
			} else {
				Toast.makeText(CheckMotionActivity.this,
						ResourceUtils.getString(getApplicationContext(), R.string.nodata), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Writes to the write characteristic of the current connection. With no connection it shows a
	 * toast and ends the waiting state instead.
	 */
	public void sendPacket(byte[] cmd) {
		ProtocolUtils.showData(cmd);
		if (app.connection != null) {
			app.connection.write(AppConstants.writeServiceUuid,
					AppConstants.writeUuid, cmd);
		} else {
			Toast.makeText(CheckMotionActivity.this, getString(R.string.disconnected),Toast.LENGTH_SHORT).show();
			loadingView.c();
		}
	}

	// Builds the 0x5F 0x60 command 4 request; the last byte holds the checksum of the first 19
	public void sendCommand(byte code, byte[] index, byte[] mode) {
		byte[] tmp = new byte[19];
		tmp[0] = (byte) 0x5F;
		tmp[1] = (byte) 0x60;
		tmp[2] = (byte) 4;
		tmp[3] = code;
		// index and mode come from CommandFactory.intToBytes, and only their first two bytes are
		// copied; bytes 8 to 18 stay 0.
		tmp[4] = index[0];
		tmp[5] = index[1];
		tmp[6] = mode[0];
		tmp[7] = mode[1];

		// The array is 20 bytes: the 19 built above plus the checksum.
		byte[] data = new byte[(byte) (tmp.length + 1)];
		System.arraycopy(tmp, 0, data, 0, tmp.length);
		data[data.length - 1] = ProtocolUtils.checksum(tmp);
		sendPacket(data);
	}

	/**
	 * Turns one swing packet into a Data row and appends it to detailData. It assumes at least 14
	 * bytes, which onBroadcastHandled does not check.
	 */
	public void parsePacket(byte[] packet) {
		receivedCount++;
		if (progressText != null) {
			progressText.setText(receivedCount + "/" + totalCount);
		}
		// Formatting as two hex digits and parsing back yields the unsigned value, so the byte
		// 0xF0 becomes 240 rather than -16.
		String typeTemp = String.format("%02X", packet[3]);
		int type = Integer.parseInt(typeTemp, 16);

		int speed = ProtocolUtils.bytesToInt(packet[4],packet[5]);//还原速度
		int force = ProtocolUtils.bytesToInt(packet[6],packet[7]);//还原力度
		int radian = ProtocolUtils.bytesToInt(packet[8],packet[9]);//还原弧度
		long datatime = ProtocolUtils.readDWord(packet[10],packet[11],packet[12],packet[13]);//unix时间

		String time = TimeUtils.formatDateTime(datatime);//从Unix到自然时间

		// The first space-separated part is the date, which becomes detailData.Date and so names
		// the cache file.
		String[] dateAndTime = time.split(" ");

		if (detailData == null) {
			detailData = new DetailDataBean();
			detailData.Data = new ArrayList<Data>();
		}
		// Drops rows left from an earlier load, but only on the first packet of a transfer.
		if (firstPacket) {
			detailData.Data.clear();
			firstPacket = false;
		}

		detailData.Date = dateAndTime[0];

		Data data = new Data();
		data.Time = Long.toString(datatime);

		data.Force = Integer.toString(force);
		data.Radian = Integer.toString(radian);
		data.Speed = Integer.toString(speed);
		data.Type = Integer.toString(type);
		detailData.Data.add(data);
	}

	/**
	 * Writes the cache file only when the preference check passes. With "wifi_limit" on, it
	 * uploads only when NetworkHelper.isWifiConnected allows it; otherwise it always uploads.
	 */
	public void saveDetailData() {
		// Ends a transfer: the counter restarts and the chart shows the received rows.
		receivedCount = 0;
		if (detailData != null) {
			barChart.setData(detailData.Data);
			String body = gson.toJson(detailData);
			
			if (body != null && PreferenceUtils.isCurrentDeviceRemembered(app,false)) {
				ProtocolUtils.writeToFile(body, AppConstants.dataPath
						+ detailData.Date + ".zalriro");
			}

			if (PreferenceUtils.getBoolean(this, "wifi_limit", false)) {
				if (NetworkHelper.isWifiConnected(this)) {
					uploadDetailTotal(body);
				}
			} else {
				uploadDetailTotal(body);
			}
			// For any index except 0, the first bar is selected and the chart scrolled to it, as
			// loadDate does.
			if (currentIndex != 0) {
				onResultCode(10);
				scrollView.scrollTo((int) Math.floor(screenWidth / 30), 0);
			}

		} else {
			Toast.makeText(CheckMotionActivity.this,
					ResourceUtils.getString(getApplicationContext(), R.string.nodata), Toast.LENGTH_SHORT)
					.show();
			loadingView.c();
		}

		// Lets the next transfer's first packet clear the list again.
		firstPacket = true;
	}

	View.OnClickListener clickListener = new CheckMotionClickListener(this);

	/**
	 * Plays the shrink animation over 300 ms; CheckMotionAnimationListener receives the view and
	 * the new drawable id.
	 */
	public void animateIcon(final ImageView v, final int resourceId) {
		if (animating)
			return;
		Animation anim = AnimationUtils
				.loadAnimation(this, R.anim.scale_shrined);
		anim.setDuration(300);
		anim.setAnimationListener(new CheckMotionAnimationListener(this,v,resourceId));
		v.startAnimation(anim);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		loadingView.d();
	}

	@Override
	public void onResultCode(int code) {
		// Integer maths: with screenWidth 1080 and code 82, (82 - 10) * 15 / 1080 = 1, so row 1 is
		// selected and the view scrolls to 1 * 72 + 36 = 108.
		int position = (int) Math.floor((code - 10) * 15 / screenWidth);
		if (detailData != null) {
			// Past the last row, it scrolls so the last bar sits at the centre and changes no
			// readouts.
			if (position > detailData.Data.size() - 1) {
				scrollView.smoothScrollTo(
						(int) Math.floor(detailData.Data.size() * screenWidth
								/ 15 - screenWidth / 30), 0);
			} else {
				barChart.setMiddleBar(position);
				scrollView.smoothScrollTo((int) Math.floor(position
						* screenWidth / 15 + screenWidth / 30), 0);
				//找到屏中坐标的时间
				String time = TimeUtils.formatDateTime(Long.parseLong(detailData.Data.get(position).Time));

				// The second space-separated part is the time; its first 5 characters go to
				// timeText, and its first 2 are parsed as the hour.
				String formatedTime = time.split(" ")[1];

				String day = formatedTime.substring(0, 5);

				// Hour 0 gives -1, which wraps to 23.
				hourOffset = Integer.parseInt(formatedTime.substring(0, 2)) - 1;
				if (hourOffset < 0) {
					hourOffset = 23;
				}
				timeText.setText(day);
				forceView.a(Integer.parseInt(detailData.Data.get(position).Force));

				radianView.a(Integer
						.parseInt(detailData.Data.get(position).Radian));

				// When Radian is 0 the ratio view is not updated, which avoids division by zero;
				// otherwise, for example, force 30 and radian 40 show 30 * 200 / 40 = 150.
				if (Integer.parseInt(detailData.Data.get(position).Radian) != 0) {
					ratioView.a((int) Math.floor(Integer
							.parseInt(detailData.Data.get(position).Force)
							* 200
							/ Integer
									.parseInt(detailData.Data.get(position).Radian)));
				}

				// Integer scaling: a speed of 350 shows 800, and 100 shows 228.
				speedView.a(Integer.parseInt(detailData.Data.get(position).Speed) * 800 / 350);

				setStatusIcon(Integer.parseInt(detailData.Data.get(position).Type));
				// The speed is scaled by 270/300, so 300 gives 270.0 and 150 gives 135.0.
				progressBar.setDegree(Integer.parseInt(detailData.Data.get(position).Speed) * 270.0F / 300.0F, false, Integer.parseInt(detailData.Data.get(position).Speed));
				scrollView.b();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (app.connection != null) {
			// Registers this activity with the current connection each time it resumes; with no
			// connection nothing is registered.
			app.connection.setListener(this);
		}
	}

	/**
	 * Makes the delayed runnable below run only after the first focus change.
	 */
	private boolean firstFocus = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (firstFocus) {
			firstFocus = false;
			// The 500 ms delay runs CheckMotionRunnable once, after the window has first gained
			// focus.
			new Handler().postDelayed(new CheckMotionRunnable(this), 500);
		}
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address,
			String characteristic) {
		// Only data-available broadcasts whose characteristic matches
		// AppConstants.dataCharacteristic are handled, and all others are ignored.
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			String UUID = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			if (UUID.contains(AppConstants.dataCharacteristic)) {
				byte[] packet = intent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				ProtocolUtils.showData(packet);
				// This only guards the header bytes. Type 0x05 is a swing row, and 0x22 with byte
				// 3 equal to 0x00 ends a transfer. Both must also pass the ProtocolUtils.verifyChecksum check.
				if (packet.length > 3) {
					if (packet[0] == (byte) 0x5F && packet[1] == (byte) 0x60
							&& packet[2] == (byte) 0x05
							&& ProtocolUtils.verifyChecksum(packet)) {
						parsePacket(packet);
					} else if (packet[0] == (byte) 0x5F
							&& packet[1] == (byte) 0x60
							&& packet[2] == (byte) 0x22
							&& packet[3] == (byte) 0x00
							&& ProtocolUtils.verifyChecksum(packet)) {
						loadingView.c();
						// The first end packet saves and sets the flag to false. The next one only
						// redraws and sets it back to true, so saving alternates between end
						// packets.
						if (saveEnabled) {
							LogUtils.i("saveData");
							saveDetailData();
							saveEnabled = false;
						} else {
							saveEnabled = true;
							if (detailData != null) {
								barChart.setData(detailData.Data);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Types 4 to 9 each set their own icon and label; any other type leaves both unchanged.
	 */
	private void setStatusIcon(int type) {
		switch (type) {
		case 4:
			animateIcon(statusIcon, R.drawable.ic_ac_drive);
			statusLabel.setText(ResourceUtils.getString(getApplicationContext(), R.string.drive));
			break;
		case 5:
			animateIcon(statusIcon, R.drawable.ic_ac_cut);
			statusLabel.setText(ResourceUtils.getString(getApplicationContext(), R.string.cut));
			break;
		case 6:
			animateIcon(statusIcon, R.drawable.ic_ac_smash);
			statusLabel.setText(ResourceUtils.getString(getApplicationContext(), R.string.smash));
			break;
		case 7:
			animateIcon(statusIcon, R.drawable.ic_ac_high_far);
			statusLabel.setText(ResourceUtils.getString(getApplicationContext(), R.string.highFar));
			break;
		case 8:
			animateIcon(statusIcon, R.drawable.ic_ac_pick);
			statusLabel.setText(ResourceUtils.getString(getApplicationContext(), R.string.pick));
			break;
		case 9:
			animateIcon(statusIcon, R.drawable.ic_ac_parry);
			statusLabel.setText(ResourceUtils.getString(getApplicationContext(), R.string.parry));
			break;
		}
	}
}
