/*
 * Hosts a Unity 3D player inside an Android activity and links it to a motion sensor whose frames
 * come and go as broadcasts. onCreate reads launch extras into static and instance fields, builds
 * the Unity view, wires the buttons and registers a receiver for connection and data actions.
 * onResume then sends either a start frame or a practice request, depending on the realtime flag.
 * handleHardwareData turns each incoming frame into an animation command for Unity and updates the
 * speed dial and counters. Static accessors that take the instance let other classes read and
 * change private state, such as the sent-ID list, the resend and pending flags, the point counts
 * and the chart entries.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.GxDataBean;
import com.zalriro.flypowersmart.beans.Unity3DSingleModelBean;
import com.zalriro.flypowersmart.beans.Unity3DSingleModelBean.Info;
import com.zalriro.flypowersmart.beans.Unity3DSingleModelBean.Info.Data;
import com.zalriro.flypowersmart.model.BatTable;
import com.zalriro.flypowersmart.velocimeter.view.VelocimeterView;
import com.zalriro.flypowersmart.views.CountView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ByteEncoder;
import unnamed.Logger;
import unnamed.ProtocolUtils;
import unnamed.StatusBarHelper;
import unnamed.UnityParser;
import unnamed.MyUnityReceiver;
import unnamed.TrailRedColorTask;
import unnamed.TrailMaxSpeedTask;
import unnamed.TrailCyanColorTask;
import unnamed.TrailOrangeColorTask;
import unnamed.MyUnityHandler;
import unnamed.LanguageTask;
import unnamed.UnityClickListener;
import unnamed.ToggleClickListener;
import unnamed.ScrollInvalidateListener;
import unnamed.InitTask;
import unnamed.UnityTrailMaxSpeedTask;
import unnamed.UnityTrailColorTask;
import unnamed.UnityListAdapter;

/**
 * The activity is its own click listener, so one onClick switch serves every button registered in
 * onCreate except back and history, which get separate listener objects.
 */
public class MyUnity extends Activity implements View.OnClickListener {
    public static List<BatTable> batTables = new ArrayList<BatTable>();
    /**
     * Filled by readIntent from the launch extras and forwarded by broadcastActionData; being
     * static, they hold the values of whichever instance read its intent last.
     */
    public static String typeId;
    public static String classId;
    public static String planId;
    public static String historyId;
    public static boolean appRunning = false;
    private Gson gson;
    public Handler handler;
    private UnityPlayer unityPlayer;
    /**
     * Set true once finishWithTransition has quit the player, so onStop and onDestroy skip pausing
     * or quitting a player that is already gone.
     */
    private boolean unityQuit = false;
    private MyApplication app;
    // Unity3D控件
    private ProgressBar progressBar;
    private LineChart lineChart;
    private FrameLayout playerContainer;
    ArrayList<Byte> byteBuffer = new ArrayList<>();
    ArrayList<String> labelList = new ArrayList<>();
    /**
     * createLineData plots these two lists: rawEntries as a white line on the right axis and
     * smoothedEntries as an orange line on the left axis.
     */
    public ArrayList<Entry> rawEntries = new ArrayList<>();
    public ArrayList<Entry> smoothedEntries = new ArrayList<>();
    Button recordButton;
    private Button historyButton;
    private ListView listView;
    private Button practiceButton;

    /**
     * Only read and written through isPending and setPending; nothing in this class consults it.
     */
    private boolean pending = false;

    private CountView totalCountView;
    private CountView strikeCountView;
    private CountView rhythmCountView;
    private VelocimeterView velocimeterView;
    private TextView unitView;
    private LinearLayout animationLayout;
    private TextView rateView;
    private TextView hintView;

    private int counter = 0;

    private Unity3DSingleModelBean singleModel = new Unity3DSingleModelBean();

    /**
     * An inner-class instance needs an enclosing object, so singleModel must be initialised before
     * this field; swapping the two declarations would throw a NullPointerException during
     * construction.
     */
    private Info modelInfo = singleModel.new Info();

    private List<Data> modelData = new ArrayList<>();

    private List<GxDataBean> gxData = new ArrayList<>();

    public UnityParser parser = new UnityParser();

    //点的个数
    private int pointCount = 0;

    private int tempCount = 0;

    //记录收到过的数据包的ID用于判重
    private List<Integer> sentIds = new ArrayList<Integer>();
    /**
     * Set true by resendPacket after a resend frame is broadcast; other classes read and clear it
     * through isResent and setResent.
     */
    private boolean resent = false;
    private boolean animated = true;

    private String modeCode;
    private int angle;
    private int keyPointA;
    private int keyPointB;
    private int rangeStart;
    private int rangeEnd;
    private float ratio = 0.5f;
    private float minValue = 0;
    private float maxValue = 0;
    private float startValue = 0;
    private float endValue = 0;
    private int level = 0;
    /**
     * The Unity scene object that UnitySendMessage targets; every sendToUnity call is addressed to
     * this name.
     */
    private String unityReceiverName = "MsgReceiver";
    /**
     * Stays true until the first hardware frame reveals animationLayout with a shake; each switch
     * into practice mode sets it true again so the reveal repeats.
     */
    boolean firstFrame = true;
    boolean practiceMode = false;
    String pendingMessage = "";
    private TextView titleView;
    private boolean isRealtime;
    private boolean isConnected;
    private TextView realtimeTab;
    private TextView practiceTab;
    private boolean showEnabled;
    private String type;

    /**
     * These static helpers take the activity as a parameter and only forward to private fields or
     * methods; they add no logic of their own.
     */
    public static int getPointCount(MyUnity myUnity) {
        return myUnity.pointCount;
    }

    public static LineData buildLineData(MyUnity myUnity, List<String> labels, ArrayList<LineDataSet> dataSets) {
        return myUnity.createLineData(labels, dataSets);
    }

    public static void setAnimated(MyUnity myUnity, boolean animated) {
        myUnity.animated = animated;
    }

    public static void setupChart(MyUnity myUnity, LineChart lineChart, LineData lineData,
                                  int pointCount) {
        myUnity.configureChart(lineChart, lineData, pointCount);
    }

    public static void sendBytes(MyUnity myUnity, byte[] bytes) {
        myUnity.broadcastActionData(bytes);
    }

    public static boolean isAnimated(MyUnity myUnity) {
        return myUnity.animated;
    }

    /**
     * Appends the raw set and then the smoothed set to the caller's dataSets list, so the raw line
     * is drawn first, and a list reused across calls keeps growing.
     */
    private LineData createLineData(List<String> labels, ArrayList<LineDataSet> dataSets) {

        int cutoff = 0;
        boolean isChina = MyApplication.getInstance().isChinaCountry;

        // Finds the first index where the next value rises by more than 2: for values 1, 2, 5 the
        // step 5 - 2 = 3 gives cutoff = 2. With fewer than two entries the loop does not run and
        // cutoff stays 0.
        for (int i = 0; i < rawEntries.size() - 1; i++) {
            float cur = rawEntries.get(i).getVal();
            float next = rawEntries.get(i + 1).getVal();
            if (next - cur > 2) {
                cutoff = i + 1;
                break;
            }
        }

        String legend1 = "测试折线图";
        String legend2 = "测试折线图";
        LineDataSet set1 = new LineDataSet(smoothedEntries, legend1);
        int index1 = (int) set1.getYMax();
        LineDataSet set2 = new LineDataSet(rawEntries, legend2);
        int index2 = (int) set2.getYMax();
        // The two sets use separate Y axes, raw on the right and smoothed on the left (set below),
        // so each line is scaled to its own range.
        set2.setAxisDependency(AxisDependency.RIGHT);
        set1.setDrawCircles(false);
        set1.setDrawCubic(true);
        set1.setDrawValues(false);
        set1.setCubicIntensity(0.2f);
        set1.setLineWidth(4f);
        set1.setCircleSize(1.75f);
        set1.setCircleColor(Color.WHITE);
        set1.setColor(Color.parseColor("#FF6600"));
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(Color.WHITE);
        set1.setAxisDependency(AxisDependency.LEFT);
        set2.setDrawCircles(false);
        set2.setDrawCubic(true);
        set2.setDrawValues(false);
        set2.setHighlightEnabled(true);
        set2.setCubicIntensity(0.2f);
        set2.setLineWidth(4f);
        set2.setCircleSize(1.75f);
        set2.setCircleColor(Color.WHITE);
        set2.setColor(Color.parseColor("#FFFFFF"));
        set2.setHighLightColor(Color.WHITE);

        dataSets.add(set2);
        dataSets.add(set1);

        LineData data = new LineData(labels, dataSets);

        return data;
    }

    //具体折线显示
    private void configureChart(LineChart lineChart, LineData lineData, int pointCount) {

        lineChart.setDrawBorders(false);
        lineChart.setLogEnabled(true);
        //折线图表描述
        lineChart.setDescription("");
        //无数据描述
        lineChart.setNoDataTextDescription("");
        //是否允许背景填充
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(0x70FFFFFF);
        //是否允许手势
        lineChart.setTouchEnabled(true);
        //上下拖动,左右拖动默认ture
        lineChart.setDragEnabled(true);
        // 禁止缩放
        lineChart.setScaleEnabled(false);
        //禁止双指缩放
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(getResources().getColor(R.color.chart_background));
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // The later call wins over the earlier setDrawLabels(false), so X labels are drawn.
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.parseColor("#CCFFFFFF"));
        xAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // With startAtZero off, each Y axis fits its own data range rather than always including
        // zero.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#CCFFFFFF"));
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

        // The chart is replaced wholesale with lineData; any earlier data on this chart is
        // dropped.
        lineChart.setData(lineData);

        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(6f);
        mLegend.setTextColor(Color.WHITE);
        lineChart.animateX(500);

    }

    public static LineChart getLineChart(MyUnity myUnity) {
        return myUnity.lineChart;
    }

    public static ProgressBar getProgressBar(MyUnity myUnity) {
        return myUnity.progressBar;
    }

    public static void setPointCount(MyUnity myUnity, int pointCount) {
        myUnity.pointCount = pointCount;
    }

    public static int getTempCount(MyUnity myUnity) {
        return myUnity.tempCount;
    }

    public static void setTempCount(MyUnity myUnity, int tempCount) {
        myUnity.tempCount = tempCount;
    }

    public static List<Integer> getSentIds(MyUnity myUnity) {
        return myUnity.sentIds;
    }

    public static boolean isResent(MyUnity myUnity) {
        return myUnity.resent;
    }

    public static void setResent(MyUnity myUnity, boolean resent) {
        myUnity.resent = resent;
    }

    public static boolean isPending(MyUnity myUnity) {
        return myUnity.pending;
    }

    public static void setPending(MyUnity myUnity, boolean pending) {
        myUnity.pending = pending;
    }

    public static boolean isSent(MyUnity myUnity, int id) {
        return myUnity.isInSentIds(id);
    }

    public static void requestResend(MyUnity myUnity, int id) {
        myUnity.resendPacket(id);
    }

    public static Info getModelInfo(MyUnity myUnity) {
        return myUnity.modelInfo;
    }

    public static List getModelData(MyUnity myUnity) {
        return myUnity.modelData;
    }

    public static List getGxData(MyUnity myUnity) {
        return myUnity.gxData;
    }

    public static void setLevel(MyUnity myUnity, int level) {
        myUnity.level = level;
    }

    public static int getLevel(MyUnity myUnity) {
        return myUnity.level;
    }

    public static void triggerEndPacket(MyUnity myUnity) {
        myUnity.sendEndPacket();
    }

    public static String getUnityReceiverName(MyUnity myUnity) {
        return myUnity.unityReceiverName;
    }

    public static int getKeyPointA(MyUnity myUnity) {
        return myUnity.keyPointA;
    }

    public static int getKeyPointB(MyUnity myUnity) {
        return myUnity.keyPointB;
    }

    public static int getRangeStart(MyUnity myUnity) {
        return myUnity.rangeStart;
    }

    public static int getRangeEnd(MyUnity myUnity) {
        return myUnity.rangeEnd;
    }

    public static String getModeCode(MyUnity myUnity) {
        return myUnity.modeCode;
    }

    public static int getAngle(MyUnity myUnity) {
        return myUnity.angle;
    }

    public static void closeUnity(MyUnity myUnity) {
        myUnity.finishWithTransition();
    }

    public static ListView getListView(MyUnity myUnity) {
        return myUnity.listView;
    }

    public static FrameLayout getPlayerContainer(MyUnity myUnity) {
        return myUnity.playerContainer;
    }

    StringBuffer logBuffer;

    /**
     * Builds the two-part argument string Unity receives; for example (3, 1) gives "3|1".
     */
    public String formatPair(int a, int b) {
        return a + "|" + b;
    }

    /**
     * Lists the six connection, discovery, data and signal-strength actions that gattReceiver
     * listens for; registerGattReceiver pairs the two.
     */
    protected IntentFilter buildGattFilter() {
        IntentFilter filter =
                new IntentFilter();
        filter.addAction(
                "com.rfstar.kevin.service.ACTION_GATT_CONNECTED");
        filter.addAction(
                "com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED");
        filter.addAction(
                "com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction(
                "com.rfstar.kevin.service.ACTION_DATA_AVAILABLE");
        filter.addAction(
                "com.rfstar.kevin.service.RSSI");
        filter.addAction(
                "com.rfstar.kevin.service.ACTION_GATT_CONNECTING");
        return filter;
    }

    @SuppressLint("NewApi")
    public void handleHardwareData(byte[] data) {

        Logger.debug("Unity3D_实时", "硬件数据=" +
                ProtocolUtils.showData(data));

        // Formatting a byte with %02X prints it unsigned, so parsing the two hex digits back gives
        // 0 to 255: (byte) 0x89 becomes "89" and then 137.
        int category = Integer.parseInt(String.format("%02X", data[3]), 16);

        // Remaps the raw motion code to the category Unity expects. Any code outside 4 to 9
        // becomes 0, which matches none of the branches below, so no animation is sent for it; the
        // dial and counters still update.
        switch (category) {
            case 4:
                category = 8;
                break;
            case 5:
                category = 6;
                break;
            case 6:
                category = 4;
                break;
            case 7:
                category = 7;
                break;
            case 8:
                category = 5;
                break;
            case 9:
                category = 3;
                break;
            default:
                category = 0;
                break;
        }

        int subCategory; //挥拍方式，1代表正，2代表反

        // Any nonzero value in byte 16 counts as the second swing direction; only exactly zero
        // selects the first.
        if (data[16] == 0) {
            subCategory = 1;
        } else {
            subCategory = 2;
        }

        // The second part of the pair is the direction code. Categories 3, 4 and 5 send 0 for
        // subCategory 1 and 1 for 2, category 6 reverses this, and category 7 sends 0 or 3. For
        // example, raw code 5 with data[16] = 0 gives category 6 and sends "6|1".
        if (category == 3 && subCategory == 1) { //正手引拍，方向：正手
            sendToUnity("U3dPlayAnimation", formatPair(category, 0));
        }
        if (category == 3 && subCategory == 2) { //正手引拍，方向：反手
            sendToUnity("U3dPlayAnimation", formatPair(category, 1));
        }

        if (category == 4 && subCategory == 1) { //反手引拍, 方向：反手
            sendToUnity("U3dPlayAnimation", formatPair(category, 0));
        }
        if (category == 4 && subCategory == 2) { //反手引拍, 方向：正手
            sendToUnity("U3dPlayAnimation", formatPair(category, 1));
        }

        if (category == 5 && subCategory == 1) { //正手大力， 方向：正手
            sendToUnity("U3dPlayAnimation", formatPair(category, 0));
        }
        if (category == 5 && subCategory == 2) { //正手大力， 方向：反手
            sendToUnity("U3dPlayAnimation", formatPair(category, 1));
        }

        if (category == 6 && subCategory == 1) { //反手大力, 方向：反手
            sendToUnity("U3dPlayAnimation", formatPair(category, 1));
        }
        if (category == 6 && subCategory == 2) { //反手大力, 方向：正手
            sendToUnity("U3dPlayAnimation", formatPair(category, 0));
        }

        if (category == 7 && subCategory == 1) { //发球类别：方向：正手
            sendToUnity("U3dPlayAnimation", formatPair(category, 0));
        }

        if (category == 7 && subCategory == 2) { //发球类别：方向：反手
            sendToUnity("U3dPlayAnimation", formatPair(category, 3));
        }

        // Follow-through ignores subCategory and always sends direction 2, for example "8|2".
        if (category == 8) { //随挥类别
            sendToUnity("U3dPlayAnimation", formatPair(category, 2));
        }

        int speedInt = ProtocolUtils.bytesToInt(data[4], data[5]);

        // Integer division truncates, so a raw value of 57 shows as a rhythm of 5.
        int rhythm = ProtocolUtils.bytesToInt(data[6], data[7]) / 10;  //瞬时击数
        int strike = ProtocolUtils.bytesToInt(data[8], data[9]);  //总击球数

        // The dial and strikeCountView both receive speedInt, rhythmCountView gets the rhythm and
        // totalCountView the total strike count from bytes 8 and 9.
        velocimeterView.setValue(speedInt, true);
        strikeCountView.a(speedInt);
        rhythmCountView.a(rhythm);
        totalCountView.a(strike);

        // Runs only for the first frame after creation or after entering practice mode, so the
        // shake plays once per session rather than on every frame.
        if (firstFrame){
            animationLayout.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
            animationLayout.setVisibility(View.VISIBLE);
            firstFrame = false;
        }

    }

    /**
     * Built as a field initialiser with this activity; registered at the end of onCreate and
     * unregistered first thing in onDestroy.
     */
    private BroadcastReceiver gattReceiver = new MyUnityReceiver(this);

    public void registerGattReceiver() {
        registerReceiver(gattReceiver, buildGattFilter());
    }

    public void unregisterGattReceiver() {
        unregisterReceiver(gattReceiver);
    }

    /**
     * Marks the device as connected in MainActivity's shared flag, swaps in the not_record
     * background and stops the shake that hideRecordButton starts.
     */
    public void showRecordButton() {
        MainActivity.connected = true;
        recordButton.setBackgroundResource(R.drawable.not_record);
        recordButton.clearAnimation();
    }

    /**
     * The disconnected state: clears the shared flag, shows the record background and starts
     * shake_long on the button to draw attention.
     */
    public void hideRecordButton() {
        MainActivity.connected = false;
        recordButton.setBackgroundResource(R.drawable.record);
        recordButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_long));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // readIntent runs before anything else reads isRealtime or isConnected. The UnityPlayer is
        // created before setContentView because its settings supply the GLES mode passed to init.
        super.onCreate(savedInstanceState);

        app = MyApplication.getInstance();
        logBuffer = new StringBuffer();
        appRunning = true;

        readIntent();

        gson = new Gson();

        // 初始化Handler
        handler = new MyUnityHandler(this);

        unityPlayer = new UnityPlayer(this);

        int glesMode = unityPlayer.getSettings().getInt("gles_mode", 1);

        setContentView(R.layout.activity_unity);

        StatusBarHelper.setStatusBar(true, false, this, R.color.background);
        unityPlayer.init(glesMode, false);

        // Runs LanguageTask on the main thread one second after creation.
        new Handler().postDelayed(new LanguageTask(this), 1000);
        // 所有控件
        Button keyPointAButton = (Button) findViewById(R.id.keyPointAButton);
        Button keyPointBButton = (Button) findViewById(R.id.keyPointBButton);
        Button rangeButton = (Button) findViewById(R.id.rangeButton);
        Button slowButton = (Button) findViewById(R.id.slowButton);
        Button demoButton = (Button) findViewById(R.id.demoButton);
        Button angleButton = (Button) findViewById(R.id.angleButton);
        Button resetButton = (Button) findViewById(R.id.resetButton);
        recordButton = (Button) findViewById(R.id.recordButton);
        animationLayout = (LinearLayout) findViewById(R.id.animationLayout);
        playerContainer = (FrameLayout) findViewById(R.id.practiceLayout);
        totalCountView = (CountView) findViewById(R.id.totalCountView);
        strikeCountView = (CountView) findViewById(R.id.strikeCountView);
        rhythmCountView = (CountView) findViewById(R.id.rhythmCountView);
        lineChart = (LineChart) findViewById(R.id.lineChart);

        hintView = (TextView) findViewById(R.id.hintView);
        realtimeTab = (TextView) findViewById(R.id.realtimeTab);

        practiceTab = (TextView) findViewById(R.id.practiceTab);
        hintView.setVisibility(View.GONE);

        practiceButton = (Button) findViewById(R.id.practiceButton);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        practiceButton.setOnClickListener(this);

        // 所有控件监听器
        keyPointAButton.setOnClickListener(this);
        keyPointBButton.setOnClickListener(this);
        rangeButton.setOnClickListener(this);
        slowButton.setOnClickListener(this);
        demoButton.setOnClickListener(this);
        angleButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        realtimeTab.setOnClickListener(this);

        practiceTab.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleView);
        titleView.setText(getString(R.string.realtime));
        findViewById(R.id.back).setOnClickListener(new UnityClickListener(this));

        listView = (ListView) findViewById(R.id.listView);
        historyButton = (Button) findViewById(R.id.historyButton);
        historyButton.setOnClickListener(new ToggleClickListener(this));

        listView.setAdapter(new UnityListAdapter(this));

        // A reflection failure is only printed, so the list still works, just without the flag
        // change.
        try {
            clearGroupFlags(listView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        listView.setOnScrollListener(new ScrollInvalidateListener(this));

        velocimeterView = (VelocimeterView) findViewById(R.id.velocimeterView);
        rateView = (TextView) findViewById(R.id.rateView);
        unitView = (TextView) findViewById(R.id.unitView);
        // The first call binds rateView to the dial; the second sets the dial to zero.
        velocimeterView.setValue(0, rateView);
        velocimeterView.setValue(0, true);
        FrameLayout container = (FrameLayout) findViewById(R.id.unity_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 places the Unity view beneath any children already in unity_container, so
        // overlays in the layout stay on top.
        container.addView(unityPlayer.getView(), 0, params);

        // Tells the player it has focus and resumes it straight away, then starts listening for
        // sensor broadcasts.
        unityPlayer.windowFocusChanged(true);
        unityPlayer.resume();
        registerGattReceiver();

        // isConnected defaults to true when the launch intent lacks the extra, so the button then
        // starts in the connected look.
        if (isConnected) {
            showRecordButton();
        } else {
            hideRecordButton();
        }
    }

    /**
     * Fire-and-forget: the method name must match one on the Unity object named by
     * unityReceiverName; no result comes back to Java.
     */
    public void sendToUnity(String method, String value) {
        UnityPlayer.UnitySendMessage(unityReceiverName, method, value);
    }

    // 通过反射修改ListView上层ViewGroup的mGroupFlags
    public void clearGroupFlags(Object object) throws IllegalAccessException {
        Field[] fields = object.getClass().getSuperclass().getSuperclass().getSuperclass()
                .getDeclaredFields();

        for (Field field : fields) {
            if (field.getName().equals("mGroupFlags")) {
                field.setAccessible(true);
                // The reflected value is an Integer, which the cast unboxes before the mask is
                // applied.
                int gf = (int) field.get(object);
                // The mask clears only the low three bits, so 0x01000007 becomes 0x01000000.
                gf &= 0xFFFFFFF8;
                field.set(object, gf);
            }
        }
    }

    /**
     * The empty body makes every orientation request on this activity do nothing.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the player is torn down; quit runs only if
        // finishWithTransition has not already called it.
        unregisterGattReceiver();
        if (!unityQuit) {
            unityPlayer.quit();
        }
        super.onDestroy();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Boolean extras default to true when absent; the string extras come back null, and
        // broadcastActionData then forwards those nulls.
        isRealtime = intent.getBooleanExtra("isRealtime", true);
        showEnabled = intent.getBooleanExtra("show", true);
        typeId = getIntent().getStringExtra("typeID");
        planId = getIntent().getStringExtra("planID");
        classId = getIntent().getStringExtra("classID");
        historyId = getIntent().getStringExtra("HistoryID");
        type = getIntent().getStringExtra("type");
        isConnected = getIntent().getBooleanExtra("isConnect", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the start or practice frame is sent again
        // after each pause.
        if (isRealtime) {
            sendStartPacket();
        } else {
            sendPracticePacket();
            sendToUnity("U3dGetPracticeData", "");
            playerContainer.setVisibility(View.GONE);
            // In practice mode the player container stays hidden while InitTask runs three seconds
            // later; the dial, rate, unit and animation views are hidden too.
            new Handler().postDelayed(new InitTask(this), 3000);
            velocimeterView.setVisibility(View.INVISIBLE);
            rateView.setVisibility(View.INVISIBLE);
            unitView.setVisibility(View.INVISIBLE);
            practiceMode = true;
            animationLayout.setVisibility(View.INVISIBLE);
            firstFrame = true;
        }
    }

    private void broadcastFinished() {
        Intent intent = new Intent("FINISHED");
        sendBroadcast(intent);
    }

    /**
     * FINISHED is broadcast before the activity closes. The fade is set right after finish so it
     * applies to this exit, and unityQuit stops onStop and onDestroy from touching the quit
     * player.
     */
    private void finishWithTransition() {
        broadcastFinished();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        unityPlayer.quit();
        unityQuit = true;
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity; finishWithTransition then adds the FINISHED
        // broadcast, the fade and the player quit.
        super.onBackPressed();
        finishWithTransition();
    }

    private void broadcastNotShowToast() {

        Intent intent = new Intent("NOTSHOWTOAST");
        sendBroadcast(intent);
    }

    /**
     * A six-byte frame; byte 4 keeps the zero default of a new array and is sent as zero.
     */
    private void sendStartPacket() {
        byte[] bytes = new byte[6];
        bytes[0] = (byte) 0x5f;
        bytes[1] = (byte) 0x60;
        bytes[2] = (byte) 0x03;
        bytes[3] = (byte) 0x03;
        bytes[5] = (byte) 0xc5;
        broadcastData(bytes);
    }

    /**
     * The checksum is computed over body, not over finalPacket, so body must stay equal to
     * finalPacket's first 19 bytes.
     */
    private void sendPracticePacket() {
        byte[] body = new byte[19];
        body[0] = (byte) 0x5f;
        body[1] = (byte) 0x60;
        body[2] = (byte) 0xd0;
        // The 19-byte body repeats the frame's first three bytes and zeros elsewhere, so it equals
        // frame bytes 0 to 18. The last byte is ProtocolUtils.checksum over exactly those bytes. Any
        // header byte added here must also be added to the body.
        byte[] finalPacket = new byte[20];
        finalPacket[0] = (byte) 0x5f;
        finalPacket[1] = (byte) 0x60;
        finalPacket[2] = (byte) 0xd0;
        finalPacket[19] = ProtocolUtils.checksum(body);
        Logger.debug("Unity3D", "单拍发送成功" + ProtocolUtils.showData(finalPacket));
        broadcastData(finalPacket);
    }

    /**
     * A broadcast carrying only the frame bytes, for whatever component is registered for
     * SEND_DATA.
     */
    private void broadcastData(byte[] bytes) {
        Intent intent = new Intent("SEND_DATA");
        intent.putExtra("DATA", bytes);
        sendBroadcast(intent);
    }

    /**
     * Unlike broadcastData, it attaches the launch identifiers and the show flag, so the receiver
     * can file the data under the right plan, class and history.
     */
    private void broadcastActionData(byte[] bytes) {
        Intent intentActionData = new Intent("SEND_ACTIONDATA");
        intentActionData.putExtra("DATA", bytes);
        intentActionData.putExtra("TYPEID", typeId);
        intentActionData.putExtra("TYPE", type);
        intentActionData.putExtra("PLANID", planId);
        intentActionData.putExtra("CLASSID", classId);
        intentActionData.putExtra("HISTORYID", historyId);
        intentActionData.putExtra("SHOW", showEnabled);
        sendBroadcast(intentActionData);
    }

    /**
     * Stops at the first match; an empty list returns false.
     */
    private boolean isInSentIds(int id) {

        boolean isInsentIds = false;
        Logger.debug(
                "Unity3D_调试单拍", "一条一条的比较：" + id);

        for (int i = 0; i < sentIds.size(); i++) {
            int packetId = sentIds.get(i);

            if (id == packetId) {
                isInsentIds = true;
                break;
            }

        }

        return isInsentIds;
    }

    /**
     * NOTSHOWTOAST is broadcast before the end frame. The frame follows the same body and checksum
     * pattern as sendPracticePacket and differs only in its third byte.
     */
    private void sendEndPacket() {
        broadcastNotShowToast();
        byte[] body = new byte[19];
        body[0] = (byte) 0x5f;
        body[1] = (byte) 0x60;
        body[2] = (byte) 0xd3;

        byte[] finalPacket = new byte[20];
        finalPacket[0] = (byte) 0x5f;
        finalPacket[1] = (byte) 0x60;
        finalPacket[2] = (byte) 0xd3;
        finalPacket[19] = ProtocolUtils.checksum(body);
        broadcastData(finalPacket);
    }

    @Override
    protected void onStop() {
        // Pauses the player only while it is still alive; after finishWithTransition has quit it,
        // the pause is skipped.
        super.onStop();
        if (!unityQuit) {
            unityPlayer.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        unityPlayer.resume();
    }

    /**
     * Only element 1 of ByteEncoder.intToBytes(id) travels in byte 3, and body and frame get the
     * same byte so the checksum matches the sent frame.
     */
    private void resendPacket(int id) {
        byte[] bodyMock = new byte[19];
        bodyMock[0] = (byte) 0x5f;
        bodyMock[1] = (byte) 0x60;
        bodyMock[2] = (byte) 0xd2;
        bodyMock[3] = ByteEncoder.intToBytes(id)[1];

        byte[] headMock = new byte[20];
        headMock[0] = (byte) 0x5f;
        headMock[1] = (byte) 0x60;
        headMock[2] = (byte) 0xd2;
        headMock[3] = ByteEncoder.intToBytes(id)[1];
        headMock[19] = ProtocolUtils.checksum(bodyMock);

        LogUtils.e("补发------------");
        broadcastData(headMock);

        // 补发标志打开
        resent = true;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.realtimeTab:
                // Each tab acts only when it changes the mode, so tapping the active tab does
                // nothing; the switch resends the start frame and tells Unity to return to its
                // main view.
                if (practiceMode) {
                    setTabColors(realtimeTab, practiceTab);
                    sendStartPacket();
                    sendToUnity("U3dReturnToMain", "");
                    titleView.setText(getString(R.string.realtime));
                    velocimeterView.setVisibility(View.VISIBLE);
                    rateView.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.VISIBLE);
                    practiceMode = false;
                    playerContainer.setVisibility(View.GONE);
                }
                break;

            case R.id.practiceTab:
                if (!practiceMode) {
                    setTabColors(practiceTab, realtimeTab);
                    sendPracticePacket();
                    sendToUnity("U3dGetPracticeData", "");
                    titleView.setText(getString(R.string.practice));
                    // Three tasks run one second after entering practice, while the dial, rate and
                    // unit views are hidden and the player container is shown.
                    new Handler().postDelayed(new UnityTrailMaxSpeedTask(this), 1000);
                    new Handler().postDelayed(new UnityTrailColorTask(this), 1000);
                    new Handler().postDelayed(new TrailRedColorTask(this), 1000);
                    velocimeterView.setVisibility(View.INVISIBLE);
                    rateView.setVisibility(View.INVISIBLE);
                    unitView.setVisibility(View.INVISIBLE);
                    practiceMode = true;
                    playerContainer.setVisibility(View.VISIBLE);
                    animationLayout.setVisibility(View.INVISIBLE);
                    firstFrame = true;
                }
                break;
            case R.id.recordButton:
                ActivityNavigator.startDeviceController(this);
                break;
            case R.id.keyPointAButton:
                sendToUnity("SetKeyPoint", formatPair(keyPointA, 0));
                break;

            case R.id.keyPointBButton:
                sendToUnity("SetKeyPoint", formatPair(keyPointB, 1));
                break;

            case R.id.rangeButton:
                sendToUnity("SetPlayRange", formatPair(rangeStart, rangeEnd));
                break;

            case R.id.slowButton:
                sendToUnity("SetSlowState", "");
                break;

            case R.id.demoButton:
                // The demo runs only for a non-null mode code starting with "7"; one second later
                // the handler receives a message whose what is the angle button's id.
                if (this.modeCode != null && this.modeCode.startsWith("7")) {
                    sendToUnity("ShowDemoPlay", "");
                    sendDelayedMessage(R.id.angleButton);
                }
                break;

            case R.id.angleButton:
                // Unity receives the angle scaled by 100 as text; for example 3 gives "300".
                sendToUnity("ShowAngel", Integer.toString(angle * 100));
                break;

            case R.id.resetButton:
                // Reset does nothing right away; it posts a message with the key point A button's
                // id for the handler one second later.
                sendDelayedMessage(R.id.keyPointAButton);
                break;

            // Unlike the tabs, this button toggles both ways and leaves the tab colours as they
            // are; apart from that and the different delayed tasks, each branch repeats the
            // matching tab's steps.
            case R.id.practiceButton:
                if (!practiceMode) {
                    sendPracticePacket();
                    sendToUnity("U3dGetPracticeData", "");
                    titleView.setText(getString(R.string.practice));
                    new Handler().postDelayed(new TrailMaxSpeedTask(this), 1000);
                    new Handler().postDelayed(new TrailCyanColorTask(this), 1000);
                    new Handler().postDelayed(new TrailOrangeColorTask(this), 1000);
                    velocimeterView.setVisibility(View.INVISIBLE);
                    rateView.setVisibility(View.INVISIBLE);
                    unitView.setVisibility(View.INVISIBLE);
                    practiceMode = true;
                    playerContainer.setVisibility(View.VISIBLE);
                    animationLayout.setVisibility(View.INVISIBLE);
                    firstFrame = true;
                } else {
                    sendStartPacket();
                    sendToUnity("U3dReturnToMain", "");
                    titleView.setText(getString(R.string.realtime));
                    velocimeterView.setVisibility(View.VISIBLE);
                    rateView.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.VISIBLE);
                    practiceMode = false;
                    playerContainer.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Needs handler, which onCreate creates, so this must not be called before onCreate.
     * Message.obtain takes a message from the shared pool instead of allocating a new one.
     */
    public void sendDelayedMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * The first argument gets the theme colour as the selected tab and the second gets the hint
     * colour.
     */
    private void setTabColors(TextView start, TextView end) {
        start.setTextColor(getResources().getColor(R.color.theme_color));
        end.setTextColor(getResources().getColor(R.color.hint));
    }

}
