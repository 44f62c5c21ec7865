/*
 * Shows a side-by-side comparison of two users' sport statistics as a six-row table and a 30-point
 * line chart. onCreate sets up the status bar, title bar and views, then posts the "ID" extra and
 * a language flag to the server, with a CompareRequestCallback built on this activity. The static
 * helpers give classes that hold the activity access to its private members and methods.
 * parseCompareResult must run before updateViews, because updateViews reads myData, otherData and
 * the entry lists that parseCompareResult fills. The two entry lists, xLabels and dataHolder are
 * shared by fillEntries, buildLineData and the list adapter.
 */
package com.zalriro.flypowersmart.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.CompareBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompareListAdapter;
import unnamed.CompareRequestCallback;
import unnamed.CompareTableData;
import unnamed.DataCompareRefreshCallback;
import unnamed.FinishClickListener;
import unnamed.HttpHelper;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.ProtocolUtils;
import unnamed.StatusBarHelper;

// 数据对比页面的界面逻辑
public class DataCompareAvctivity extends Activity {

	/**
	 * Read from the "ID" extra in requestCompareData, then used as the PKUserID request parameter,
	 * as the key for myData, and in fillEntries to choose which table column a record goes into.
	 */
	String userId = "";

	private View emptyView;

	private LoadingStateView loadingStateView;

	/**
	 * Static accessor for the loading view; the field stays null until initViews has run.
	 */
	public static LoadingStateView getLoadingLayout(DataCompareAvctivity activity) {
		return activity.loadingStateView;
	}

	public static View getContentLayout(DataCompareAvctivity activity) {
		return activity.emptyView;
	}

	private CircleImageView otherAvatar;
	private CircleImageView myAvatar;
	private TextView otherNameTop;
	private TextView myNameTop;

	private ListView listView;
	private CompareTableData dataHolder;
	private LineChart lineChart;

	/**
	 * Suffixes appended to the numeric table strings; initViews replaces all three for the
	 * Indonesian locale before any row is formatted.
	 */
	private String hourUnit = " h";
	private String speedUnit = " Km/h";
	private String calorieUnit = " Cal";

	private TextView otherName;
	private TextView myName;

	/**
	 * Both stay null until parseCompareResult looks them up; updateViews dereferences them without
	 * a check.
	 */
	private CompareBean.CompareData myData;
	private CompareBean.CompareData otherData;

	/**
	 * Chart points built by fillEntries, with Entry(value, xIndex) and x-indexes counting up from
	 * 0. Only the branch whose UserID matches userId adds to xLabels, so the two lines share one
	 * set of labels.
	 */
	List<Entry> myEntries = new ArrayList<Entry>();
	List<Entry> otherEntries = new ArrayList<Entry>();
	List<String> xLabels = new ArrayList<String>();

	private boolean firstLoad = true;

	public DataCompareAvctivity() {
	}

	public static void requestCompareData(DataCompareAvctivity activity) {
		activity.requestCompareData();
	}

	public static void showCompareList(DataCompareAvctivity activity, CompareBean bean) {
		activity.updateViews(bean);
	}

	public static void showCompareChart(DataCompareAvctivity activity, CompareBean bean) {
		activity.parseCompareResult(bean);
	}

	/**
	 * Takes one record keyed by the intent's user id and one keyed by ProtocolUtils.userId. Which
	 * table column each record fills depends on its own UserID field, not on the list it is paired
	 * with.
	 */
	private void parseCompareResult(CompareBean bean) {
		myData = bean.errDesc.get(userId);
		otherData = bean.errDesc.get(ProtocolUtils.userId);

		fillEntries(myEntries, myData);
		fillEntries(otherEntries, otherData);
	}

	public static CompareTableData getTableData(DataCompareAvctivity activity) {
		return activity.dataHolder;
	}

	@SuppressWarnings("deprecation")
	private void updateViews(CompareBean bean) {
		// Loads both avatars, sets the names in the header and in the legend row, and attaches a
		// fresh adapter built from this activity. It then builds the chart from the filled entry
		// lists.
		ImageLoader.getInstance().displayImage(myData.Icon, myAvatar);
		ImageLoader.getInstance().displayImage(otherData.Icon, otherAvatar);
		otherNameTop.setText(otherData.UserName);
		myNameTop.setText(myData.UserName);
		otherName.setText(otherData.UserName);
		myName.setText(myData.UserName);
		listView.setAdapter(new CompareListAdapter(this));
		LineData data1 = buildLineData(xLabels, new ArrayList<LineDataSet>());
		setupChart(lineChart, data1, Color.parseColor("#004146"));
	}

	/**
	 * Writes six formatted fields into rows 0–5 of either values or titles. It then turns each
	 * DateData value into a point and pads with zero points up to 30. For example, 12 stored
	 * values give points x=0..11, then 18 zero points x=12..29, and for the matching user labels
	 * "1".."30". With 30 or more values nothing is padded.
	 */
	private void fillEntries(List<Entry> values, CompareBean.CompareData data) {
		if (data.UserID.equalsIgnoreCase(userId)) {
			dataHolder.values[0] = data.Style;
			dataHolder.values[1] = data.BattingTimes;
			dataHolder.values[2] = data.Duration + hourUnit;
			dataHolder.values[3] = data.MaxBattingTimes;
			dataHolder.values[4] = data.MaxSpeed + speedUnit;
			dataHolder.values[5] = data.CarolineTotal + calorieUnit;
			int i = 0;
			for (String s : myData.DateData.values()) {
				float range = NumberUtils.parseFloat(s);
				values.add(new Entry(range, i));
				xLabels.add(Integer.toString(i + 1));
				i++;
			}
			// Padding starts from the current list size, so entries already in the list count
			// toward the 30.
			if (values.size() < 30) {
				int diff = 30 - values.size();
				for (int x = 0; x < diff; x++) {
					values.add(new Entry(0f, i));
					xLabels.add(Integer.toString(i + 1));
					i++;
				}
			}
		} else {
			dataHolder.titles[0] = data.Style;
			dataHolder.titles[1] = data.BattingTimes;
			dataHolder.titles[2] = data.Duration + hourUnit;
			dataHolder.titles[3] = data.MaxBattingTimes;
			dataHolder.titles[4] = data.MaxSpeed + speedUnit;
			dataHolder.titles[5] = data.CarolineTotal + calorieUnit;
			int i = 0;
			for (String s : otherData.DateData.values()) {
				float range = NumberUtils.parseFloat(s);
				values.add(new Entry(range, i));
				i++;
			}

			if (values.size() < 30) {
				int diff = 30 - values.size();
				for (int x = 0; x < diff; x++) {
					values.add(new Entry(0f, i));
					i++;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView; the flag and status bar color apply to the whole window.
		setTranslucentStatusBar();
		setContentView(R.layout.activity_data_compare);
		StatusBarHelper.setStatusBar(true, false, this, R.color.line_bg);
		initTitleBar();
		initViews();
		// dataHolder is created after the request is sent. fillEntries writes into it when the
		// response arrives.
		requestCompareData();
		dataHolder = new CompareTableData(this);
		// Header labels for the comparison rows come from the compare_headers string array and are
		// stored on the shared table holder.
		DataCompareAvctivity.getTableData(this).labels = getResources().getStringArray(R.array.compare_headers);
	}

	private void initViews() {

		// The localized units must be set before fillEntries formats any values.
		if (MyApplication.getInstance().isIndonesia) {
			hourUnit = " jam";
			speedUnit = " km/jam";
			calorieUnit = " kali";
		}

		loadingStateView = (LoadingStateView) findViewById(R.id.loadingStateView);
		// The retry button gets a listener built on this activity.
		loadingStateView.setOnRetryClickListener(new DataCompareRefreshCallback(this));

		emptyView = findViewById(R.id.emptyView);
		otherAvatar = (CircleImageView) findViewById(R.id.iv_other_avatar);
		myAvatar = (CircleImageView) findViewById(R.id.iv_my_avatar);
		otherNameTop = (TextView) findViewById(R.id.tv_other_name_top);
		myNameTop = (TextView) findViewById(R.id.tv_my_name_top);
		listView = (ListView) findViewById(R.id.lv_compare);
		lineChart = (LineChart) findViewById(R.id.linechart);

		otherName = (TextView) findViewById(R.id.tv_other_name);
		myName = (TextView) findViewById(R.id.tv_my_name);
	}

	/**
	 * Reads the "ID" extra again on every call; if there is no intent, the earlier userId is kept.
	 * The response goes to a CompareRequestCallback built on this activity.
	 */
	private void requestCompareData() {
		Intent intent = getIntent();
		if (intent != null) {
			userId = intent.getStringExtra("ID");
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("PKUserID", userId);
		// The lang parameter is "zh_cn" when isChinaCountry is set and "english" in every other
		// case.
		params.addBodyParameter("lang", MyApplication.getInstance().isChinaCountry ? "zh_cn" : "english");
		LogUtils.i(MyApplication.getInstance().isChinaCountry ? "zh_cn" : "english");

		HttpHelper.postJsonWithParams("http://appserv.example/SportController/PK30Day", params,
				new CompareRequestCallback(this));
	}

	/**
	 * Dragging is enabled while scaling and pinch zoom are off. White x-axis labels sit at the
	 * bottom, the left axis draws grid lines without labels, the right axis is disabled and the
	 * legend is hidden. Data is set before the legend is configured, and the Y values animate in
	 * over 500 ms.
	 */
	private void setupChart(LineChart chart, LineData data, int color) {
		// no description text
		chart.setDrawBorders(false);
		chart.setLogEnabled(true);
		chart.setDescription("");
		chart.setNoDataTextDescription("");
		// enable / disable grid background
		chart.setDrawGridBackground(false);
		chart.setGridBackgroundColor(0x70FFFFFF);

		// enable touch gestures
		chart.setTouchEnabled(true);

		// enable scaling and dragging
		chart.setDragEnabled(true);
		chart.setScaleEnabled(false);

		// if disabled, scaling can be done on x- and y-axis separately
		chart.setPinchZoom(false);

		// customize X axis
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawLabels(true);
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(false);
		xAxis.setTextColor(Color.WHITE);
		// customize left Y axis
		YAxis axisY = chart.getAxisLeft();
		axisY.setEnabled(true);
		axisY.setDrawLabels(false);
		axisY.setStartAtZero(false);
		axisY.setDrawGridLines(true);
		axisY.setDrawAxisLine(false);

		// customize right Y axis
		YAxis yRight = chart.getAxisRight();
		yRight.setEnabled(false);
		yRight.setStartAtZero(false);
		yRight.setDrawGridLines(false);
		yRight.setDrawAxisLine(false);

		chart.setData(data);
		Legend l = chart.getLegend();
		l.setEnabled(false);
		l.setPosition(LegendPosition.BELOW_CHART_RIGHT);
		l.setForm(LegendForm.LINE);
		l.setFormSize(6f);
		l.setTextColor(Color.WHITE);

		chart.animateY(500);
	}

	/**
	 * Builds two smoothed cubic lines of width 3 with no circles, values or highlight. The
	 * myEntries set is added to the list first and the otherEntries set second, and both are drawn
	 * against the same xValues labels and the left axis.
	 */
	private LineData buildLineData(List<String> xValues, List<LineDataSet> dataset1) {
		// 显示主线
		LineDataSet setComp1 = new LineDataSet(otherEntries, "测试折线图");
		setComp1.setAxisDependency(AxisDependency.LEFT);
		setComp1.setDrawCircles(false);
		setComp1.setDrawCubic(true);
		setComp1.setDrawValues(false);
		setComp1.setCubicIntensity(0.2f);
		setComp1.setLineWidth(3f);
		setComp1.setCircleSize(1.75f);
		setComp1.setCircleColor(Color.WHITE);
		setComp1.setColor(Color.parseColor("#eb8533"));
		setComp1.setHighlightEnabled(false);
		setComp1.setHighLightColor(Color.WHITE);

		LineDataSet setComp2 = new LineDataSet(myEntries, "测试折线图");
		setComp2.setAxisDependency(AxisDependency.LEFT);
		setComp2.setDrawCircles(false);
		setComp2.setDrawCubic(true);
		setComp2.setDrawValues(false);
		setComp2.setHighlightEnabled(false);
		setComp2.setCubicIntensity(0.2f);
		setComp2.setLineWidth(3f);
		setComp2.setCircleSize(1.75f);
		setComp2.setCircleColor(Color.WHITE);
		setComp2.setColor(Color.parseColor("#49ebf8"));
		setComp2.setHighLightColor(Color.WHITE);

		dataset1.add(setComp2);
		dataset1.add(setComp1);

		Logger.debug("chart0608", "xValues=" + xValues.size() + "listMine=" + otherEntries.size() + "listOther="
				+ myEntries.size());

		return new LineData(xValues, dataset1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the loading view's animation whenever the activity leaves the foreground.
		loadingStateView.stopLoading();
	}

	@SuppressLint("NewApi")
    public void setTranslucentStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }
    }

	@SuppressWarnings("deprecation")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (firstLoad) {
			firstLoad = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// The back button gets a listener built on this activity, and the title comes from a
		// string resource.
		View backBtn = findViewById(R.id.iv_back);
		backBtn.setOnClickListener(new FinishClickListener(this));

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(R.string.data_compare_title);
	}
}
