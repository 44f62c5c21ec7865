/*
 * Runs one practice session screen for a connected racket: it talks to the device over Bluetooth,
 * shows a two-page line chart of the curves it receives, and saves each swing locally and uploads
 * it. Device packets arrive in onBroadcastHandled and are passed through mHandler to a separate
 * handler class. That class calls back into the activity through the static accessors at the end,
 * for example handleResponse, sendByteList and savePracticeFor. Outgoing commands are 20-byte
 * frames with a checksum in the last byte, and every write goes through sendBytes. Saved swings
 * are files in AppConstants.trailListPath, which the list popup reads back into the chart through
 * loadItem.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.LinechartPageAdapter;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.LineDataBean;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.BleBroadcastListener;
import unnamed.ByteEncoder;
import unnamed.ChartDataHolder;
import unnamed.FileNameContainsFilter;
import unnamed.FileListAdapter;
import unnamed.NumberUtils;
import unnamed.ProtocolUtils;
import unnamed.ResourceUtils;
import unnamed.StartEntryAnimationListener;
import unnamed.StartEntryBackClickListener;
import unnamed.StartEntryBackTouchListener;
import unnamed.StartEntryDismissListener;
import unnamed.StartEntryHandler;
import unnamed.StartEntryHttpCallback;
import unnamed.StartEntryNoopTouchListener;
import unnamed.StartEntryPageChangeListener;
import unnamed.StartEntryPopupDismissTouchListener;
import unnamed.ToastUtils;

/**
 * Also acts as the list-row click listener for the saved-swing popup and as the Bluetooth
 * broadcast listener registered in onResume.
 */
public class StartEntry extends Activity implements OnClickListener,
		OnItemClickListener, BleBroadcastListener {

	private RelativeLayout titleBar;
	private ImageButton backBtn;
	private ImageButton closeBtn;
	private TextView titleTxt;
	private TextView trailTypeTxt;
	private ViewPager viewPager;
	private LinechartPageAdapter chartAdapter;
	private TextView deviceNameTxt;
	public ArrayList<Byte> byteBuffer = new ArrayList<Byte>();
	private TextView timeTxt;
	private PopupWindow trailPopup;
	private ListView listView;
	private CheckBox allSel;
	private CompoundButton selectedCheckbox;
	private boolean isTrailActive = false;
	private View trailListBtn;
	private View connectStatusBtn;
	private PopupWindow connectPopup;
	private TextView errorTxt;
	private TextView connectTxt;
	private View loadingImg;
	private int battingPointIndex;
	private ProgressBar batting_progressBar;
	private int countDownTimeTotal;
	private Handler mHandler;
	private FileListAdapter trailListAdapter;
	/**
	 * Shared curve buffer; the handler fills it and passes it to savePracticeFor.
	 */
	public ChartDataHolder data = new ChartDataHolder(this, null);
	SimpleDateFormat sdf;
	/**
	 * parseResponse only uses index 1, to show the error message when a reply does not match the
	 * current type.
	 */
	private int[] msgCodes = new int[] { R.string.connect_success,
			R.string.connect_error, };
	/**
	 * Set to 1 once parseResponse accepts a reply for the current type.
	 */
	public int stage;
	public boolean pendingFlag = false;
	String filePath = "/storage/emulated/0/sportapp/CFB24C19503619DDA75EB1FF4DDD3B1C/traillist/1442907870493_KLZNP-%28B277FF49%29_%E6%89%A3%E6%9D%80_10";
	public boolean connected;
	/** 收到的曲线点数（进度条的进度） */
	public int progress;
	/** 球拍开始传曲线（0x23 状态 0）之后才收 0xB2 的应答 */
	private boolean dataReady;
	/**
	 * Position of the checked row in the saved-swing list, or -1 when no row is checked.
	 */
	public int selectedPosition = -1;
	/**
	 * Type code taken from the intent's type label in onCreate; it stays 0 when no label matches.
	 * parseResponse compares it with reply byte 3, and uploadPractice sends it as the Type field.
	 */
	private int trailTypeCode;
	private String trailType;
	protected boolean isFirstRun = true;
	private ImageView[] pointImgs;
	/**
	 * Index of the chart page now shown, which is 0 or 1; page changes update it through
	 * setPageIndex.
	 */
	private int selPagerIndex = 0;
	private Gson gson;
	private boolean isDataSending = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Session analytics start and stop in step with onResume and onPause.
		MobclickAgent.onResume(this);
		/**
		 * 连接蓝牙
		 */
		if (MyApplication.getInstance().connection != null) {
			// Registers again on every resume so device broadcasts reach this screen, and sends
			// the end reply whenever a connection exists.
			MyApplication.getInstance().connection.registerListener(this);
			sendEndReply();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the stop frame before closing, so the device stops the session along with
			// the screen; returning false keeps the default back handling from running too.
			sendStop();
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void init_view() {

		titleTxt = (TextView) findViewById(R.id.title_main_tv);
		titleBar = (RelativeLayout) findViewById(R.id.title_layout);
		backBtn = (ImageButton) findViewById(R.id.title_back_ib);
		closeBtn = (ImageButton) findViewById(R.id.title_close_ib);

		// The back button is hidden, so the close button is the only title-bar exit; it goes
		// through onClick, which also sends stop.
		titleTxt.setText(ResourceUtils.getString(getApplicationContext(),R.string.titleSport));
		titleTxt.setTextColor(getResources().getColor(R.color.white));
		titleBar.setBackgroundColor(getResources().getColor(R.color.port));
		backBtn.setVisibility(View.GONE);
		closeBtn.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.chart_viewpager);
		chartAdapter = new LinechartPageAdapter(getApplicationContext());

		viewPager.setAdapter(chartAdapter);
		initPointView();

		viewPager.setOnPageChangeListener(new StartEntryPageChangeListener(this));

		deviceNameTxt = (TextView) findViewById(R.id.deviceort_txt);
		if (MyApplication.getInstance().connection != null) {
			deviceNameTxt.setText(MyApplication.getInstance().connection.deviceName);
		}
		timeTxt = (TextView) findViewById(R.id.type_tv);
		// Needs trailType and sdf, which is why onCreate sets both before it calls init_view.
		timeTxt.setText(trailType + "    "
				+ sdf.format(new Date()));
		trailListBtn = findViewById(R.id.trail_list_fl);
		trailListBtn.setOnClickListener(this);
		connectStatusBtn = findViewById(R.id.connect_fl);
		connectStatusBtn.setOnClickListener(this);

	}

	/**
	 * 初始化viewpager页对应的点点
	 */
	private void initPointView() {
		// 线性布局
		LinearLayout layout = (LinearLayout) findViewById(R.id.pageGuide);

		// 数组长度等于viewpage的页数
		pointImgs = new ImageView[2];
		// Takes the first two children of the pageGuide layout as the page dots, one for each
		// chart page. The layout must have at least two children.
		for (int i = 0; i < pointImgs.length; i++) {
			// 得到布局中的view ，即ImageView
			pointImgs[i] = (ImageView) layout.getChildAt(i);
			// 可用
			pointImgs[i].setEnabled(true);
		}
		selPagerIndex = 0;
		// A disabled dot marks the current page, so page 0 starts marked.
		pointImgs[selPagerIndex].setEnabled(false);
	}

	/**
	 * Turns chart entries into their y values as strings, keeping their order; the x positions are
	 * dropped. toEntries rebuilds the x positions from each value's index.
	 */
	private ArrayList<String> entriesToValues(ArrayList<Entry> list){
		ArrayList<String> listStrings=new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			listStrings.add(String.valueOf(list.get(i).getVal()));
		}
		return listStrings;
	}
	/**
	 * 上传练习
	 */
	private void uploadPractice(final String downloadtime,
			final ChartDataHolder chartData) {
		HttpUtils http = new HttpUtils();
		RequestParams entity = new RequestParams();
		LineDataBean bean = new LineDataBean();
		// When there was no hit data this is -1, as set by parseResponse.
		bean.BattingPointIndex = Integer.toString(battingPointIndex);
		bean.CreateTime = downloadtime;
		bean.PointTotal = bean.new PointTotal();
		bean.PointTotal.speed = entriesToValues(ChartDataHolder.getPrimaryEntries(chartData));
		bean.PointTotal.force = entriesToValues(ChartDataHolder.getSecondaryEntries(chartData));
		// Reads the connection without a null check; saveTrailFor only calls this method while a
		// connection exists.
		bean.DeviceName = MyApplication.getInstance().connection.deviceName;
		bean.Type = Integer.toString(trailTypeCode);
		ArrayList<LineDataBean> list = new ArrayList<LineDataBean>();
		list.add(bean);
		// The server receives a JSON array with one record in a single form field.
		entity.addBodyParameter("LinePointInfo", gson.toJson(list));
		// Uses the shared cookie store so the request carries the same cookies as other requests
		// made through ProtocolUtils.
		http.configCookieStore(ProtocolUtils.cookieStore);
		http.send(HttpMethod.POST,
				"http://appserv.sportapp.example/PracticeController/addPracticeLinePoint",
				entity, new StartEntryHttpCallback(this));
	}

	/**
	 * Handles the device's reply to the session request. Byte 3 must equal trailTypeCode. Bytes 10
	 * and 11 give the progress maximum, and byte 12 picks the case. It writes to views that
	 * showInfoPop creates, so that popup must have been shown first.
	 */
	private void parseResponse(byte[] data) {
		// 新的一拍从头数收到的曲线点
		progress = 0;
		// 有数据情况下
		if (Byte.valueOf(data[3]) == trailTypeCode && data[12] != 0) {// 代表有数据、可以进入测量
			isTrailActive = true;
			// Also read back through getMaxValue, so the handler can compare the number of points
			// received with this total.
			countDownTimeTotal = ProtocolUtils.bytesToInt(data[10], data[11]);
			batting_progressBar.setMax(countDownTimeTotal);
			// Stored one higher than the byte, so a byte of 3 gives index 4. A zero byte takes the
			// branch below and gives -1 instead.
			battingPointIndex = data[12] + 1;
			batting_progressBar.setVisibility(View.VISIBLE);
			connectTxt.setVisibility(View.VISIBLE);
			loadingImg.setVisibility(View.GONE);
			stage = 1;
		}
		// 无数据情况下
		else if (data[12] == 0
				&& Byte.valueOf(data[3]) == trailTypeCode) {
			isTrailActive = true;
			countDownTimeTotal = ProtocolUtils.bytesToInt(data[10], data[11]);
			batting_progressBar.setMax(countDownTimeTotal);
			battingPointIndex = -1;
			batting_progressBar.setVisibility(View.VISIBLE);
			connectTxt.setVisibility(View.VISIBLE);
			loadingImg.setVisibility(View.GONE);
			stage = 1;
			ToastUtils.show(getApplicationContext(), R.string.connect_success,Toast.LENGTH_SHORT);
		} else {
			// When byte 3 names another type, the session does not start, and isTrailActive and
			// stage are left as they were.
			errorTxt.setVisibility(View.VISIBLE);
			errorTxt.setText(msgCodes[1]);
		}
	}

	private ArrayList<Entry> toEntries(ArrayList<String> list) {
		ArrayList<Entry> listEntries=new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// Each string becomes a point at x equal to its index, so ["1.5","2"] gives (0,1.5)
			// and (1,2). A string that is not a number makes Float.parseFloat throw.
			listEntries.add(new Entry(Float.parseFloat(list.get(i)), i));
		}
		return listEntries;
	}

	/**
	 * Stop frame: header bytes, a command byte, zero padding, and a checksum in byte 19. The
	 * checksum is computed over the 19-byte copy, which equals the first 19 bytes of the frame
	 * sent.
	 */
	private void sendStop() {
		byte[] cmd = new byte[19];
		cmd[0] = 95;
		cmd[1] = 96;
		cmd[2] = -79;
		byte[] sendBuffer = new byte[20];
		sendBuffer[0] = 95;
		sendBuffer[1] = 96;
		sendBuffer[2] = -79;
		sendBuffer[19] = ProtocolUtils.checksum(cmd);
		sendBytes(sendBuffer);
	}

	/**
	 * jsonChart is "speedJson_hitJson", as written by saveTrailFor; split on "_" gives the speed
	 * list first and the hit list second. point is passed to the adapter with the data.
	 */
	private void loadChart(String jsonChart,boolean isOld,int point) {
		String[] jsons= jsonChart.split("_");
		Type type=new TypeToken<ArrayList<String>>(){}.getType();
		ArrayList<String> speedList=gson.fromJson(jsons[0], type);
		ArrayList<String> hitList=gson.fromJson(jsons[1], type);
		ArrayList<Entry> speedEntries=toEntries(speedList);
		ArrayList<Entry> hitEntries=toEntries(hitList);
		ArrayList<String> xVals=new ArrayList<>();
		// The x labels are "0" to "n-1", where n is the number of speed points; the hit list is
		// assumed to be no longer.
		for (int i = 0; i < speedEntries.size(); i++) {
			xVals.add(Integer.toString(i));
		}
		// Moves back to the first page so the new data is in view.
		if(selPagerIndex==1)viewPager.setCurrentItem(0,true);
		if(xVals.size()>=0&&speedEntries.size()>=0&&hitEntries.size()>=0)chartAdapter.setChartData(xVals,speedEntries,hitEntries,point);		
	}

	/**
	 * 保存获取到的数据
	 * 
	 * @param chartData
	 */
	private void saveTrailFor(ChartDataHolder chartData) {
		// Whole seconds since the epoch; for example 90500 ms gives "90". loadItem multiplies it
		// by 1000 to show the time.
		String downloadtime = Long.toString(System.currentTimeMillis() / 1000L);
		String jsonSpeed = gson.toJson(entriesToValues(ChartDataHolder.getPrimaryEntries(chartData)));
		String jsonHit = gson.toJson(entriesToValues(ChartDataHolder.getSecondaryEntries(chartData)));			
		// Joined with "_", which loadChart splits on; the Gson output of a list of number strings
		// contains no underscore.
		String jsonChart=jsonSpeed + "_" + jsonHit;
		if (jsonChart != null) {
			try {
				if (MyApplication.getInstance().connection != null) {
					// The file name is "seconds_deviceName_trailType_battingPointIndex",
					// URL-encoded as UTF-8. loadItem splits it on "_" and reads field 0, field 2
					// and the last field. An "_" inside the device name would shift field 2. No
					// file is written and no upload runs while there is no connection.
					String name = URLEncoder.encode(downloadtime + "_"
							+ MyApplication.getInstance().connection.deviceName + "_"
							+ trailType + "_" + battingPointIndex, "utf8");
					 ProtocolUtils.writeToFile(jsonChart,
							AppConstants.trailListPath + name);
				}				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (MyApplication.getInstance().connection != null) {
			// The upload runs even if writing the file failed, as long as there is a connection.
			uploadPractice(downloadtime, chartData);// 上传结果
		}
	}

	/**
	 * Same frame layout as sendStop with a different command byte. It is sent on resume and when
	 * the connection panel is opened.
	 */
	private void sendEndReply() {
		byte[] cmd = new byte[19];
		cmd[0] = 95;
		cmd[1] = 96;
		cmd[2] = -80;

		byte[] sendBuffer = new byte[20];
		sendBuffer[0] = 95;
		sendBuffer[1] = 96;
		sendBuffer[2] = -80;
		sendBuffer[19] = ProtocolUtils.checksum(cmd);
		sendBytes(sendBuffer);
	}

	/**
	 * 张贴至蓝牙
	 * 
	 * @param data
	 */
	private void asyncStickBle(ArrayList<Byte> data) {
		int len = data.size();

		if (len <= 14) {
			byte[] cmd = new byte[19];
			cmd[0] = 95;
			cmd[1] = 96;
			cmd[2] = -77;
			cmd[3] = 1;
			// Takes element 1 of the array that ByteEncoder.intToBytes returns as the count byte.
			cmd[4] = ByteEncoder.intToBytes(len)[1];
			for (int i = 0; i < data.size(); i++) {
				cmd[5 + i] = data.get(i);
			}

			byte[] sendBuffer = new byte[20];
			sendBuffer[0] = 95;
			sendBuffer[1] = 96;
			sendBuffer[2] = -77;
			sendBuffer[3] = 1;
			sendBuffer[4] = ByteEncoder.intToBytes(len)[1];
			for (int i = 0; i < data.size(); i++) {
				sendBuffer[5 + i] = data.get(i);
			}
			sendBuffer[19] = ProtocolUtils.checksum(cmd);
			ProtocolUtils.logBytes(sendBuffer);
			sendBytes(sendBuffer);
		} else {
			LogUtils.i("漏包超过14");
		}
	}

	private void showListDialog() {
		File file = new File(AppConstants.trailListPath);
		// When the folder does not exist, no popup opens at all.
		if (file.exists()) {
			// 只列出当前训练类型的记录
			File[] files = file.listFiles(new FileNameContainsFilter(this));
			final File[] files2 = new File[files.length];
			if(files.length>0){
				// Shows the files in reverse of the order listFiles returned them.
				for (int i = 0; i < files2.length; i++) {
					files2[i] = files[files2.length - i - 1];
				}				
			}

			final View listView = View.inflate(this, R.layout.popup_list, null);
			Animation animRtoC = AnimationUtils.loadAnimation(this,
					R.anim.popmenu_in_anim);
			listView.startAnimation(animRtoC);

			View listViewBackBtn = listView.findViewById(R.id.back_btn);
			TextView listNullTxt = (TextView) listView.findViewById(R.id.trail_list_null);
			this.listView = (ListView) listView
					.findViewById(R.id.list_name_listView);
			allSel = (CheckBox) listView.findViewById(R.id.all_select_cb);
			// The select-all box is made non-clickable here.
			allSel.setClickable(false);
			Button arrow = (Button) listView.findViewById(R.id.select_cb);
			Button confirmBtn = (Button) listView
					.findViewById(R.id.confirm_list_tv);
			confirmBtn.setOnClickListener(this);
			if (files2.length > 0) {
				confirmBtn.setVisibility(View.VISIBLE);
				listNullTxt.setVisibility(View.GONE);
				this.listView.setVisibility(View.VISIBLE);
				trailListAdapter = new FileListAdapter(StartEntry.this,
						files2);
				this.listView.setAdapter(trailListAdapter);
			} else {
				listNullTxt.setVisibility(View.VISIBLE);
				this.listView.setVisibility(View.GONE);
				confirmBtn.setVisibility(View.GONE);
			}

			this.listView.setOnItemClickListener(this);

			// Full-screen, focusable popup; the empty BitmapDrawable background is set before it
			// is shown.
			trailPopup = new PopupWindow(listView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					true);
			trailPopup.setTouchable(true);
			trailPopup.update();
			trailPopup.setTouchInterceptor(new StartEntryNoopTouchListener(this));

			trailPopup.setBackgroundDrawable(new BitmapDrawable());
			trailPopup.showAtLocation(titleTxt, Gravity.CENTER, 0, 0);
			trailPopup.setOnDismissListener(new StartEntryDismissListener(this));
			// The back control and the arrow button each get a listener that holds the inflated
			// popup view.
			listViewBackBtn.setOnTouchListener(new StartEntryBackTouchListener(this, listView));

			arrow.setOnClickListener(new StartEntryBackClickListener(this, listView));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_close_ib:
			sendStop();
			finish();
			break;
		case R.id.connect_fl:
			showInfoPop();
			// Opening the connection panel also sends the end reply to the device.
			sendEndReply();
			break;
		case R.id.confirm_list_tv:
			loadItem();
			break;
		case R.id.trail_list_fl:
			showListDialog();
			break;
		}
	}

	private void loadItem() {
		// Does nothing while no row is checked, and the popup then stays open.
		if (selectedPosition != -1) {
			File trailFile = (File) listView
					.getItemAtPosition(selectedPosition);
			if (trailFile.exists()) {
				String[] params = null;
				try {
					// Decodes the name that saveTrailFor encoded. For "123_DevA_TypeX_4", field 2
					// "TypeX" goes into the header text, field 0 gives the time 123000 ms, and the
					// last field 4 is passed as the chart point.
					params = URLDecoder.decode(trailFile.getName(), "utf8").split(
							"_");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String jsonChart =  ProtocolUtils.readFromFile(trailFile.getAbsolutePath());
				timeTxt.setText(params[2] + "   "
						+ sdf.format(new Date(1000L
								* NumberUtils.parseLong(params[0]))));
				loadChart(jsonChart, true, Integer.parseInt(params[params.length - 1]));
			}
			// Closes the list even when the selected file no longer exists.
			trailPopup.dismiss();
		}
	}

	private void showInfoPop() {
		View layout = View.inflate(this, R.layout.popup_start_exercise, null);
		Animation rtocInAnim = AnimationUtils.loadAnimation(this,
				R.anim.popmenu_in_anim);
		layout.startAnimation(rtocInAnim);
		// Each call inflates a new panel and replaces these fields, so parseResponse and the
		// static getters always use the most recent panel's views.
		errorTxt = (TextView) layout.findViewById(R.id.start_exercise_error);
		connectTxt = (TextView) layout.findViewById(R.id.enter_type_state_txt);
		loadingImg = layout.findViewById(R.id.enter_type_connect_img);
		trailTypeTxt = (TextView) layout.findViewById(R.id.type_tv);
		trailTypeTxt.setText(trailType);
		batting_progressBar = (ProgressBar) layout
				.findViewById(R.id.enter_type_connect_progerssbar);
		connectPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		connectPopup.setTouchable(true);
		connectPopup.setTouchInterceptor(new StartEntryPopupDismissTouchListener(this));
		connectPopup.setBackgroundDrawable(new BitmapDrawable());
		connectPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The panel is shown on the first focus gain only, when the window is attached and
		// viewPager can serve as an anchor.
		if (isFirstRun) {
			isFirstRun = false;
			showInfoPop();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_exercise);
		// Same pattern used for the header time in init_view and loadItem.
		sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		gson = new Gson();
		trailType = getIntent().getStringExtra("type");
		// The intent must carry a "type" string, because contentEquals is called on it directly.
		// Each localized label maps to one device code.
		if (trailType
				.contentEquals(ResourceUtils.getString(getApplicationContext(),R.string.drive_ball))) {
			trailTypeCode = 7;
		} else if (trailType
				.contentEquals(ResourceUtils.getString(getApplicationContext(),R.string.arrow))) {
			trailTypeCode = 6;
		} else if (trailType
				.contentEquals(ResourceUtils.getString(getApplicationContext(),R.string.cat))) {
			trailTypeCode = 4;
		} else if (trailType
				.contentEquals(ResourceUtils.getString(getApplicationContext(),R.string.lift_ball))) {
			trailTypeCode = 9;
		} else if (trailType
				.contentEquals(ResourceUtils.getString(getApplicationContext(),R.string.hit_ball))) {
			trailTypeCode = 5;
		}
		// The handler must exist before any Bluetooth packet arrives, because onBroadcastHandled
		// posts to it.
		mHandler = new StartEntryHandler(this);
		// Called last, after sdf, gson and trailType are set.
		init_view();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Clicking the selected row again clears the selection. selectedPosition is -1 when nothing is
		// chosen, and loadItem then does nothing.
		if (selectedPosition == pos) {
			selectedCheckbox.setChecked(false);
			selectedPosition = -1;
		} else {
			// 将点击位置之前对勾消失
			if (selectedCheckbox != null)
				selectedCheckbox.setChecked(false);
			// 获取当前点击的checkbox id
			selectedCheckbox = (CheckBox) view
					.findViewById(R.id.trail_chk_btn_list);
			// 设置点击之后为选中状态
			selectedCheckbox.setChecked(true);
			selectedPosition = pos;
		}
		// Keeps the adapter's marked row in step, including -1 after a deselect.
		trailListAdapter.setSelected(selectedPosition);
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent,String address, String characteristic) {
		final String action = intent.getAction();
		// Data packets from the configured data characteristic are posted to mHandler as
		// Message.obj. Packets of 3 bytes or fewer are dropped.
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
			String uuidStr = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			if (uuidStr.contains(AppConstants.dataCharacteristic)) {
				byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				if(data.length>3){
					Message msg = Message.obtain();
					msg.obj=data;
					mHandler.sendMessage(msg);
					
				}
			}
		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
			// On disconnect, the device label is replaced with the disconnected text.
			deviceNameTxt.setText( ResourceUtils.getString(getApplicationContext(),R.string.disconnect));
			Toast.makeText(this, ResourceUtils.getString(getApplicationContext(),R.string.disconnect),Toast.LENGTH_SHORT).show();
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			// 在蓝牙服务找到后,加载对应的设备name
			if (MyApplication.getInstance().connection != null&& !TextUtils.isEmpty(MyApplication.getInstance().connection.deviceName.trim())) {
				deviceNameTxt.setText(MyApplication.getInstance().connection.deviceName.trim());
			}
			Toast.makeText(this, ResourceUtils.getString(getApplicationContext(),R.string.connected),Toast.LENGTH_SHORT).show();
			// 注册通道特征
			if (MyApplication.getInstance().connection != null) {
				// Turns on notifications before the handshake, so the device's replies can reach
				// this listener.
				MyApplication.getInstance().connection.setNotification(AppConstants.serviceUuid,AppConstants.notifyUuid, true);
			}
			// 发送握手协议
			byte[] shake = new byte[6];
			shake[0] = (byte) 0x5F;
			shake[1] = (byte) 0x60;
			shake[2] = (byte) 0x03;
			shake[3] = (byte) 0x03;
			shake[5] = (byte) 0xc5;
			sendBytes(shake);
		}
	}

	/**
	 * Every outgoing frame goes through here; when there is no connection, the bytes are dropped
	 * without any message.
	 */
	public void sendBytes(byte[] bytes) {
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.write(AppConstants.writeServiceUuid,AppConstants.writeUuid, bytes);
		}
	}

	/**
	 * Starts the closing animation on v; the work after it ends is left to
	 * StartEntryAnimationListener.
	 */
	public void goBack(View v) {
		Animation rtocInAnim = AnimationUtils.loadAnimation(this,
				R.anim.popmenu_out_anim);
		rtocInAnim.setAnimationListener(new StartEntryAnimationListener(this));
		v.startAnimation(rtocInAnim);
	}

	/*
	 * 下面的静态访问方法供 unnamed 里的 handler 和监听器使用。
	 */
	public static void setDataReady(StartEntry entry, boolean ready) {
		entry.dataReady = ready;
	}

	public static boolean isDataReady(StartEntry entry) {
		return entry.dataReady;
	}

	public static void setTrailActive(StartEntry entry, boolean active) {
		entry.isTrailActive = active;
	}

	public static boolean isTrailActive(StartEntry entry) {
		return entry.isTrailActive;
	}

	public static PopupWindow getInfoPopup(StartEntry entry) {
		return entry.connectPopup;
	}

	public static void callShowInfoPopup(StartEntry entry) {
		entry.showInfoPop();
	}

	public static PopupWindow getTrailPopup(StartEntry entry) {
		return entry.trailPopup;
	}

	/**
	 * Entry point for the handler when a session reply arrives; it runs parseResponse on this
	 * activity.
	 */
	public static void handleResponse(StartEntry entry, byte[] data) {
		entry.parseResponse(data);
	}

	public static TextView getStatusText(StartEntry entry) {
		return entry.errorTxt;
	}

	public static View getLoadingView(StartEntry entry) {
		return entry.loadingImg;
	}

	public static ProgressBar getProgressBar(StartEntry entry) {
		return entry.batting_progressBar;
	}

	/** 一拍的曲线点数（0xB2 应答的第 10-11 字节） */
	public static int getMaxValue(StartEntry entry) {
		return entry.countDownTimeTotal;
	}

	/**
	 * Lets the handler request a resend of missing packets through asyncStickBle, which handles at
	 * most 14 entries.
	 */
	public static void sendByteList(StartEntry entry, ArrayList<Byte> list) {
		entry.asyncStickBle(list);
	}

	public static int getPageIndex(StartEntry entry) {
		return entry.selPagerIndex;
	}

	public static void setPageIndex(StartEntry entry, int index) {
		entry.selPagerIndex = index;
	}

	public static ImageView[] getIndicators(StartEntry entry) {
		return entry.pointImgs;
	}

	public static ViewPager getViewPager(StartEntry entry) {
		return entry.viewPager;
	}

	public static LinechartPageAdapter getPageAdapter(StartEntry entry) {
		return entry.chartAdapter;
	}

	public static int getBattingIndex(StartEntry entry) {
		return entry.battingPointIndex;
	}

	/**
	 * Called once a swing's curves are complete; saves them to a file and uploads them while a
	 * connection exists.
	 */
	public static void savePracticeFor(StartEntry entry, ChartDataHolder data) {
		entry.saveTrailFor(data);
	}

	public static String getTrailType(StartEntry entry) {
		return entry.trailType;
	}
}
