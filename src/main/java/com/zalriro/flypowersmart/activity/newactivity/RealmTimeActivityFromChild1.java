/*
 * Drives a live-session screen for a Bluetooth LE sensor: it finds the device, listens for
 * broadcast events on the shared connection, and turns each data notification into counter values,
 * a stroke icon, a hit/miss label and optional spoken speed. Incoming frames are posted as
 * Messages to the handler built in onCreate, and helper classes elsewhere drive the rest through
 * the static bridge methods. Those bridges (handleData, requestResend, handleChartData, refresh
 * and the getters and setters) read and write this activity's private state. Outgoing commands are
 * 20-byte frames with a checksum in the last byte, sent through the application-wide connection.
 * Finished curves are saved to a local file keyed by time and device, then posted to a server as
 * JSON.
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
import android.view.KeyEvent;
import android.view.View;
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

import unnamed.ActionQueue;
import unnamed.ActivityNavigator;
import unnamed.AppConstants;
import unnamed.BleBroadcastListener;
import unnamed.BluetoothScanner;
import unnamed.ByteEncoder;
import unnamed.ChartDataHolder2;
import unnamed.ChartHelper;
import unnamed.ChildOpenUnityClickListener;
import unnamed.ChildRealTimeMessageHandler;
import unnamed.ChildRealTimeRefreshTask;
import unnamed.ChildRealTimeResetFlagTask;
import unnamed.ChildRealTimeStopScanTask;
import unnamed.ChildRequestLogCallback;
import unnamed.ImageAnimator;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ProtocolUtils;
import unnamed.ResourceUtils;
import unnamed.StatusBarHelper;

/**
 * Registered as the connection's broadcast listener in onResume, as the shared player's completion
 * listener when a player is set up, and as click listener for the back, connect and mode buttons.
 */
public class RealmTimeActivityFromChild1 extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener, BleBroadcastListener {

    public static String TAG = "Realtime_child1Activity";

    private Button typeId;

    ImageButton backButton;
    ImageButton connectButton;  // connection status indicator
    ImageButton modeButton;

    public ImageView statusIcon;
    TextView statusText;

    CountView firstCountView;
    CountView secondCountView;
    CountView thirdCountView;

    /**
     * Set to 1 by every call to handleData; nothing else in this class reads it.
     */
    protected int pointState;
    UnTrainTable unTrainTable;
    /**
     * Becomes true on every frame handleData parses; helpers read and clear it through
     * isCollectingCurve and setCollectingCurve.
     */
    private boolean hasData;
    /**
     * While false, each finished playback sends message 8 to the handler; handleData resets it to
     * false whenever voice is on, and setActionQueueDone lets helpers set it.
     */
    private boolean keepPlaying = false;
    public int actionIndex = 0;
    private String speedText = "";
    /**
     * Reset to -1 for each parsed frame and overwritten through setMaxPoints; it becomes part of
     * the saved file key and the uploaded BattingPointIndex.
     */
    private int battingPointIndex;

    private CombinedChart chart;

    /**
     * Built while the activity is being constructed, so it exists before onCreate runs.
     */
    public ChartDataHolder2 chartData = new ChartDataHolder2(this, null);
    public ArrayList<Byte> missingSequences = new ArrayList<>();
    private int pointCount;


    public boolean isResending = false;
    private boolean active = false;

    private int sendCount = 0;
    /**
     * While true, data notifications are dropped in onBroadcastHandled; onResume clears it and
     * setUnityOpened sets it.
     */
    private boolean unityOpened = false;

    private Gson gson;

    private ViewPager viewPager;
    private LineChartViewPagerAdapter pagerAdapter;
    private String batchId;
    private int practiceType;
    /**
     * Stays null until initExtras runs in onCreate; every postDelayed, sendMessage and
     * removeCallbacks on it depends on that order.
     */
    private Handler handler;




    /**
     * Static accessor so helper tasks and the message handler can post to this activity's handler.
     */
    public static Handler getHandler(RealmTimeActivityFromChild1 activity) {
        return activity.handler;
    }


    /**
     * Creates the message handler that receives incoming data frames and the what=8 playback
     * message.
     */
    private void initExtras() {
        this.handler = new ChildRealTimeMessageHandler(this);
    }

    /**
     * Sets a fade transition for the activity being left, then posts a ListItem("", 1, 49) on the
     * default EventBus for any subscriber; it does not touch the media player.
     */
    private void resetMediaPlayer() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        EventBus.getDefault().post(new ListItem("", 1, 49));
    }

    /**
     * Runs on every focus gain or loss, but scans only while the application's isFirstRun flag is
     * true. The reset task is posted 16 s out, 1 s after the 15 s scan is due to stop.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Start live scanning
        if (MyApplication.getInstance().isFirstRun) {
            setScanning(MyApplication.getInstance().isFirstRun, 15000L);
            this.handler.postDelayed(new ChildRealTimeResetFlagTask(this), 16000L);
        }
    }

    /**
     * With enable true, it schedules scanRunnable to fire after the given duration and starts an
     * LE scan. With false, it only stops the scan. When the device has no BLE support it does
     * nothing at all, not even the options-menu refresh.
     */
    private void setScanning(boolean enable, long duration) {
        if (BluetoothScanner.isBleSupported()) {
            if (enable) {
                // Removing any pending stop before reposting keeps just one stop scheduled, so a
                // repeated focus change restarts the 15 s window rather than stacking stops.
                this.handler.removeCallbacks(scanRunnable);
                this.handler.postDelayed(scanRunnable, duration);
                // The shared device list is emptied before the new scan so results from an earlier
                // scan do not mix in.
                BluetoothScanner.scannedDevices.clear();
                BluetoothAdapter.getDefaultAdapter().startLeScan(BluetoothScanner.scanCallback);
            } else {
                BluetoothAdapter.getDefaultAdapter().stopLeScan(BluetoothScanner.scanCallback);
            }
            invalidateOptionsMenu();
        }
    }

    // Runs when a scan period ends
    Runnable scanRunnable = new ChildRealTimeStopScanTask(this);

    /**
     * Lets the framework finish the activity first, so the fade transition set in resetMediaPlayer
     * applies to this exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetMediaPlayer();
    }

    /**
     * Handles the three buttons wired in sendStopRequest; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibtn_device_search: // mode button
                // voiceEnabled is a static flag on MyApplication, so the toggle also affects other
                // screens that read it, and handleData checks it for every frame.
                if (!MyApplication.voiceEnabled) {
                    MyApplication.voiceEnabled = true;
                    modeButton.setBackgroundResource(R.drawable.mode_log_on);
                } else {
                    // Turning voice off first stops and resets the shared player, which drops any
                    // clip still playing.
                    initViews();
                    MyApplication.voiceEnabled = false;
                    modeButton.setBackgroundResource(R.drawable.mode_log_off);
                }
                break;

            case R.id.ibtn_back:
                // The 0xB1 frame goes out before finish, so it is sent while the connection
                // listener is still this activity.
                sendStatusRequest();
                finish();
                resetMediaPlayer();
                break;

            case R.id.ibtn_bluetooth_connect:
                ActivityNavigator.startDeviceController(this);
                break;

            default:
                break;
        }
    }

    /**
     * Sends a command frame whose first three bytes are 0x5F, 0x60 and 0xB0 and whose bytes 3 to
     * 18 stay zero. It is called from onResume and through the static refresh bridge.
     */
    private void setDisconnectedState() {
        byte[] packet = new byte[19];
        packet[0] = 0x5F;
        packet[1] = 0x60;
        packet[2] = (byte) 0xB0;
        // The 19-byte array mirrors the first 19 bytes of the 20-byte frame; the checksum is
        // computed over it and stored in the last byte.
        byte[] fullData = new byte[20];
        fullData[0] = 0x5F;
        fullData[1] = 0x60;
        fullData[2] = (byte) 0xB0;
        fullData[19] = ProtocolUtils.calcChecksum(packet);
        sendData(fullData);
    }

    /**
     * Builds the same frame as setDisconnectedState except that byte 2 is 0xB1; the back button
     * and onKeyDown send it just before finishing.
     */
    private void sendStatusRequest() {
        byte[] packet = new byte[19];
        packet[0] = 0x5F;
        packet[1] = 0x60;
        packet[2] = (byte) 0xB1;
        byte[] fullData = new byte[20];
        fullData[0] = 0x5F;
        fullData[1] = 0x60;
        fullData[2] = (byte) 0xB1;
        fullData[19] = ProtocolUtils.calcChecksum(packet);
        sendData(fullData);
    }

    /**
     * Only attaches this activity as click listener to the connect, back and mode buttons, so it
     * must run after bindClickListeners has found them.
     */
    private void sendStopRequest() {
        connectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
    }

    /**
     * Stops the shared ActionQueue player, tries to prepare it again (errors are only printed),
     * seeks to 0 and finally resets it. After reset the player is back in the MediaPlayer idle
     * state and needs a new data source before it can play.
     */
    private void initViews() {
        ActionQueue.player.stop();
        try {
            ActionQueue.player.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ActionQueue.player.seekTo(0);
        ActionQueue.player.reset();
    }

    /**
     * Marks the static MainActivity.connected flag true and shows the steady "on" connect icon,
     * cancelling any blinking animation started by setConnectedState.
     */
    private void initHandler() {
        MainActivity.connected = true;
        connectButton.setBackgroundResource(R.drawable.connect_btn_on);
        connectButton.clearAnimation();
    }

    /**
     * Looks up every view from activity_realm_time_child, so it requires setContentView to have
     * run first. It also sets up the chart, the line-chart pager and the shared audio player.
     */
    private void bindClickListeners() {
        typeId = ((Button) findViewById(R.id.tv_realtime_switch));
        backButton = ((ImageButton) findViewById(R.id.ibtn_back));
        connectButton = ((ImageButton) findViewById(R.id.ibtn_bluetooth_connect));
        modeButton = ((ImageButton) findViewById(R.id.ibtn_device_search));

        chart = ((CombinedChart) findViewById(R.id.chart_live_session));
        viewPager = ((ViewPager) findViewById(R.id.vp_linechart));
        // Built on the application context rather than the activity; the pager starts on page 0.
        pagerAdapter = new LineChartViewPagerAdapter(getApplicationContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        statusIcon = ((ImageView) findViewById(R.id.iv_profile_pic));
        statusText = ((TextView) findViewById(R.id.ibtn_left_function));
        firstCountView = ((CountView) findViewById(R.id.vd_first_counts));
        secondCountView = ((CountView) findViewById(R.id.vd_secoud_counts));
        thirdCountView = ((CountView) findViewById(R.id.vd_third_counts));

        // When isIndonesia is set the mode button is hidden, and the branch below leaves the
        // player uninitialised; onDestroy skips releasing it under the same flag.
        if (MyApplication.getInstance().isIndonesia) {
            modeButton.setVisibility(View.INVISIBLE);
        }

        ChartHelper.configureChart(chart, this);

        if (!MyApplication.voiceEnabled) {
            modeButton.setBackgroundResource(R.drawable.mode_log_off);
        } else {
            modeButton.setBackgroundResource(R.drawable.mode_log_on);
        }

        // The player is set up in one of two ways, and the activity listens for completion to
        // drive the what=8 message in onCompletion.
        if (MyApplication.getInstance().isChinaCountry) {
            ActionQueue.initPlayerCn();
            ActionQueue.player.setOnCompletionListener(this);
        } else if (!MyApplication.getInstance().isIndonesia) {
            ActionQueue.initPlayerDefault();
            ActionQueue.player.setOnCompletionListener(this);
        }

        firstCountView.setTypeface(MyApplication.getInstance().textFont);
        secondCountView.setTypeface(MyApplication.getInstance().textFont);
        thirdCountView.setTypeface(MyApplication.getInstance().textFont);

        // The switch button opens the Unity view through a separate listener, which holds this
        // activity.
        typeId.setOnClickListener(new ChildOpenUnityClickListener(this));
    }

    /**
     * Reacts to three connection broadcasts: data available, GATT disconnected and services
     * discovered; any other action is ignored.
     */
    @Override
    public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
        String intentAction = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intentAction)) {
            // Only notifications whose characteristic id contains AppConstants.dataCharacteristic
            // are taken; others are ignored.
            if (intent.getStringExtra("com.rfstar.kevin.service.characteristic").contains(AppConstants.dataCharacteristic)) {
                byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
                // Data is forwarded only when it is longer than 3 bytes and unityOpened is false.
                // onResume clears unityOpened, so data is dropped only while it is set from outside.
                if (data.length > 3 && !this.unityOpened) {
                    Message msg = Message.obtain();
                    msg.obj = data;
                    this.handler.sendMessage(msg);
                }
            }
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(intentAction)) {
            // A GATT disconnect switches the icon to the blinking "off" state and clears
            // MainActivity.connected.
            setConnectedState();
        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(intentAction)) {
            // After service discovery the indicator goes to "on", a toast confirms it and
            // notifications are enabled on the notify characteristic when a connection object
            // exists.
            initHandler();
            Toast.makeText(this, ResourceUtils.getStringById(this.getApplicationContext(), R.string.device_services_found), Toast.LENGTH_SHORT).show();

            if (MyApplication.getInstance().connection != null) {
                MyApplication.getInstance().connection.setNotification(AppConstants.serviceUuid, AppConstants.notifyUuid, true);
            }

            // Posted on the application's work handler, not this activity's handler, 1 s after
            // setNotification is called.
            MyApplication.getInstance().getMainHandler().postDelayed(new ChildRealTimeRefreshTask(this), 1000L);
        }
    }

    /**
     * Clears MainActivity.connected, shows the "off" icon and starts the R.anim.xiaoyualpha
     * animation on it; initHandler stops that animation again.
     */
    private void setConnectedState() {
        MainActivity.connected = false;
        connectButton.setBackgroundResource(R.drawable.connect_btn_off);
        connectButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.xiaoyualpha));
    }

    /**
     * Writes the bytes to the write characteristic of the shared connection.
     */
    public void sendData(byte[] data) {
        if (MyApplication.getInstance().connection != null) {
            MyApplication.getInstance().connection.sendData(AppConstants.writeServiceUuid, AppConstants.writeUuid, data);
        } else {
            // With no connection object the frame is dropped and only a toast is shown.
            Toast.makeText(this, ResourceUtils.getStringById(this.getApplicationContext(), R.string.device_not_connected_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Completion of a clip sends message 8 to the handler only while keepPlaying is false.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        if (!this.keepPlaying) {
            this.handler.sendEmptyMessage(8);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindClickListeners calls findViewById.
        setContentView(R.layout.activity_realm_time_child);
        this.gson = new Gson();
        this.unTrainTable = new UnTrainTable();

        PushAgent.getInstance(this).onAppStart();  // umeng push
        StatusBarHelper.applyStatusBar(true, false, this, R.color.realtime_status_bar);

        bindClickListeners();
        // sendStopRequest uses the buttons found by bindClickListeners, so swapping these two
        // calls would hit null fields.
        sendStopRequest();
        // The handler is created here, before Bluetooth starts, so broadcast messages and posted
        // tasks have a target.
        initExtras();

        // Bluetooth is switched on and a scan started through BluetoothScanner on every create.
        BluetoothScanner.enableBluetooth(this);
        BluetoothScanner.startScan(this);

        // The caller always gets RESULT_OK, however the screen is left.
        setResult(RESULT_OK);
    }

    /**
     * Releases the shared player and empties the action queue, except when isIndonesia is set,
     * since no player was created then. It also sets the application's isBound flag.
     */
    @Override
    public void onDestroy() {
        if (!MyApplication.getInstance().isIndonesia) {
            ActionQueue.player.release();
            ActionQueue.queue.clear();
        }
        MyApplication.getInstance().isBound = true;
        super.onDestroy();
    }

    /**
     * Every key press, not just Back, sends the 0xB1 frame and finishes the activity before the
     * default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        sendStatusRequest();
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On each return to the foreground this activity becomes the connection's broadcast listener
     * and the 0xB0 frame is sent. The connect icon is then redrawn from the static connected flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().connection != null) {
            MyApplication.getInstance().connection.setListener(this);
            setDisconnectedState();
        }

        if (MainActivity.connected) {
            initHandler();
        } else {
            setConnectedState();
        }

        // Cleared last so data notifications flow again after returning from the Unity view.
        this.unityOpened = false;
    }

    /**
     * These static bridges let classes in other packages read and set this activity's private
     * fields; each takes the target activity as its first argument.
     */
    public static void setUnityOpened(RealmTimeActivityFromChild1 activity, boolean unityOpened) {
        activity.unityOpened = unityOpened;
    }

    public static void setAcceptingData(RealmTimeActivityFromChild1 activity, boolean active) {
        activity.active = active;
    }

    public static void setMaxPoints(RealmTimeActivityFromChild1 activity, int index) {
        activity.battingPointIndex = index;
    }

    public static boolean isCollectingCurve(RealmTimeActivityFromChild1 activity) {
        return activity.hasData;
    }

    public static void setCollectingCurve(RealmTimeActivityFromChild1 activity, boolean hasData) {
        activity.hasData = hasData;
    }

    public static boolean isAcceptingData(RealmTimeActivityFromChild1 activity) {
        return activity.active;
    }

    public static LineChartViewPagerAdapter getChartHelper(RealmTimeActivityFromChild1 activity) {
        return activity.pagerAdapter;
    }

    public static ViewPager getViewPager(RealmTimeActivityFromChild1 activity) {
        return activity.viewPager;
    }

    public static int getMaxPoints(RealmTimeActivityFromChild1 activity) {
        return activity.battingPointIndex;
    }

    public static int getPacketCount(RealmTimeActivityFromChild1 activity) {
        return activity.pointCount;
    }

    public static void setActionQueueDone(RealmTimeActivityFromChild1 activity, boolean keepPlaying) {
        activity.keepPlaying = keepPlaying;
    }

    /**
     * Hands a raw list to sendPacket, which reads each element as a Byte; lists longer than 14 are
     * only logged.
     */
    public static void requestResend(RealmTimeActivityFromChild1 activity, ArrayList list) {
        activity.sendPacket(list);
    }

    /**
     * Entry point for a finished curve: saveSession stores it locally and then uploads it.
     */
    public static void handleChartData(RealmTimeActivityFromChild1 activity, ChartDataHolder2 data) {
        activity.saveSession(data);
    }

    public static void handleData(RealmTimeActivityFromChild1 activity, byte[] rawData) {
        activity.handleData(rawData);
    }

    public static void refresh(RealmTimeActivityFromChild1 activity) {
        activity.setDisconnectedState();
    }

    /**
     * Turns each chart Entry value into its float text, for example 12.5f gives "12.5"; an empty
     * list gives an empty list.
     */
    private ArrayList<String> entriesToStrings(ArrayList<Entry> entries) {
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            stringList.add(String.valueOf(entries.get(i).getVal()));
        }
        return stringList;
    }

    /**
     * Parses one incoming frame and updates the screen. It reads bytes 3 to 18, so it assumes at
     * least 19 bytes, although onBroadcastHandled only requires more than 3.
     */
    private void handleData(byte[] rawData) {
        // The BatTableTwo instance is created and immediately discarded.
        new BatTableTwo();

        // Whatever byte 18 holds, both branches set hasData, read pointCount from byte 17 and set
        // battingPointIndex to -1.
        if (rawData[18] != 0) {
            this.hasData = true;
            this.pointCount = ProtocolUtils.bytesToInt(new byte[]{rawData[17]});
            this.battingPointIndex = -1;
            Logger.debug(TAG, "bitPoint==" + battingPointIndex);
            this.pointState = 1;
        } else if (rawData[18] == 0) {
            this.hasData = true;
            this.pointCount = ProtocolUtils.bytesToInt(new byte[]{rawData[17]});
            this.battingPointIndex = -1;
            Logger.debug(TAG, "bitPoint==" + battingPointIndex);
            this.pointState = 1;
        }

        // Three 16-bit values come from byte pairs 4-5, 6-7 and 8-9, joined by
        // ProtocolUtils.combineBytes.
        int bytesA = ProtocolUtils.combineBytes(rawData[4], rawData[5]);
        int bytesB = ProtocolUtils.combineBytes(rawData[6], rawData[7]);
        int bytesC = ProtocolUtils.combineBytes(rawData[8], rawData[9]);

        // Byte 14 is split into per-bit flags; elements 4 and 5 choose the hit or miss parts of
        // the label.
        byte[] flags = ProtocolUtils.byteToBoolArray(rawData[14]);

        Logger.debug("booleanArray", "booleanArray----------------" + ((int) flags[5]) + "==" + ((int) flags[6]));

        // The second counter shows a tenth of its value by integer division, for example 1234
        // displays as 123.
        secondCountView.setValue(bytesB / 10);
        firstCountView.setValue(bytesA);
        thirdCountView.setValue(bytesC);

        // With voice on, the speed text is queued and a start clip played; the clip index is 13
        // for the China setup and 0 otherwise.
        if (MyApplication.voiceEnabled) {
            this.keepPlaying = false;
            // The scaling cancels out: for bytesA = 150, 150·270/300 = 135, then 135·300/270 =
            // 150, so the text is "150", with float rounding and int truncation applied at the
            // end.
            this.speedText = Integer.toString((int) (((((float) bytesA) * 270.0f) / 300.0f) * 300.0f / 270.0f));
            this.actionIndex = 0;
            if (MyApplication.getInstance().isChinaCountry) {
                ActionQueue.addSpeed(this.speedText);
                ActionQueue.playEffect(ActionQueue.player, 13);
            } else {
                ActionQueue.sendSpeed(this.speedText);
                ActionQueue.playEffect(ActionQueue.player, 0);
            }
        }

        // Byte 3 is formatted as two hex digits and parsed back, which yields its unsigned value;
        // for example 0x04 gives 4 and 0xFF gives 255.
        switch (Integer.parseInt(String.format("%02X", Byte.valueOf(rawData[3])), 16)) {
            // Codes 4 and 7 use the simple label, which varies only in its first part. Codes 5, 6,
            // 8 and 9 use the detailed label. The drawable and string chosen for each code are
            // paired as written, not by matching names.
            case 4:
                ImageAnimator.playImageSwitchAnimation(statusIcon, R.drawable.realm_drive, this);
                showStatusSimple(flags, ResourceUtils.getStringById(this.getApplicationContext(), R.string.stroke_smash));
                break;
            case 5:
                ImageAnimator.playImageSwitchAnimation(statusIcon, R.drawable.realm_cut, this);
                showStatusDetail(flags, ResourceUtils.getStringById(this.getApplicationContext(), R.string.stroke_parry));
                break;
            case 6:
                ImageAnimator.playImageSwitchAnimation(statusIcon, R.drawable.realm_smash, this);
                showStatusDetail(flags, ResourceUtils.getStringById(this.getApplicationContext(), R.string.stroke_pick));
                break;
            case 7:
                ImageAnimator.playImageSwitchAnimation(statusIcon, R.drawable.realm_high_far, this);
                showStatusSimple(flags, ResourceUtils.getStringById(this.getApplicationContext(), R.string.stroke_high_far));
                break;
            case 8:
                ImageAnimator.playImageSwitchAnimation(statusIcon, R.drawable.realm_pick, this);
                showStatusDetail(flags, ResourceUtils.getStringById(this.getApplicationContext(), R.string.stroke_drive));
                break;
            case 9:
                ImageAnimator.playImageSwitchAnimation(statusIcon, R.drawable.realm_parry, this);
                showStatusDetail(flags, ResourceUtils.getStringById(this.getApplicationContext(), R.string.stroke_cut));
                break;
            // Any other code, including every value above 9, shows the unknown-status icon and
            // label.
            default:
                ImageAnimator.playImageSwitchAnimation(statusIcon, R.drawable.status_unknown, this);
                showStatusDetail(flags, ResourceUtils.getStringById(this.getApplicationContext(), R.string.stroke_unknown));
                break;
        }
    }

    /**
     * Builds "label-first-second": flags[5] = 0 picks hit_label, any other value picks miss_label,
     * and the second part is always hit_label_second.
     */
    private void showStatusSimple(byte[] flags, String label) {
        if (flags[5] == 0) {
            statusText.setText(label +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.hit_label) +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.hit_label_second)
            );
        } else {
            statusText.setText(label +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.miss_label) +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.hit_label_second)
            );
        }
    }

    /**
     * Like showStatusSimple, except that flags[4] also chooses the second part: 0 gives
     * hit_label_second, any other value gives miss_label_second, making four combinations.
     */
    private void showStatusDetail(byte[] flags, String label) {
        if (flags[5] == 0) {
            if (flags[4] == 0) {
                statusText.setText(label +
                        "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.hit_label) +
                        "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.hit_label_second)
                );
            } else {
                statusText.setText(label +
                        "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.hit_label) +
                        "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.miss_label_second)
                );
            }
        } else if (flags[4] == 0) {
            statusText.setText(label +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.miss_label) +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.hit_label_second)
            );
        } else {
            statusText.setText(label +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.miss_label) +
                    "-" + ResourceUtils.getStringById(this.getApplicationContext(), R.string.miss_label_second)
            );
        }
    }

    // Payload of at most 14 bytes goes from offset 5; byte 19 holds the checksum
    private void sendPacket(ArrayList<Byte> frame) {
        // With 14 bytes the payload fills offsets 5 to 18 exactly, leaving offset 19 free for the
        // checksum; more would overrun the 19-byte array, so larger lists are rejected.
        if (frame.size() <= 14) {
            byte[] packet = new byte[19];
            packet[0] = 0x5F;
            packet[1] = 0x60;
            packet[2] = (byte) 0xB3;
            packet[3] = 0x01;
            // Byte 4 carries the payload length, taken as element 1 of what ByteEncoder.intToBytes
            // returns for the size.
            packet[4] = ByteEncoder.intToBytes(frame.size())[1];

            for (int i = 0; i < frame.size(); i++) {
                packet[i + 5] = frame.get(i).byteValue();
            }

            // The 20-byte frame repeats the header and payload of the 19-byte array so the
            // checksum can be computed over the latter.
            byte[] fullData = new byte[20];
            fullData[0] = 0x5F;
            fullData[1] = 0x60;
            fullData[2] = (byte) 0xB3;
            fullData[3] = 0x01;
            fullData[4] = ByteEncoder.intToBytes(frame.size())[1];

            for (int i = 0; i < frame.size(); i++) {
                fullData[i + 5] = frame.get(i).byteValue();
            }

            fullData[19] = ProtocolUtils.calcChecksum(packet);
            // fillChecksum runs on the full frame after the checksum byte has been set, and its
            // result is what gets sent.
            ProtocolUtils.fillChecksum(fullData);
            sendData(fullData);
        } else {
            // Oversized lists are only logged; no frame is sent.
            LogUtils.i("漏包超过14");
        }
    }

    /**
     * Posts one LineDataBean, wrapped in a one-element list, as JSON in the "LinePointInfo" form
     * field. Speed and force are the chart's value and secondary entries as strings, and the
     * request reuses the cookie store from ProtocolUtils.
     */
    private void uploadPoints(String timestamp, ChartDataHolder2 data) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        LineDataBean lineData = new LineDataBean();
        lineData.BattingPointIndex = Integer.toString(this.battingPointIndex);
        lineData.CreateTime = timestamp;
        // PointTotal is an inner class, so it must be created through the lineData instance.
        lineData.PointTotal = lineData.new PointTotal();
        lineData.PointTotal.speed = entriesToStrings(ChartDataHolder2.getValueEntries(data));
        lineData.PointTotal.force = entriesToStrings(ChartDataHolder2.getSecondaryEntries(data));
        // DeviceName stays null when no connection exists; the upload still goes ahead.
        lineData.DeviceName = MyApplication.getInstance().connection != null
                ? MyApplication.getInstance().connection.deviceName : null;
        lineData.Type = Integer.toString(this.practiceType);
        ArrayList<LineDataBean> list = new ArrayList<>();
        list.add(lineData);
        params.addBodyParameter("LinePointInfo", gson.toJson(list));
        // The response goes to ChildRequestLogCallback, which holds this activity.
        http.configCookieStore(ProtocolUtils.cookieStore);
        http.send(HttpRequest.HttpMethod.POST, "https://appserv.example/PracticeController/addPracticeLinePoint",
                params, new ChildRequestLogCallback(this));
    }

    /**
     * Stores the curve locally and then uploads it with the same timestamp, so both records share
     * that value.
     */
    private void saveSession(ChartDataHolder2 data) {
        // Timestamp in whole seconds, for example 5500 ms gives "5".
        String timestamp = Long.toString(System.currentTimeMillis() / 1000L);
        String speedJson = gson.toJson(entriesToStrings(ChartDataHolder2.getValueEntries(data)));
        String forceJson = gson.toJson(entriesToStrings(ChartDataHolder2.getSecondaryEntries(data)));
        // Speed and force JSON arrays are joined by an underscore, for example ["1.0"] and ["2.0"]
        // give ["1.0"]_["2.0"].
        String combined = String.valueOf(speedJson) + "_" + forceJson;
        if (combined != null) {
            try {
                // The local copy is written only when a connection exists, since the file name
                // needs the device name.
                if (MyApplication.getInstance().connection != null) {
                    // The file name is time_device_batchId_battingPointIndex, URL-encoded as UTF-8
                    // so any special characters are escaped.
                    String encodedKey = URLEncoder.encode(
                            String.valueOf(timestamp) + "_" + MyApplication.getInstance().connection.deviceName +
                                    "_" + this.batchId + "_" + this.battingPointIndex,
                            "utf8");
                    ProtocolUtils.saveValue(combined, AppConstants.trailListPath + encodedKey);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the local save happened or threw.
        uploadPoints(timestamp, data);
    }
}
