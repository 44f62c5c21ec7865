/*
 * onCreate reads the type, maps it to a racket command code and, when trail2show holds exactly
 * three entry lists, draws them at once. Fetching sends command 35 with that code over the shared
 * BLE connection; data notifications longer than 17 bytes from the data characteristic go to
 * CurveDataHandler as messages. The public fields and static accessors expose the transfer state,
 * charts, popups and toast to that handler and to other helper classes. Saving writes the three
 * current lists as JSON under trailListPath, and the compare popup reads one saved file back and
 * overlays it. The activity registers as the BLE listener in onResume and clears itself in
 * onDestroy only while it is still the listener.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.MyLinearLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppConstants;
import unnamed.BleBroadcastListener;
import unnamed.ChartFileFilter;
import unnamed.CurveBackClickListener;
import unnamed.CurveBackListener;
import unnamed.CurveDataHandler;
import unnamed.CurveTouchListener;
import unnamed.DismissAnimationListener2;
import unnamed.DismissOnTouchListener2;
import unnamed.EntryListTypeToken;
import unnamed.IgnoreTouchListener;
import unnamed.NoOpTouchListener2;
import unnamed.PopupDismissListener3;
import unnamed.ProtocolUtils;

/**
 * 挥拍曲线：从球拍取一次挥拍的三条曲线（每条 100 个点），画在上下三个图里；可存为轨迹文件，可勾选"对比"
 * 选一条同类型的已存曲线叠在一起看。Extras: type (挥拍类型名，也是文件名里的关键字)，filename 和 trail2show
 * (打开已存轨迹时：名称和文件内容，三条曲线的 JSON)。
 */
public class CurveActivity extends Activity implements View.OnClickListener, BleBroadcastListener {

	public List<String> receivedIndices = new ArrayList<String>();
	/**
	 * The three current curves shown in chart1 to chart3; they are filled from trail2show here and
	 * written by saveCurve.
	 */
	public ArrayList<Entry> entries1 = new ArrayList<Entry>();
	public ArrayList<Entry> entries2 = new ArrayList<Entry>();
	public ArrayList<Entry> entries3 = new ArrayList<Entry>();
	public ArrayList<ArrayList<Entry>> entryLists = new ArrayList<ArrayList<Entry>>();
	/**
	 * The data sets behind each chart; createLineData clears them or appends to them, so each list
	 * holds what its chart last drew.
	 */
	public List<LineDataSet> dataSets1 = new ArrayList<LineDataSet>();
	public List<LineDataSet> dataSets2 = new ArrayList<LineDataSet>();
	public List<LineDataSet> dataSets3 = new ArrayList<LineDataSet>();
	public List<Byte> missingIndices = new ArrayList<Byte>();
	public int missingIndex;
	public int packetCount;
	public int progress;
	public boolean isLoading;
	public boolean dataReceived;
	/** 对比列表里选中的项，弹窗关闭时为 -1 */
	public int selectedIndex = -1;

	private final Gson gson = new Gson();
	/**
	 * Never null after onCreate; it is both the title and the keyword in saved file names.
	 */
	private String type;
	private int typeCode;
	private LineChart chart1, chart2, chart3;
	private TextView titleText, curveNameText, statusText;
	private ProgressBar progressBar;
	private Button saveButton;
	private CheckBox compareCheckBox;
	private PopupWindow popupWindow;
	private Toast toast;
	private CurveDataHandler handler;
	/**
	 * The saved curve set last picked for comparison; null until a file parses.
	 */
	private ArrayList<ArrayList<Entry>> compareData;
	/**
	 * The files listed in the compare popup, in list order, so a list position indexes straight
	 * into this array.
	 */
	private File[] savedFiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_curve);
		type = getIntent().getStringExtra("type");
		if (type == null) {
			type = "";
		}
		typeCode = typeCodeOf(type);
		handler = new CurveDataHandler(this);

		View back = findViewById(R.id.ib_curve_back);
		back.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_curve_title);
		titleText.setText(type);
		curveNameText = (TextView) findViewById(R.id.tv_curve_name);
		chart1 = (LineChart) findViewById(R.id.chart_curve1);
		chart2 = (LineChart) findViewById(R.id.chart_curve2);
		chart3 = (LineChart) findViewById(R.id.chart_curve3);
		MyLinearLayout charts = (MyLinearLayout) findViewById(R.id.ll_curve_charts);
		charts.setOnTouchListener(new CurveTouchListener(this, charts));
		findViewById(R.id.btn_curve_fetch).setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.btn_curve_save);
		saveButton.setOnClickListener(this);
		compareCheckBox = (CheckBox) findViewById(R.id.cb_curve_compare);
		// Comparison stays off until there are curves; the trail2show path below turns it on.
		compareCheckBox.setEnabled(false);
		compareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked) {
					showSavedList();
				} else {
					// Unchecking goes back to showing the current curves alone.
					drawCurrent();
				}
			}
		});
		// A toast with a custom view, kept in a field and handed out by getToast.
		TextView toastView = new TextView(this);
		toastView.setTextColor(Color.WHITE);
		toastView.setPadding(20, 10, 20, 10);
		toast = new Toast(this);
		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_SHORT);

		String trail = getIntent().getStringExtra("trail2show");
		if (trail != null) {
			ArrayList<ArrayList<Entry>> lists = gson.fromJson(trail, new EntryListTypeToken(this).getType());
			// Anything other than exactly three lists is ignored, and the charts stay empty.
			if (lists != null && lists.size() == 3) {
				entries1.addAll(lists.get(0));
				entries2.addAll(lists.get(1));
				entries3.addAll(lists.get(2));
				curveNameText.setText(getIntent().getStringExtra("filename"));
				drawCurrent();
				setCompareEnabled(true);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MyApplication.getInstance().connection != null) {
			// Registers again on every resume, so this screen becomes the listener after any other
			// screen that replaced it.
			MyApplication.getInstance().connection.registerListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the listener only while it is still this activity, so a newer screen that
		// registered itself is not cut off.
		if (MyApplication.getInstance().connection != null && MyApplication.getInstance().connection.listener == this) {
			MyApplication.getInstance().connection.setListener(null);
		}
		super.onDestroy();
	}

	/** 类型名对应的球拍命令码（与开始训练页相同） */
	private int typeCodeOf(String name) {
		int[] names = { R.string.drive_ball, R.string.arrow, R.string.cat, R.string.lift_ball, R.string.hit_ball };
		int[] codes = { 7, 6, 4, 9, 5 };
		for (int i = 0; i < names.length; i++) {
			// Matches against the displayed string resources; a name that matches none of them
			// gives code 0.
			if (name.contentEquals(getString(names[i]))) {
				return codes[i];
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_curve_back:
			finish();
			break;
		case R.id.btn_curve_fetch:
			requestCurve();
			break;
		case R.id.btn_curve_save:
			saveCurve();
			break;
		}
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			String uuid = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
			// Only notifications from the data characteristic with more than 17 bytes go through;
			// each one reaches the handler as message 0, so parsing runs on the handler's thread
			// and not in the broadcast callback.
			if (uuid != null && uuid.contains(AppConstants.dataCharacteristic) && data != null && data.length > 17) {
				handler.sendMessage(Message.obtain(handler, 0, data));
			}
		}
	}

	private void sendBytes(byte[] bytes) {
		// Without a connection, the write is dropped without notice.
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid, bytes);
		}
	}

	/** 20 字节命令帧：5F 60 命令 参数...，最后一字节是前 19 字节的校验 */
	private void sendCommand(byte command, byte[] payload) {
		byte[] cmd = new byte[19];
		cmd[0] = 95;
		cmd[1] = 96;
		cmd[2] = command;
		// Payload bytes beyond 16 are cut off, and unused payload slots stay zero.
		System.arraycopy(payload, 0, cmd, 3, Math.min(payload.length, 16));
		byte[] frame = new byte[20];
		System.arraycopy(cmd, 0, frame, 0, 19);
		// For example, command 35 with payload {7} gives 5F 60 23 07, then 15 zero bytes, then the
		// checksum of those 19 bytes.
		frame[19] = ProtocolUtils.checksum(cmd);
		sendBytes(frame);
	}

	/** 向球拍要这一类型最近一次挥拍的曲线 */
	private void requestCurve() {
		// The loading popup opens only when a connection exists.
		if (MyApplication.getInstance().connection == null) {
			Toast.makeText(this, getString(R.string.toast_not_connect), Toast.LENGTH_SHORT).show();
			return;
		}
		showLoadingPopup();
		sendCommand((byte) 35, new byte[] { (byte) typeCode });
	}

	/** 补发请求：每帧最多 14 个序号 */
	private void requestMissing(List<Byte> indices) {
		// For example, 30 missing indices go out as three frames of 14, 14 and 2. Each payload is
		// 1, the count, then the indices, so a full frame uses 16 bytes, the most that sendCommand
		// keeps.
		for (int from = 0; from < indices.size(); from += 14) {
			List<Byte> part = indices.subList(from, Math.min(from + 14, indices.size()));
			byte[] payload = new byte[2 + part.size()];
			payload[0] = 1;
			payload[1] = (byte) part.size();
			for (int i = 0; i < part.size(); i++) {
				payload[2 + i] = part.get(i);
			}
			sendCommand((byte) -77, payload);
		}
	}

	private void showLoadingPopup() {
		// Returns early while a popup is open, so the static getters can call this repeatedly
		// without stacking popups.
		if (popupWindow != null && popupWindow.isShowing()) {
			return;
		}
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setBackgroundColor(0xcc000000);
		statusText = new TextView(this);
		statusText.setTextColor(Color.WHITE);
		statusText.setText(R.string.curve_loading);
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		// The bar stays hidden until a holder of getProgressBar shows it.
		progressBar.setVisibility(View.INVISIBLE);
		content.addView(statusText);
		content.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		content.setOnTouchListener(new DismissOnTouchListener2(this));
		statusText.setOnClickListener(new CurveBackListener(this, content));
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setTouchInterceptor(new NoOpTouchListener2(this));
		// The popup fills the screen over chart1's window, which blocks the page while loading.
		popupWindow.showAtLocation(chart1, Gravity.CENTER, 0, 0);
		content.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popmenu_in_anim));
	}

	/** 同类型的已存曲线列表，选一条作对比 */
	private void showSavedList() {
		File dir = new File(AppConstants.trailListPath);
		savedFiles = dir.listFiles(new ChartFileFilter(this));
		// With no matching files, a toast appears and the box is unchecked; unchecking fires the
		// listener, which redraws the current curves.
		if (savedFiles == null || savedFiles.length == 0) {
			Toast.makeText(this, getString(R.string.curve_no_saved), Toast.LENGTH_SHORT).show();
			compareCheckBox.setChecked(false);
			return;
		}
		List<String> names = new ArrayList<String>();
		for (File f : savedFiles) {
			names.add(displayName(f.getName()));
		}
		final LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.parseColor("#004146"));
		TextView header = new TextView(this);
		header.setText(R.string.curve_compare);
		header.setTextColor(Color.WHITE);
		header.setPadding(20, 20, 20, 20);
		header.setOnClickListener(new CurveBackClickListener(this, content));
		content.addView(header);
		ListView list = new ListView(this);
		content.addView(list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is recorded even when the file fails to parse, and the popup closes
				// either way.
				selectedIndex = position;
				compareData = gson.fromJson(ProtocolUtils.readFileContent(savedFiles[position].getAbsolutePath()),
						new EntryListTypeToken(CurveActivity.this).getType());
				if (compareData != null && compareData.size() == 3) {
					// Overlays the saved curves on the current ones only if there are current
					// curves; otherwise the saved curves are drawn alone.
					showCompareCurves(compareData, !entries1.isEmpty());
					curveNameText.setText(getString(R.string.curve_current) + " / " + displayName(savedFiles[position].getName()));
				}
				goBack(content);
			}
		});
		list.setOnTouchListener(new IgnoreTouchListener(this));
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOnDismissListener(new PopupDismissListener3(this));
		popupWindow.showAsDropDown(curveNameText);
		content.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popmenu_in_anim));
	}

	/** 文件名：秒_名称_类型，显示名称 */
	private String displayName(String fileName) {
		try {
			String[] parts = URLDecoder.decode(fileName, "utf8").split("_");
			// Taking parts[1] keeps the middle name field of seconds_name_type; a name without
			// underscores is returned whole.
			return parts.length > 1 ? parts[1] : parts[0];
		} catch (UnsupportedEncodingException e) {
			return fileName;
		}
	}

	private void saveCurve() {
		ArrayList<ArrayList<Entry>> lists = new ArrayList<ArrayList<Entry>>();
		lists.add(entries1);
		lists.add(entries2);
		lists.add(entries3);
		String name = new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date());
		try {
			// URL-encoding turns spaces, colons and non-ASCII type characters into % escapes, and
			// displayName reverses it.
			String fileName = URLEncoder.encode(System.currentTimeMillis() / 1000 + "_" + name + "_" + type, "utf8");
			// Creates the folder first; mkdirs changes nothing when the folder already exists.
			new File(AppConstants.trailListPath).mkdirs();
			ProtocolUtils.writeToFile(gson.toJson(lists), AppConstants.trailListPath + fileName);
			curveNameText.setText(name);
			Toast.makeText(this, getString(R.string.curve_saved), Toast.LENGTH_SHORT).show();
			// Save stays disabled after writing until something calls setSaveEnabled(true).
			setSaveEnabled(false);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/** 弹窗内容退出动画，放完后关闭弹窗 */
	public void goBack(View view) {
		Animation out = AnimationUtils.loadAnimation(this, R.anim.popmenu_out_anim);
		out.setAnimationListener(new DismissAnimationListener2(this));
		view.startAnimation(out);
	}

	private void drawCurrent() {
		showLineData(chart1, createLineData(entries1, false, 0, dataSets1), Color.parseColor("#004146"));
		showLineData(chart2, createLineData(entries2, false, 0, dataSets2), Color.parseColor("#004146"));
		showLineData(chart3, createLineData(entries3, false, 0, dataSets3), Color.parseColor("#004146"));
	}

	/** 对比：withCurrent 时当前曲线为第 0 组、对比曲线为第 1 组，否则只画对比曲线 */
	private void showCompareCurves(ArrayList<ArrayList<Entry>> data, boolean withCurrent) {
		// Fewer than three lists falls back to the current curves alone.
		if (data == null || data.size() < 3) {
			drawCurrent();
			return;
		}
		List<ArrayList<Entry>> current = new ArrayList<ArrayList<Entry>>();
		current.add(entries1);
		current.add(entries2);
		current.add(entries3);
		List<List<LineDataSet>> sets = new ArrayList<List<LineDataSet>>();
		sets.add(dataSets1);
		sets.add(dataSets2);
		sets.add(dataSets3);
		LineChart[] charts = { chart1, chart2, chart3 };
		for (int i = 0; i < 3; i++) {
			// With current curves, set 0 is rebuilt (which clears the old sets) and the saved
			// curve is appended as set 1; without them, the saved curve replaces everything as set
			// 0.
			if (withCurrent) {
				createLineData(current.get(i), false, 0, sets.get(i));
			}
			LineData lineData = createLineData(data.get(i), withCurrent, withCurrent ? 1 : 0, sets.get(i));
			showLineData(charts[i], lineData, Color.parseColor("#004146"));
		}
	}

	/**
	 * 由一条曲线建数据组放进 dataSets（append 为 false 时先清空），第 0 组绿色、第 1 组橙色；x 轴 100 个点（曲线更长时按曲线）。
	 */
	private LineData createLineData(List<Entry> entries, boolean append, int setIndex, List<LineDataSet> dataSets) {
		if (!append) {
			dataSets.clear();
		}
		// Copies the list so that later changes to the source list do not alter a set that is
		// already drawn.
		LineDataSet set = new LineDataSet(new ArrayList<Entry>(entries), "");
		int color = setIndex == 0 ? Color.parseColor("#339966") : Color.parseColor("#FF6600");
		set.setColor(color);
		set.setLineWidth(2f);
		set.setDrawCircles(false);
		set.setDrawValues(false);
		set.setHighLightColor(Color.WHITE);
		dataSets.add(set);
		ArrayList<String> xVals = new ArrayList<String>();
		// For example, 80 points still get 100 x labels, while 120 points get 120.
		for (int i = 0; i < Math.max(entries.size(), 100); i++) {
			xVals.add(Integer.toString(i));
		}
		// Passes a copy of dataSets, so clearing that list later does not empty a chart already
		// drawn.
		return new LineData(xVals, new ArrayList<LineDataSet>(dataSets));
	}

	private void showLineData(LineChart chart, LineData data, int color) {
		chart.setDescription("");
		chart.setDrawGridBackground(true);
		chart.setGridBackgroundColor(color);
		chart.getLegend().setEnabled(false);
		chart.getAxisRight().setEnabled(false);
		chart.getAxisLeft().setTextColor(Color.WHITE);
		chart.getXAxis().setTextColor(Color.WHITE);
		chart.setData(data);
		chart.invalidate();
	}

	private void setSaveEnabled(boolean enabled) {
		saveButton.setEnabled(enabled);
	}

	private void setCompareEnabled(boolean enabled) {
		compareCheckBox.setEnabled(enabled);
	}

	public static String getFileKeyword(CurveActivity activity) {
		return activity.type;
	}

	public static TextView getStatusText(CurveActivity activity) {
		// Both getters build the loading popup first if needed, because statusText and progressBar
		// exist only once it has been built.
		activity.showLoadingPopup();
		return activity.statusText;
	}

	public static ProgressBar getProgressBar(CurveActivity activity) {
		activity.showLoadingPopup();
		return activity.progressBar;
	}

	public static void onTransferStart(CurveActivity activity) {
		// Marks a transfer as running and blocks saving until it is enabled again.
		activity.isLoading = true;
		activity.setSaveEnabled(false);
	}

	public static void requestMissingData(CurveActivity activity, List<Byte> indices) {
		activity.requestMissing(indices);
	}

	public static CheckBox getCompareCheckBox(CurveActivity activity) {
		return activity.compareCheckBox;
	}

	public static ArrayList<ArrayList<Entry>> getCompareData(CurveActivity activity) {
		return activity.compareData;
	}

	public static void showCompareCurves(CurveActivity activity, ArrayList<ArrayList<Entry>> data, boolean withCurrent) {
		activity.showCompareCurves(data, withCurrent);
	}

	public static LineData createLineData(CurveActivity activity, List<Entry> entries, boolean append, int setIndex,
			List<LineDataSet> dataSets) {
		return activity.createLineData(entries, append, setIndex, dataSets);
	}

	public static void showLineData(CurveActivity activity, LineChart chart, LineData data, int color) {
		activity.showLineData(chart, data, color);
	}

	public static LineChart getChart1(CurveActivity activity) {
		return activity.chart1;
	}

	public static LineChart getChart2(CurveActivity activity) {
		return activity.chart2;
	}

	public static LineChart getChart3(CurveActivity activity) {
		return activity.chart3;
	}

	public static void setSaveEnabled(CurveActivity activity, boolean enabled) {
		activity.setSaveEnabled(enabled);
	}

	public static void setCompareEnabled(CurveActivity activity, boolean enabled) {
		activity.setCompareEnabled(enabled);
	}

	public static TextView getCurveNameText(CurveActivity activity) {
		return activity.curveNameText;
	}

	public static PopupWindow getPopupWindow(CurveActivity activity) {
		// Builds the loading popup only when no popup has been made yet; an existing compare popup
		// is returned as it is.
		if (activity.popupWindow == null) {
			activity.showLoadingPopup();
		}
		return activity.popupWindow;
	}

	public static Toast getToast(CurveActivity activity) {
		return activity.toast;
	}
}
