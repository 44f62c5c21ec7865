/*
 * MainActivity is the main screen: it hosts the tab fragments, scans for Bluetooth LE devices and
 * reacts to the connection's GATT broadcasts. Incoming device packets pass through
 * onBroadcastHandled, which filters them and forwards the rest to handler as Message objects.
 * loadDetailData and sendPacket request stored records from the device, and saveAndUpload writes
 * each record to a JSON file and posts it to the server. The static connected flag, the shared
 * MyApplication connection and many static accessors let helper listeners and tasks built with
 * this activity read and change its private state. onCreate must run init() first, because it
 * creates app, handler and every view the other methods touch.
 */
package com.zalriro.flypowersmart.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShakeListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.beans.DetailFlagBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.FailUpDateActionAndTrainTable;
import com.zalriro.flypowersmart.model.ImageItem;
import com.zalriro.flypowersmart.views.RefreshableView;
import com.zalriro.flypowersmart.views.RippleView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BluetoothDeviceAdapter;
import unnamed.HttpApiImpl;
import unnamed.HttpHelper;
import unnamed.TrendsTabListener;
import unnamed.OnCompleteListener;
import unnamed.DeviceEventListener;
import unnamed.DataCallback;
import unnamed.BleBroadcastListener;
import unnamed.BluetoothDeviceWrapper;
import unnamed.ActivityNavigator;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.NetworkHelper;
import unnamed.ByteEncoder;
import unnamed.PreferenceUtils;
import unnamed.ShareHelper;
import unnamed.DateUtils;
import unnamed.ProtocolUtils;
import unnamed.RefreshableViewListener;
import unnamed.ToastUtils;
import unnamed.ModeSwitchListener;
import unnamed.RippleClickListener;
import unnamed.UiRefreshTask;
import unnamed.HideViewClickListener;
import unnamed.UserConfigCallback2;
import unnamed.BleScanCallback;
import unnamed.ResetScanFlagTask;
import unnamed.OpenDeviceControllerListener;
import unnamed.StartDeviceControllerTask;
import unnamed.HardwarePollTask;
import unnamed.ResponseLogCallback;
import unnamed.NoOpTouchListener4;
import unnamed.InfoResponseCallback;
import unnamed.TabCheckedListener;
import unnamed.MainPagerAdapter;
import unnamed.StopScanTask;
import unnamed.RefreshMainTask;
import unnamed.InitMainTask;
import unnamed.MainMessageHandler;
import unnamed.MainShakeListener;
import unnamed.TagAddTask;
import unnamed.DescendingScoreComparator;
import unnamed.ZalriroApi;

/**
 * 主页面
 */
@SuppressLint({ "NewApi", "HandlerLeak"}) public class MainActivity extends FragmentActivity
		implements MediaPlayer.OnCompletionListener, RadioGroup.OnCheckedChangeListener, OnCompleteListener, BleBroadcastListener, RefreshableViewListener {

	// Message code that exitApp sends to handler two seconds after the first back press.
	private final static int EXIT_APP = 8888;
	// Serves two roles: the what of a delayed handler message posted when tab 1 is selected, and a
	// request code that onActivityResult treats as a disconnect.
	private static final int SEND_SHAKE = 3333;
	protected final static int STOP_LOOP = 8;
	private final int SCAN_TIMEOUT = 3000;

	// Static, so the tab group found in init is shared by every instance and reachable without an
	// activity reference.
	public static RadioGroup tabGroup;
	// Set true only when services are discovered, and false on the disconnect broadcast, in
	// resetConnection and for the SEND_SHAKE result; sendRaw, onRefresh, onResume and
	// onPageSelected all branch on it.
	public static boolean connected = false;// 是否已连接设备

	public PopupWindow popupWindow;
	public RelativeLayout rootLayout;
	private MyApplication app;
	// Mirrors whether setScanning last started or stopped an LE scan.
	private boolean scanning;
	private View tipView;
	private TextView statusText;
	private RefreshableView refreshView;
	private BluetoothDeviceAdapter dataHelper;
	private DeviceEventListener deviceListener;
	private List<DetailFlagBean> flagList;
	private AlertDialog.Builder dialogBuilder;
	private File shareFile;
	private int listSize;
	private DetailDataBean detailData;
	private TrendsTabListener listener;
	private ArrayList<Integer> typeIds;
	private RippleView ripple;
	private Context context;
	private LinearLayout bottomBar;
	private RadioGroup shareGroup;
	private RadioButton shareWechat;
	private RadioButton shareQq;
	private RadioButton shareMoments;
	private RadioButton shareScreenshot;
	private Vibrator vibrator;
	private BluetoothAdapter.LeScanCallback leScanCallback;
	private PushAgent pushAgent;
	private RadioButton tabHome;
	private RadioButton tabDevice;
	private RadioButton tabTrain;
	private RadioButton tabData;
	private DataCallback callback;
	private LinearLayout container;
	private DescendingScoreComparator deviceHelper;
	private boolean pageVisible;
	public long timestamp;
	public FrameLayout shareLayer;
	public Button actionButton;
	RippleView actionRipple;
	public TextView deviceNameText;
	public Handler handler;
	public MediaPlayer player;
	public RadioButton tabMine;
	public String SHARE_TITLE;
	public String SHARE_TEXT;
	public String SHARE_URL;
	private String target = "";
	public boolean paused = false;
	private boolean looping = true;
	protected int state1 = 1;
	public int pageIndex = 0;
	private int pendingState = 0;
	public long startTime = 0L;
	float[] values = new float[] { 0, 0, 0, 0 };
	public Fragment currentFragment = null;
	// setScanning clears this list when a scan starts, so each scan begins empty; isDeviceScanned
	// checks addresses against it and helpers reach it through getDevices.
	private List<BluetoothDeviceWrapper> devices = new ArrayList<BluetoothDeviceWrapper>();// 扫描到的设备列表
	protected int pageCount = 0;
	public ShakeListener shakeListener = null;
	public boolean bleSupported = false;
	// Filled by initBleList only when bleSupported is true; on older platforms it stays empty.
	public List<String> typeCodes = new ArrayList<String>();
	private boolean pendingSync = false;
	public boolean autoScan = true;
	// These listeners and the pager adapter are built during field initialization, before onCreate
	// runs, and each keeps a reference to this activity.
	CompoundButton.OnCheckedChangeListener modeSwitchListener = new ModeSwitchListener(this);
	Runnable pollRunnable = new HardwarePollTask(this);
	RadioGroup.OnCheckedChangeListener groupCheckListener = new TabCheckedListener(this);
	FragmentStatePagerAdapter pagerAdapter = new MainPagerAdapter(this,
			this.getSupportFragmentManager());
	private boolean pendingFlag = false;
	public boolean exited = false;
	Runnable scanRunnable = new StopScanTask(this);
	public String boundMac = null;
	protected int lastPage = -1;
	// Cleared by onComplete and setSyncPending; while set, further pulls on the refresh view send
	// no new time-sync packet.
	private boolean syncPending = false;// 下拉刷新发送标志位
	public Runnable refreshRunnable = new RefreshMainTask(this);
	// While true, the next back press leaves the app instead of showing the toast again.
	public boolean exitPending = false;// 下一次按键确认退出标志位
	protected int refreshCount = 1;
	private boolean firstRun = true;
	private boolean intervalRequested = false;
	// Posted two seconds after services are discovered or after the matching interval reply;
	// cancelPending and leaving tab 0 remove it before it runs.
	public Runnable timeSyncRunnable = new InitMainTask(this);
	int maxSize = 100;
	private boolean dataReady = false;
	// The fields from here down track one record transfer: loadDetailData sets totalCount,
	// sentCount, remainingCount, currentIndex and offset, and saveAndUpload resets savedCount and
	// both id lists.
	private Handler uiHandler = new Handler();
	private int totalCount = 0;
	private int sentCount = 0;
	private int savedCount = 0;
	private int remainingCount = 0;
	private int currentIndex = 0;
	private int offset = 0;
	ArrayList<Integer> pendingIds = new ArrayList<Integer>();
	ArrayList<Integer> doneIds = new ArrayList<Integer>();
	private boolean uploadDone = false;

	// A pull with a live connection sends one time-sync packet and schedules refreshRunnable
	// fifteen seconds later as a fallback; a second pull before onComplete does nothing. Without a
	// connection it posts StartDeviceControllerTask after two seconds instead of syncing.
	@Override public void onRefresh(RefreshableView view) {
		if (connected) {// 已连接时
			if (!syncPending) {
				syncPending = true;
				syncTimestamp();
				LogUtils.i("下拉刷新");
				handler.postDelayed(refreshRunnable, 15000);// 在15秒后再次强制动画消失
			}
		} else {
			new Handler().postDelayed(new StartDeviceControllerTask(this), 2000);
		}

	}

	// Returning false without calling super for the back key keeps the default back handling from
	// running here, so exitApp alone decides whether the app leaves.
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			LogUtils.w("====点击返回====");
			exitApp();// 按键退出
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 按键退出app并断开蓝牙
	public void exitApp() {
		LogUtils.w("====执行返回====" + exitPending);
		if (!exitPending) {// 标志位未给定
			LogUtils.w("====isExit====" + exitPending);
			exitPending = true;
			Toast.makeText(getApplicationContext(), getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(EXIT_APP, 2000);
		} else {// 标志位已给定则断开连接，返回桌面
			LogUtils.w("====isExit====" + exitPending);
			if (connected) {
				if (app.connection != null) {
					app.connection.disconnect();
				}
				app.connection = null;
			}
			if (app.secondActivity != null) {
				app.secondActivity.finish();
				app.secondActivity = null;
			}
			if (dialogBuilder != null) {
				dialogBuilder.create().dismiss();
				dialogBuilder = null;
			}
			MobclickAgent.onKillProcess(this);
			Intent main = new Intent(Intent.ACTION_MAIN);
			main.addCategory(Intent.CATEGORY_HOME);
			main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(main);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);// 结束dalvik虚拟机 ，退出
		}
	}

	/**
	 * 设置扫描状态
	 * 
	 * @param enable
	 *            是否扫描
	 */
	private void setScanning(boolean enable, long second) {
		// The whole method does nothing without BLE support, because leScanCallback is only
		// created in initBleList when bleSupported is true.
		if (bleSupported) {
			if (enable) {
				// Removing the old stop task first keeps only one pending stop, so a new scan gets
				// its full time. second is passed to postDelayed, so it is in milliseconds: 15000
				// from onWindowFocusChanged ends the scan after fifteen seconds.
				handler.removeCallbacks(scanRunnable);
				handler.postDelayed(scanRunnable, second);
				scanning = true;
				devices.clear();
				BluetoothAdapter.getDefaultAdapter().startLeScan(leScanCallback);// 发起扫描设备
			} else {
				scanning = false;
				BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
			}

			// Asks the framework to rebuild the options menu so it can reflect the new scanning
			// state.
			invalidateOptionsMenu();
		}

	}

	private boolean isDeviceScanned(BluetoothDevice device) {

		// Linear search over devices with a case-insensitive address match, so "aa:bb" and "AA:BB"
		// count as the same device; an empty list gives false.
		boolean mac = false;
		for (int i = 0; i < devices.size(); i++) {
			String ee = devices.get(i).getDevice().getAddress();
			if (ee.equalsIgnoreCase(device.getAddress())) {
				mac = true;
				break;
			}
		}

		return mac;

	}

	// 数据读取：20字节指令，末字节为前19字节的校验
	public void sendPacket(byte number, byte[] start, byte[] counts) {
		// The 19-byte packet copies the first eight bytes of CMD and leaves the rest zero, so the
		// checksum is taken over exactly CMD[0..18]. For example, number 1, start {0, 5} and
		// counts {0, 10} give 95 96 4 1 0 5 0 10 followed by eleven zeros, and checksumUnsigned of those
		// nineteen bytes goes into CMD[19].
		byte[] packet = new byte[19];
		packet[0] = (byte) 95;
		packet[1] = (byte) 96;
		packet[2] = (byte) 4;
		packet[3] = number;
		packet[4] = start[0];
		packet[5] = start[1];
		packet[6] = counts[0];
		packet[7] = counts[1];

		// CMD holds the same first eight bytes as packet; bytes 8 to 18 stay zero and byte 19
		// holds the checksum.
		byte[] CMD = new byte[20];
		CMD[0] = (byte) 95;
		CMD[1] = (byte) 96;
		CMD[2] = (byte) 4;
		CMD[3] = number;
		CMD[4] = start[0];
		CMD[5] = start[1];
		CMD[6] = counts[0];
		CMD[7] = counts[1];
		CMD[19] = (byte) ProtocolUtils.checksumUnsigned(packet);
		// sendRaw only shows a toast when the device is not connected, so the request is dropped,
		// not queued.
		sendRaw(CMD);
	}

	// 数据分发
	@Override public void onBroadcastHandled(Context context, Intent intent, String address, String characteristicUuid) {
		// The action string alone selects the branch; any other action falls through and does
		// nothing.
		final String action = intent.getAction();
		if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
			// Once a GATT connection exists the LE scan is stopped, so scan results no longer
			// arrive while connected.
			BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);

		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {// 已经断开连接
			// A disconnect clears the flag, tells the device listener and resets the label and
			// button; the toast appears only while app.isRunning is set.
			connected = false;
			deviceListener.onToggle(connected);
			deviceNameText.setText(R.string.connect_pattern);
			actionButton.setBackgroundResource(R.drawable.ic_main_circle_normal);
			if (app.isRunning) {
				ToastUtils.show(app, R.string.disconnected, 0);
			}
			app.isFirstLaunch = false;
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {// 已服务发现
			// The whole setup below runs only while app.isRunning is false.
			if (!app.isRunning) {
				MobclickAgent.onEvent(this.context, "LinkCount");
				if (app.connection != null) {
					if (app.connection.deviceName != null && !TextUtils.isEmpty(app.connection.deviceName.trim())) {
						deviceNameText.setText(app.connection.deviceName.trim());
					}
				}

				actionButton.setBackgroundResource(R.drawable.ic_main_circle_normal);
				actionButton.clearAnimation();
				Toast.makeText(this, getString(R.string.login), Toast.LENGTH_SHORT).show();
				connected = true;
				deviceListener.onToggle(connected);
				if (app.connection != null) {

					// The service and notify UUIDs are the ones setDeviceType chose from the
					// device type code.
					app.connection.enableNotification(AppConstants.serviceUuid, AppConstants.notifyUuid, true);
					
					// An empty name keeps the trim calls below from failing on a device that
					// reported no name.
					if (app.connection.deviceName == null) {
						app.connection.deviceName = "";
					}
						// The stored MAC defaults to "1", so the first device ever seen counts as
						// a change. A new MAC records the address, the current millis and
						// DateUtils.now() after integer division by 3600 and then by 24.
						if (!PreferenceUtils.getString(this.context, "MyHisDeviceMac", "1")
								.contentEquals(app.connection.macAddress)) {
							MyApplication.getInstance().isDebuggable = false;

							PreferenceUtils.putString(this.context, "MyHisDeviceMac", app.connection.macAddress);
							PreferenceUtils.putLong(this.context, "MyMacChangeTime", DateUtils.nowMillis());
							PreferenceUtils.putInt(app, "changedevicetime",
									(int) (DateUtils.now() / 3600 / 24));
						}
						PreferenceUtils.putString(context, "BINDDEVICENAME", app.connection.deviceName.trim());
					// A device named "KL_DFU" ends the refresh state and opens the device
					// controller, then returns before the listener is registered and before any
					// time sync.
					if (app.connection.deviceName != null && app.connection.deviceName.contentEquals("KL_DFU")) {
						onComplete();
						ActivityNavigator.startDeviceController(this);
						return;
					}
					app.connection.setOnCompleteListener(this);

				}
				// Devices whose brandPrefix lacks "NH" go straight to the delayed time sync, or
				// finish at once if a refresh is already running. "NH" devices first get a request
				// built from 0x14 and 0xd5 and must answer it before the sync starts.
				if(!MyApplication.getInstance().brandPrefix.contains("NH")){
					Logger.info("debug0901", "不是NH");
					if (!MyApplication.getInstance().isRefreshing) {
						handler.postDelayed(timeSyncRunnable, 2000);
					} else {
						onComplete();
					}
				}else{
					Logger.info("debug0901", "是NH");
					MyApplication.getInstance().sendData(0x14, (byte)0xd5,(byte)0x0, (byte)0x14);
				}
				

			}
		} else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {// 已接收返回数据
			String characteristic = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			// Only notifications from the data characteristic chosen in setDeviceType are read.
			if (characteristic.contains(AppConstants.dataCharacteristic)) {
				byte[] dataBytes = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				if (dataBytes.length > 3) {

					// (byte) -43 equals the 0xd5 sent at 421 and 20 equals 0x14, so this matches
					// the reply to that request. A reply with a valid checksum sets
					// intervalRequested and starts the same delayed time sync as the non-"NH"
					// path.
					if ((dataBytes[0] == 95) && (dataBytes[1] == 96) && (dataBytes[2] == -43) && (dataBytes[3] == 0)  && (dataBytes[4] == 20)  && ProtocolUtils.verifyPacket(dataBytes)) {
						intervalRequested = true;
						Logger.info("debug0901", "收到蓝牙间隔请求");
						if (!MyApplication.getInstance().isRefreshing) {
							handler.postDelayed(timeSyncRunnable, 2000);
						} else {
							onComplete();
						}
					}
	
					// Until that reply arrives, each further packet from an "NH" device sends the
					// request again.
					if(!intervalRequested && MyApplication.getInstance().brandPrefix.contains("NH")){
						Logger.info("debug0901", "没有收到蓝牙间隔请求，继续请求");
						MyApplication.getInstance().sendData(0x14, (byte)0xd5,(byte)0x0, (byte)20);
					}

					
					if ((dataBytes[0] == 95) && (dataBytes[1] == 96) && (dataBytes[2] == 4) ) {
						ProtocolUtils.verifyPacket(dataBytes) ;
					}
					
					// A packet is dropped only if it is a type 5 packet with a valid checksum, or
					// a type 34 packet with byte 3 zero and a valid checksum. Everything else goes
					// to handler with the raw bytes as message.obj; for example 95, 96, 4, and so
					// on is forwarded.
					if (!(dataBytes[0] == 95 && dataBytes[1] == 96 && dataBytes[2] == 5 && ProtocolUtils
							.verifyPacket(dataBytes))
							&& !(dataBytes[0] == 95 && dataBytes[1] == 96 && dataBytes[2] == 34
									&& dataBytes[3] == 0 && ProtocolUtils.verifyPacket(dataBytes))) {
						Message message = Message.obtain();// 发送数据
						message.obj = dataBytes;
						handler.sendMessage(message);
					}
				} else if (dataBytes[0] == 67) {
					onComplete();
				}

			}
		}

	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// 页面滑动，初始化数据
	public void onPageSelected(final ViewGroup container, final int position) {
		// instantiateItem returns the fragment for the position, creating it if needed, and
		// finishUpdate commits the adapter's pending transaction before the show and hide pass
		// below.
		Fragment fragment = (Fragment) pagerAdapter.instantiateItem(container, position);
		pagerAdapter.setPrimaryItem(container, 0, fragment);
		pagerAdapter.finishUpdate(container);
		// The adapter keeps every tab's fragment added to the same container, so only the selected
		// one is shown; otherwise a tab visited before would stay under the later ones.
		FragmentTransaction shown = getSupportFragmentManager().beginTransaction();
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f.getId() == container.getId()) {
				if (f == fragment) shown.show(f); else shown.hide(f);
			}
		}
		shown.commitNowAllowingStateLoss();
		// Selecting tab 1 clears pendingFlag and sends SEND_SHAKE after 2 × 60 × 1000 = 120000 ms,
		// which is two minutes.
		if (position == 1) {
			if (pendingFlag) {
				pendingFlag = false;
			}
			handler.sendEmptyMessageDelayed(SEND_SHAKE, 2 * 60 * 1000 * 1);
		}
		// On tab 0 the connect button shows the normal circle when connected, or the broken circle
		// with the ck animation when not, and its ripple is bound to open the device controller.
		if (position == 0) {
			pageVisible = true;
			tipView.setVisibility(View.VISIBLE);
			if (connected) {
				actionButton.setBackgroundResource(R.drawable.ic_main_circle_normal);
			} else {
				actionButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ck));
				actionButton.setBackgroundResource(R.drawable.ic_main_circle_break);
			}
			actionRipple.setOnRippleCompleteListener(new OpenDeviceControllerListener(this));
		} else {
			// pageVisible makes the pending time sync get removed only once, on the first switch
			// away from tab 0.
			if (pageVisible) {
				pageVisible = false;
				handler.removeCallbacks(timeSyncRunnable);
			}
		}
		// The tip view stays visible only on positions 0 and 5 and is hidden everywhere else.
		if (position == 0 || position == 5) {
		} else {
			tipView.setVisibility(View.GONE);
		}
	}

	public File saveBitmapToFile(Bitmap bitmap, File file) {

		// The first compress is at quality 90, and the loop's first pass compresses at 90 again
		// before stepping down. Quality then drops by 10 while the result exceeds 500 KB in whole
		// kilobytes, so a 700 KB image tries 90, 80, 70 and so on down to 10, and 0 is never
		// tried.
		ByteArrayOutputStream bs = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bs);
		int options = 90;
		while (bs.toByteArray().length / 1024 > 500 && options > 0) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
			bs.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, bs);
			options -= 10;// 每次都减少10
		}
		// A failed write is only printed, and the same File is returned either way, so callers
		// cannot tell whether it holds the image.
		FileOutputStream fos = null;
		try {

			fos = new FileOutputStream(file);

			fos.write(bs.toByteArray());

			fos.flush();

		} catch (Exception e) {

			e.printStackTrace();

		} finally {
			ProtocolUtils.close(fos);
		}
		return file;

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public Boolean setStatusBarColor2(boolean isDark, boolean enable) {
		// Below API 21 the window is left unchanged.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// setStatusBarColor has no effect without this flag. The method returns false whatever
			// its arguments are.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.mine_mbiao));
		}
		return false;

	}

	// Returns null when external storage is not mounted; initPaths builds every app path from this
	// value.
	public String getSdCardPath() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				? Environment.getExternalStorageDirectory().toString() : null;
	}

	// Each share button is unchecked right after it fires, because a RadioGroup reports only
	// changes and a button left checked would not fire on its next tap. Only the QQ button goes
	// through the file-based shareToPlatform; the screenshot button posts the image in the app.
	@Override public void onCheckedChanged(RadioGroup group, int checkId) {
		if (checkId == R.id.share_wechat) {
			shareWechat.setChecked(false);
			shareViaOneKey(Wechat.NAME);
		}
		if (checkId == R.id.share_qq) {
			shareQq.setChecked(false);
			shareToPlatform(QQ.NAME);
		}
		if (checkId == R.id.share_moments) {
			shareMoments.setChecked(false);
			shareViaOneKey(WechatMoments.NAME);
		}
		if (checkId == R.id.share_screenshot) {
			shareScreenshot.setChecked(false);
			shareScreenshot();
		}
	}

	// These static accessors let helper classes built with this activity read and write its
	// private fields; each one just returns or assigns the field.
	public static RadioButton getTabHome(MainActivity mainActivity) {
		return mainActivity.tabHome;
	}

	public static RadioButton getTabDevice(MainActivity mainActivity) {
		return mainActivity.tabDevice;
	}

	public static RadioButton getTabTrain(MainActivity mainActivity) {
		return mainActivity.tabTrain;
	}

	public static RadioButton getTabData(MainActivity mainActivity) {
		return mainActivity.tabData;
	}

	public static BluetoothAdapter.LeScanCallback getLeScanCallback(MainActivity activity) {
		return activity.leScanCallback;
	}

	public static boolean isDeviceScanned(MainActivity activity, BluetoothDevice hardware) {
		return activity.isDeviceScanned(hardware);
	}

	public static List getDevices(MainActivity mainActivity) {
		return mainActivity.devices;
	}

	public static TextView getStatusText(MainActivity mainActivity) {
		return mainActivity.statusText;
	}

	public static void setTarget(MainActivity mainActivity, String target2) {
		mainActivity.target = target2;
	}

	public static String getTarget(MainActivity mainActivity) {
		return mainActivity.target;
	}

	public static void setPendingFlag(MainActivity mainActivity, boolean b) {
		mainActivity.pendingFlag = b;
	}

	public static void setPendingState(MainActivity mainActivity, int code) {// 切换模式和选中模式的标志位
		mainActivity.pendingState = code;
	}

	private void showLayout(final int id,boolean flag) {
		// The container holds one overlay at a time: old views are removed before the new layout
		// is added and shown.
		container.removeAllViews();
		View view=LayoutInflater.from(this).inflate(id, null);

		// With flag set, three link images are swapped: the reverse set for Indonesia, the plain
		// set outside China, and the layout's own images inside China.
		if(flag==true){
			View linkb=view.findViewById(R.id.link_b);
			View linkc=view.findViewById(R.id.link_c);
			View linke=view.findViewById(R.id.link_e);
			if(MyApplication.getInstance().isIndonesia){
				((ImageView)linkb).setImageResource(R.drawable.ic_way_link_link_reverse);
				((ImageView)linkc).setImageResource(R.drawable.ic_way_link_digital_reverse);
				((ImageView)linke).setImageResource(R.drawable.ic_way_link_device_reverse);
			}else if(!MyApplication.getInstance().isChinaCountry){
				((ImageView)linkb).setImageResource(R.drawable.ic_way_link_link);
				((ImageView)linkc).setImageResource(R.drawable.ic_way_link_digital);
				((ImageView)linke).setImageResource(R.drawable.ic_way_link_device);
			}
		}
			
		container.addView(view);
		container.setVisibility(View.VISIBLE);
	}

	private void shareToPlatform(final String platform) {
		final OnekeyShare kl = new OnekeyShare();
		kl.disableSSOWhenAuthorize();
		// The share group and bottom bar are hidden and the share background set before capturing,
		// so the image shows the share layer with that background.
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.cg));
		shareGroup.setVisibility(View.GONE);
		bottomBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.cb));
		bottomBar.setVisibility(View.GONE);
		shareLayer.setBackgroundResource(R.drawable.share_bg);
		// Any old image is deleted first, so the exists check below is true only if this capture
		// was written.
		File f = new File(AppConstants.shareImagePath);
		if (f.exists()) {
			f.delete();
		}
		f.getParentFile().mkdirs();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			ProtocolUtils.captureView(shareLayer).compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			ProtocolUtils.close(fos);
		}
		// The share dialog opens only with a written image; otherwise a screenshot-failed toast is
		// shown. The background is cleared in both cases.
		if (f.exists()) {
			kl.setImagePath(AppConstants.shareImagePath);
			kl.setDialogMode();
			kl.setPlatform(platform);
			kl.show(getApplicationContext());
			ShareHelper.clearCache();
		} else {
			ToastUtils.show(this, R.string.screenshot_failed, Toast.LENGTH_SHORT);
		}
		shareLayer.setBackground(null);
	}

	private void shareViaOneKey(final String platform) {

		final OnekeyShare kl = new OnekeyShare();
		kl.disableSSOWhenAuthorize();
		kl.setTitle(getString(R.string.share_title));
		// Same hide-and-background steps as shareToPlatform, but ShareHelper captures shareLayer
		// and shares it, and the background is cleared as soon as that call returns.
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.cg));
		shareGroup.setVisibility(View.GONE);
		bottomBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.cb));
		bottomBar.setVisibility(View.GONE);
		shareLayer.setBackgroundResource(R.drawable.share_bg);
		ShareHelper.shareWithView(context, platform, kl, shareLayer);
		shareLayer.setBackground(null);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// Request code 100 comes from postShareImage: the cached share file is deleted and the
		// share cache cleared once the post screen returns.
		case 100:
			if (shareFile != null) {
				shareFile.delete();
			}
			ShareHelper.clearCache();
			break;
		case SEND_SHAKE:
			connected = false;
			deviceListener.onToggle(connected);
			deviceNameText.setText(R.string.connect_pattern);
			actionButton.setBackgroundResource(R.drawable.ic_main_circle_normal);
			break;
		// Code 104 starts a refresh only when a device is connected and a fragment has bound the
		// refresh view, and only then clears app.refreshPending.
		case 104:
			Logger.info("debug0901", "刷新");
			if (connected && refreshView != null) {
				refreshView.startRefresh();
				app.refreshPending = false;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void openShareActivity() {
		startActivity(new Intent(this, ShareMainActivity.class));
		// The shake listener is stopped while the share screen is open; onResume starts it again.
		stopShake();
	}

	private void stopShake() {
		if (shakeListener != null) {
			shakeListener.stop();
		}
	}

	public static void showPopup(MainActivity activity) {
		activity.showPopupWindow();
	}

	public static void sendTimeSync(MainActivity activity) {
		activity.syncTimestamp();
	}

	public static PushAgent getPushAgent(MainActivity activity) {
		return activity.pushAgent;
	}

	public static MyApplication getApp(MainActivity activity) {
		return activity.app;
	}

	public static Context getActivityContext(MainActivity activity) {
		return activity.context;
	}

	public static Vibrator getVibrator(MainActivity activity) {
		return activity.vibrator;
	}

	private void showPopupWindow() {
		// The refresh animation is paused under the full-screen loading popup; onComplete
		// dismisses the popup.
		refreshView.pauseRefresh();
		View view = View.inflate(getApplicationContext(), R.layout.popup_window_loading, null);
		view.findViewById(R.id.button).setVisibility(View.GONE);
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.cf));
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new NoOpTouchListener4(this));
		// A background drawable is set, which PopupWindow needs on older platform levels to handle
		// outside touches and the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(this.deviceNameText, Gravity.CENTER, 0, 0);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Without BLE support a refresh can never finish through a device, so the animation is
		// ended here.
		if (refreshView != null) {
			if (!bleSupported) {
				refreshView.finishRefresh();
			}
		}
		// This runs on every focus change, gained or lost, while autoScan is true: each time a
		// fifteen-second scan starts and ResetScanFlagTask is posted a second after it ends.
		if (autoScan) {
			setScanning(autoScan, 15000);
			handler.postDelayed(new ResetScanFlagTask(this), 16000);
		}
	}

	@Override protected void onPause() {
		super.onPause();
		stopShake();
		MobclickAgent.onPause(this);
	}

	@Override protected void onStop() {
		super.onStop();
		stopShake();
	}

	@Override public void onLowMemory() {
		ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if (dialogBuilder != null) {
			dialogBuilder.create().dismiss();
			dialogBuilder = null;
		}
		stopShake();
		// The player is released and nulled so the media resources are freed once the activity is
		// gone.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	private void openPendingPages() {

		// Each stored request opens its screen once: the flag or URL is cleared right after the
		// activity starts, so the next call does nothing.
		if (PreferenceUtils.getBoolean(context, "mStartInbform", false)) {
			startActivity(new Intent(context, InformActivity.class));
			PreferenceUtils.putBoolean(context, "mStartInbform", false);
		}

		if (!PreferenceUtils.getString(context, "mPushUrl", "").isEmpty()) {
			Intent intent = new Intent(context, DataWebActivity.class);
			intent.putExtra("url", PreferenceUtils.getString(context, "mPushUrl", ""));
			intent.putExtra("title", "Example");
			intent.putExtra("sign", "buy");
			startActivity(intent);
			PreferenceUtils.putString(context, "mPushUrl", "");
		}

	}

	@Override protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// The listener is registered again on each resume, so connection broadcasts reach this
		// activity again after another screen had them.
		if (app.connection != null) {
			app.connection.setBroadcastListener(this);
		}
		if (shakeListener != null) {
			shakeListener.start();
		}
		
		// The label and connect button are redrawn from the static connected flag each time the
		// screen returns.
		if (!connected) {
			deviceNameText.setText(getString(R.string.no_device));
			actionButton.setBackgroundResource(R.drawable.ic_main_circle_break);
			actionButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ck));
		} else {
			if (app.connection != null) {
				deviceNameText.setText(app.connection.deviceName.trim());
			}
			actionButton.setBackgroundResource(R.drawable.ic_main_circle_normal);
			actionButton.clearAnimation();
		}

		// When isRunning or isPaused is set the connection is dropped before the flag is cleared;
		// since isRunning is still true during the first call, the disconnected toast shows.
		if (app.isRunning) {
			resetConnection();
			app.isRunning = false;
		}

		if (app.isPaused) {
			resetConnection();
			app.isPaused = false;
		}
		new HttpApiImpl();

		// Locally saved records that failed to upload are sent again when the network is up. Train
		// rows come first, and if any exist the method returns, so action rows wait for a later
		// resume. Each row is sent and its batch list deleted in the same pass.
		if (NetworkHelper.isNetworkAvailable(this)) {//网络状况
			String[]way={"action","train"};
			if (DataBaseUtils.isExistsType(FailUpDateActionAndTrainTable.class,"train")) {
				List<FailUpDateActionAndTrainTable> tablelist = DataBaseUtils.selectOfWhere(FailUpDateActionAndTrainTable.class, "Type=?",new String[]{way[1]});
				for(int i=0;i<tablelist.size();i++){
					ZalriroApi.doneClass(tablelist.get(i).getClassID(),tablelist.get(i).getAmount(), tablelist.get(i).getTimes(), tablelist.get(i).getTrainDate(), tablelist.get(i).getMaxSpeed(), tablelist.get(i).getBatTableList());
					DataBaseUtils.deleteList(FailUpDateActionAndTrainTable.class, tablelist.get(i).getBatTableList());
				}
				return;
			}
			//如果没有班级课程，再检测有没有单项训练
			if (DataBaseUtils.isExistsType(FailUpDateActionAndTrainTable.class,"action")) {
				List<FailUpDateActionAndTrainTable> tablelist = DataBaseUtils.selectOfWhere(FailUpDateActionAndTrainTable.class, "Type=?",new String[]{way[0]});
				for(int i=0;i<tablelist.size();i++){
					ZalriroApi.doneSingleTrain(tablelist.get(i).getTypeID(),tablelist.get(i).getTarget(),tablelist.get(i).getAmount(), tablelist.get(i).getTimes(),tablelist.get(i).getTrainDate(), tablelist.get(i).getMaxSpeed(), tablelist.get(i).getBatTableList());
					DataBaseUtils.deleteList(FailUpDateActionAndTrainTable.class, tablelist.get(i).getBatTableList());
				}
			}
		}

	}

	public static LinearLayout getContainer(MainActivity mainActivity) {
		return mainActivity.container;
	}

	// Drops the connection, clears the flag, calls onConnected on the device listener and resets
	// the label and button, in that order.
	private void resetConnection() {
		if (app.connection != null) {
			app.connection.disconnect();
		}
		app.connection = null;
		connected = false;
		if (deviceListener != null) {
			deviceListener.onConnected();
		}
		if (deviceNameText != null) {
			deviceNameText.setText(ResourceUtils.getString(context, R.string.no_device));
		}
		actionButton.setBackgroundResource(R.drawable.ic_main_circle_normal);
		if (app.isRunning) {
			ToastUtils.show(app, R.string.disconnected, 0);
		}
	}

	@Override public void onCompletion(MediaPlayer player) {
		// STOP_LOOP goes to handler only when looping is false; otherwise playback completion is
		// ignored.
		if (!looping) {
			handler.sendEmptyMessage(STOP_LOOP);
		}
	}

	private void showIntroMain() {
		// versionCode 0 means the package lookup failed, and then no intro is shown.
		int versionCode = getVersionCode();
		if (versionCode != 0) {
			int saveVersionCode = PreferenceUtils.getInt(this, "save_version");
			boolean isIntroduce = PreferenceUtils.isIntroduced(this, "introduce_main");
			// The intro shows only for a newer version that has not yet shown it. save_version is
			// written only once both intros are flagged: with versionCode 12 and save_version 10,
			// showing the main intro leaves 10 until the train intro has also been flagged, then
			// 12 is stored.
			if (versionCode > saveVersionCode && !isIntroduce) {
				showLayout(R.layout.introduce_main,true);
				PreferenceUtils.putBoolean(this, "introduce_main", true);
				if (PreferenceUtils.isIntroduced(this, "introduce_train")) {
					PreferenceUtils.putInt(this, "save_version", versionCode);
				}
			}
		}
	}

	private void showIntroTrain() {
		// Mirror of showIntroMain for the train overlay, shown without the link-image swap.
		int versionCode = getVersionCode();
		if (versionCode != 0) {
			int saveVersionCode = PreferenceUtils.getInt(this, "save_version");
			boolean isIntroduce = PreferenceUtils.isIntroduced(this, "introduce_train");
			if (versionCode > saveVersionCode && !isIntroduce) {
		showLayout(R.layout.introduce_train,false);
				PreferenceUtils.putBoolean(this, "introduce_train", true);
				if (PreferenceUtils.isIntroduced(this, "introduce_main")) {
					PreferenceUtils.putInt(this, "save_version", versionCode);
				}
			}
		}
	}

	public static void openShare(MainActivity mainActivity) {
		mainActivity.openShareActivity();
	}

	public static void handlePendingPages(MainActivity activity) {
		activity.openPendingPages();
	}

	public static void showTrainIntro(MainActivity activity) {
		activity.showIntroTrain();
	}

	private void postShareImage(Bitmap bitmap) {
		// The bitmap is compressed under 500 KB into a fixed cache file, added as a selected
		// image, and the post screen opens with request code 100, so onActivityResult deletes the
		// file afterward.
		shareFile = new File(AppConstants.userPath + "MyShareImgcache" + ".jpg");
		shareFile = saveBitmapToFile(bitmap, shareFile);
		ImageItem image = new ImageItem();
		image.sourcePath = shareFile.getAbsolutePath();
		image.isSelected = true;
		app.selectedImages.add(image);
		Intent intent = new Intent(this, PostActivity0608.class);
		intent.putExtra("can_add_image_size", 8);
		intent.putExtra("title", "");
		startActivityForResult(intent, 100);
	}

	private void shareScreenshot() {
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.cg));
		shareGroup.setVisibility(View.GONE);
		bottomBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.cb));
		bottomBar.setVisibility(View.GONE);
		shareLayer.setBackgroundResource(R.drawable.share_bg);
		// The background is set only for the capture and cleared before the post screen opens.
		Bitmap share = ProtocolUtils.captureView(shareLayer);
		shareLayer.setBackground(null);
		postShareImage(share);
	}

	public static DetailDataBean getDetailData(MainActivity mainActivity) {
		return mainActivity.detailData;
	}

	// 向设备发送当前时间戳进行校准
	private void syncTimestamp() {
		// The value is DateUtils.now() minus the parsed epoch date; its four encoded bytes follow
		// the 8 and 2 arguments passed to sendData.
		long time = DateUtils.now() - DateUtils.parseDate("1970-01-01 00:00:00");
		LogUtils.i( "发送时间戳校准" + "========" + time);
		byte[] timeBytes = ProtocolUtils.encodeTimestamp(time);
		app.sendData(8, (byte) 2, timeBytes[0], timeBytes[1],
				timeBytes[2], timeBytes[3]);
	}

	private void initPush() {
		pushAgent = PushAgent.getInstance(this);
		// The alias and tags are registered only when currentMemberId is not empty.
		if (!MyApplication.currentMemberId.isEmpty()) {
			// Exceptions from alias registration or from starting TagAddTask are printed and
			// otherwise ignored.
			try {
				pushAgent.addAlias(MyApplication.currentMemberId, "KU");
				new TagAddTask(this).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void requestUserConfig() {
		// The server reply is handled by UserConfigCallback2.
		HttpHelper.postJson("http://appserv.example/UserConfigController/getUserConfig", new UserConfigCallback2(this));// 连接接口
	}

	public static int getSentCount(MainActivity mainActivity) {
		return mainActivity.sentCount;
	}

	private void initSoundAndPlayer() {
		// fourteen raw sound resources are listed in a fixed order, and one MediaPlayer reports
		// completion back to onCompletion.
		typeIds = new ArrayList<Integer>();
		typeIds.add(R.raw.air3);
		typeIds.add(R.raw.bt4);
		typeIds.add(R.raw.can8);
		typeIds.add(R.raw.cra5);
		typeIds.add(R.raw.dmt2);
		typeIds.add(R.raw.dt5);
		typeIds.add(R.raw.mag0);
		typeIds.add(R.raw.pra7);
		typeIds.add(R.raw.qng1);
		typeIds.add(R.raw.tra3);
		typeIds.add(R.raw.vsb9);
		typeIds.add(R.raw.wba6);
		typeIds.add(R.raw.wbm7);
		typeIds.add(R.raw.wra4);
		player = new MediaPlayer();
		player.setOnCompletionListener(this);// 监听器的注册
	}

	public static BluetoothDeviceAdapter getDataHelper(MainActivity mainActivity) {
		return mainActivity.dataHelper;
	}

	public static int getTotalCount(MainActivity mainActivity) {
		return mainActivity.totalCount;
	}

	public static DeviceEventListener getDeviceListener(MainActivity mainActivity) {
		return mainActivity.deviceListener;
	}

	public static boolean isPendingSync(MainActivity mainActivity) {
		return mainActivity.pendingSync;
	}

	public static RefreshableView getRefreshView(MainActivity mainActivity) {
		return mainActivity.refreshView;
	}

	public static void setSyncPending(MainActivity mainActivity, boolean b) {
		mainActivity.syncPending = b;
	}

	public static void setPendingSync(MainActivity mainActivity, boolean b) {
		mainActivity.pendingSync = b;
	}

	private void initPaths() {
		
		// Every path hangs off the storage root plus "zalriro" and the user id; loadDetailData and
		// saveAndUpload name their record files dataPath plus date plus ".zalriro".
		AppConstants.sdCardRoot = getSdCardPath() + "/";
		AppConstants.userPath = AppConstants.sdCardRoot + "zalriro" + "/" + ProtocolUtils.userId + "/";
		AppConstants.myImagePath = AppConstants.userPath + "MyImg" + ".jpg";
		AppConstants.shareImagePath = AppConstants.userPath + "MyShareImg" + ".jpg";
		AppConstants.updatePath = AppConstants.userPath + "update" + "/";
		AppConstants.dataPath = AppConstants.userPath + "data" + "/";
		AppConstants.mainDataPath = AppConstants.userPath + "maindata" + "/";
		AppConstants.mainDataListPath = AppConstants.userPath + "maindatalist" + "/";
		AppConstants.weekDatasListPath = AppConstants.userPath + "/weekdataslist" + "/";
		AppConstants.weekDataListPath = AppConstants.userPath + "weekdatalist" ;
		AppConstants.newsDataListPath = AppConstants.userPath + "newsdatalist"  + "/";
		AppConstants.trailListPath = AppConstants.userPath + "traillist" + "/";
		AppConstants.model3dPath = AppConstants.userPath + "3d" + "/";

	}

	private void initBleList() {
		// Without BLE support neither the type codes, the comparator nor the scan callback is
		// created, which is why setScanning checks the same flag.
		if (bleSupported) {
			typeCodes.add("A1");
			typeCodes.add("A2");
			typeCodes.add("A3");
			typeCodes.add("A4");
			typeCodes.add("A5");
			typeCodes.add("A6");
			typeCodes.add("A7");
			typeCodes.add("A8");
			typeCodes.add("A9");
			typeCodes.add("AA");
			typeCodes.add("AB");

			typeCodes.add("M1");
			typeCodes.add("M2");
			typeCodes.add("M4");
			typeCodes.add("M5");
			typeCodes.add("M6");
			typeCodes.add("M7");
			typeCodes.add("M8");
			typeCodes.add("M9");
			typeCodes.add("MA");
			typeCodes.add("MB");

			typeCodes.add("N1");
			typeCodes.add("N2");
			typeCodes.add("N4");
			typeCodes.add("N5");
			typeCodes.add("N6");
			typeCodes.add("N7");
			typeCodes.add("N8");
			typeCodes.add("N9");
			typeCodes.add("NA");
			typeCodes.add("NB");

			typeCodes.add("T0");
			typeCodes.add("T1");
			typeCodes.add("TS");
			typeCodes.add("S0");
			typeCodes.add("BB");
			typeCodes.add("B0");
			typeCodes.add("R0");
			typeCodes.add("t0");

			deviceHelper = new DescendingScoreComparator(this);
			leScanCallback = new BleScanCallback(this);
		}
	}

	private void checkBluetooth() {
		if (bleSupported) {
			String noManager = ResourceUtils.getString(getApplicationContext(), R.string.no_bluebooth_manager) ;
			// A missing LE feature only shows a toast; the method goes on to fetch the adapter.
			if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.ble_no_supported),
						Toast.LENGTH_SHORT).show();
			}
			final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(
					BLUETOOTH_SERVICE);
			BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
			if (mBluetoothAdapter == null) {
				Toast.makeText(this, noManager, Toast.LENGTH_SHORT).show();
			} else {
				// With an adapter present, Bluetooth is switched on directly without asking the
				// user.
				BluetoothAdapter.getDefaultAdapter().enable();
			}
		}
	}

	/**
	 * 界面初始化，用于onCreate()时的处理.
	 */
	protected void init() {
		setContentView(R.layout.activity_main);
		context = this;
		MobclickAgent.updateOnlineConfig(this);
		// BLE is treated as supported above API 17; this must be set before checkBluetooth and
		// initBleList run.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			bleSupported = true;
		}
		app = MyApplication.getInstance();
		app.setTopActivity(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		initPaths();
		// handler must exist before checkBluetooth and onPageSelected, which post to it.
		handler = new MainMessageHandler(this);

		checkBluetooth();

		initBleList();

		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);

		tipView = findViewById(R.id.tip_action);
		deviceNameText = (TextView) findViewById(R.id.tv_no_device);
		tabGroup = (RadioGroup) findViewById(R.id.rg_fm);
		// The train tab is checked before the listener is set, so this first selection does not
		// trigger groupCheckListener.
		tabGroup.check(R.id.rb_train);
		tabGroup.setOnCheckedChangeListener(groupCheckListener);
		tabHome = (RadioButton) findViewById(R.id.rb_home);
		tabData = (RadioButton) findViewById(R.id.rb_data);
		tabTrain = (RadioButton) findViewById(R.id.rb_train);
		tabDevice = (RadioButton) findViewById(R.id.rb_device);
		tabTrain.setSelected(true);
		if(!MyApplication.getInstance().isChinaCountry){
			tabDevice.setVisibility(View.GONE);
		}
		tabMine = (RadioButton) findViewById(R.id.rb_mine);

		shareGroup = (RadioGroup) findViewById(R.id.group_share);
		shareGroup.setOnCheckedChangeListener(this);
		shareWechat = (RadioButton) findViewById(R.id.share_wechat);
		shareQq = (RadioButton) findViewById(R.id.share_qq);
		shareMoments = (RadioButton) findViewById(R.id.share_moments);
		shareScreenshot = (RadioButton) findViewById(R.id.share_screenshot);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

		container = (LinearLayout) findViewById(R.id.ll_container);

		vibrator = (Vibrator) this.getApplication().getSystemService(VIBRATOR_SERVICE);
		// The shake listener exists only when the app enables shaking; every later use checks it
		// for null.
		if (app.isShakeEnabled()) {
			shakeListener = new ShakeListener(context);
			shakeListener.setOnShakeListener(new MainShakeListener(this));
		}

		ripple = (RippleView) findViewById(R.id.rpv_train);
		ripple.setOnRippleCompleteListener(new RippleClickListener(this));

		actionButton = (Button) findViewById(R.id.btn_connect_device);
		actionRipple = (RippleView) findViewById(R.id.rpv_connect_device);
		actionButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ck));

		shareLayer = (FrameLayout) findViewById(R.id.share_draw);

		// Called only after tipView, actionButton and actionRipple are found, since tab 0 setup
		// touches them; shareLayer serves as the container.
		onPageSelected(shareLayer, pageIndex);
		initSoundAndPlayer();

		// A failure while initializing the share SDK is caught and ignored.
		try {
			ShareSDK.initSDK(this);
		} catch (Exception e) {
		}
		requestUserConfig();

		initPush();

		new Handler().postDelayed(new UiRefreshTask(this), 1000);

		// The intro screen opens when the preference keyed by the current member id is true.
		if (PreferenceUtils.getBoolean(this, MyApplication.currentMemberId, false)) {
			ActivityNavigator.showIntro(this);
		}

		container.setOnClickListener(new HideViewClickListener(this));
		
		showIntroMain();
	}

	private void uploadSportDetail(String json) {
		HttpUtils http2 = new HttpUtils();
		http2.configCookieStore(ProtocolUtils.cookieStore);
		RequestParams params2 = new RequestParams();
		// One record's JSON is wrapped in square brackets, so the server gets an array of one.
		params2.addBodyParameter("data", "[" + json + "]");
		http2.send(HttpMethod.POST,
				"https://appserv.example/SportController/addSportDetailTotal", params2, new InfoResponseCallback(this));

	}

	public String bytesToString(byte[] data) {
		String str = "";
		for (byte b : data) {
			str += (char) b;
		}
		return str;
	}

	public void handleResponse(byte[] dataBytes) {

		// Reads bytes 4 to 6, so dataBytes needs at least seven entries.
		ProtocolUtils.bytesToInt(dataBytes[5], dataBytes[6]);
		switch (ByteEncoder.decodeCode(dataBytes[4])) {
		case 0x00:
			getString(R.string.feedback_saved_to_queue);
			break;
		case 0x01:
			getString(R.string.feedback_sent);
			break;
		case 0x02:
			getString(R.string.feedback_rejected);
			break;
		case 0x03:
			getString(R.string.feedback_receiving);
			break;
		default:
			break;
		}
	}

	public void sendRaw(byte[] data) {
		// Writes go out only with both a live connection object and the connected flag; otherwise
		// a short toast is shown.
		if (app.connection != null && connected) {
			app.connection.write(AppConstants.writeServiceUuid,
					AppConstants.writeUuid, data);
		} else {
			Toast.makeText(this, getString(R.string.device_is_not_connected), Toast.LENGTH_SHORT).show();
		}
	}

	public int getVersionCode() {
		int versionCode = 0;
		try {
			// Returns 0 if the package lookup throws; both intro methods skip on 0.
			versionCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * @param mTypeCode
	 *            设置依赖设备的typeCode
	 */
	public void setDeviceType(String mTypeCode) {
		// The prefix is stored even when null. Codes starting with "A" or "N" select one UUID set
		// and codes containing "KU" or "M" select another; any other code, such as "T0", leaves
		// the previous UUIDs in place. "N5" takes the first set and "M2" the second.
		MyApplication.getInstance().brandPrefix = mTypeCode;
		if (mTypeCode != null) {
			if (mTypeCode.startsWith("A") || mTypeCode.startsWith("N")) {
				AppConstants.serviceUuid = ("1000");
				AppConstants.notifyUuid = ("3000");
				AppConstants.dataCharacteristic = ("0003");
				AppConstants.writeServiceUuid = ("1000");
				AppConstants.writeUuid = ("2000");
			} else {
				if (mTypeCode.contains("KU")|| mTypeCode.contains("M")) {
					AppConstants.serviceUuid = ("ffe0");
					AppConstants.notifyUuid = ("ffe4");
					AppConstants.writeServiceUuid = ("ffe5");
					AppConstants.writeUuid = ("ffe9");
					AppConstants.dataCharacteristic = ("ffe4");

				}
			}
		}
	}

	public void bindOemType(String oemType, BluetoothDevice device) {
		HttpUtils http = new HttpUtils();
		http.configCookieStore(ProtocolUtils.cookieStore);
		RequestParams params = new RequestParams();
		params.addBodyParameter("oemType", oemType);
		params.addBodyParameter("phoneType", "Android");
		// The MAC is sent without colons and the device name trimmed.
		params.addBodyParameter("mac", formatMac(device.getAddress()));
		params.addBodyParameter("deviceName", device.getName().trim());
		LogUtils.i(device.getName().trim());
		http.send(HttpMethod.POST,
				"https://appserv.example/HardwareController/bindUserOemType", params, new ResponseLogCallback(this));
	}

	// 去掉MAC地址中的冒号
	public String formatMac(String address) {
		// "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", and null gives an empty string.
		return address != null ? address.replaceAll(":", "") : "";
	}

	public void setTrendsTabListener(TrendsTabListener listener) {
		this.listener = listener;
	}

	public void setDeviceListener(DeviceEventListener deviceListener) {
		this.deviceListener = deviceListener;
	}

	public void setDataCallback(DataCallback callback) {
		this.callback = callback;
	}

	public void linknRefresh(View rootView) {
		// Fragments pass in their root view here; onComplete and showPopupWindow use refreshView
		// without a null check, so they need this binding first.
		if (rootView != null) {
			refreshView = (RefreshableView) rootView.findViewById(R.id.rv_refresh);
			refreshView.setRefreshListener(this);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The share strings are read before init, and the status bar is colored before
		// setContentView runs inside init.
		SHARE_TITLE = getString(R.string.app_name);
		SHARE_TEXT = getString(R.string.share_text);
		SHARE_URL = getString(R.string.share_url);
		setStatusBarColor2(true, false);
		init();
	}

	public void loadDetailData(List<DetailFlagBean> flag,
			final int remainingCount) {
		this.flagList = flag;
		sentCount = 0;

		if (pendingIds != null) {
			pendingIds.clear();
		}
		if (doneIds != null) {
			doneIds.clear();
		}
		// flag must not be empty, since the last entry is read at once. Only that last entry is
		// requested, and its position plus one is the packet number: three entries give index 2
		// and number 3.
		listSize = flag.size();
		currentIndex = listSize - 1;
		this.remainingCount = flag.get(currentIndex).total;
		totalCount = flag.get(currentIndex).total;
		// A record with total 0 needs no transfer and is reported as done at position 0.
		if (this.remainingCount == 0) {
			deviceListener.onPosition(currentIndex, 0);
		} else {
			if (currentIndex <= flag.size() - 1) {
				// The parameter shadows the field: it is how many items were already received.
				// With total 100 and 40 received, the saved JSON for that date is reloaded, or a
				// new empty bean is used if nothing loads, and sentCount and offset become 40. The
				// field then holds 60, and the device is asked for 60 items from 40.
				if (remainingCount != 0 && remainingCount < this.remainingCount) {// 从中间起读取，选定起始点

					String json = ProtocolUtils.readString(AppConstants.dataPath
							+ flag.get(currentIndex).date + ".zalriro");

					detailData = new Gson().fromJson(json, DetailDataBean.class);
					if (detailData == null) {
						detailData = new DetailDataBean();
						detailData.Data = new ArrayList<>();
					}
					this.sentCount = remainingCount;
					this.remainingCount = flag.get(currentIndex).total
							- remainingCount;
					this.offset = remainingCount;
					sendPacket((byte) (currentIndex + 1),
							ByteEncoder.encodeValue(remainingCount),
							ByteEncoder.encodeValue(flag.get(currentIndex).total
									- remainingCount));
				} else {
					// With nothing received the whole record is requested from 0. An existing
					// detailData is kept, and a new one is made only when it is null.
					if (remainingCount == 0) {
						if (detailData == null) {
							detailData = new DetailDataBean();
							detailData.Data = new ArrayList<>();
						}
						sendPacket((byte) (currentIndex + 1),
								ByteEncoder.encodeValue(remainingCount),
								ByteEncoder.encodeValue(this.remainingCount));
					} else if (remainingCount > this.remainingCount) {
						this.offset = 0;
						if (detailData == null) {
							detailData = new DetailDataBean();
							detailData.Data = new ArrayList<>();

						}
						sendPacket((byte) (currentIndex + 1),
								ByteEncoder.encodeValue(0),
								ByteEncoder.encodeValue(this.remainingCount));
					} else {
						// A received count equal to the total means the record is complete, so
						// only the position is reported.
						deviceListener.onPosition(currentIndex, remainingCount);
					}
				}
			} else {
				deviceListener.onPosition(currentIndex, remainingCount);
			}

		}
	}

	public void saveAndUpload() {

		// The file is named after detailData.Date. The count is reported before detailData is
		// replaced, so the listener sees the number just saved; the new empty bean lets the next
		// record start clean.
		String json = new Gson().toJson(detailData);
		if (json != null) {
			ProtocolUtils
					.writeString(json, AppConstants.dataPath + detailData.Date + ".zalriro");
			// sport/addSportDetailTotal
			uploadSportDetail(json);
			LogUtils.w("======保存并上传到服务器========" + AppConstants.dataPath
					+ detailData.Date + ".zalriro");
			deviceListener.onPosition(currentIndex, detailData.Data.size());
			savedCount = 0;
			pendingIds.clear();
			doneIds.clear();

			detailData = new DetailDataBean();
			detailData.Data = new ArrayList<>();

		} else {
			LogUtils.w("=====json空未存储====");
			deviceListener.onPosition(currentIndex, detailData.Data.size());
		}

	}

	public void cancelPending() {
		// Removes a pending time sync so it cannot fire after the caller has moved on.
		handler.removeCallbacks(timeSyncRunnable);
	}

	public void vibrate() {
		// The pattern waits 500 ms, vibrates 200 ms, waits 500 ms and vibrates 200 ms, about 1.4
		// seconds in all, and then stops.
		vibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1); // 第一个｛｝里面是节奏数组，
																	// 第二个参数是重复次数，-1为不重复，0一直震动
	}

	public static DescendingScoreComparator getDeviceHelper(MainActivity mainActivity) {
		return mainActivity.deviceHelper;
	}

	@Override public void onComplete() {
		// Ends one sync round: the pull guard and refresh count reset, the animation stops and any
		// loading popup closes. The connection calls it on completion, and several broadcast
		// branches call it directly.
		syncPending = false;
		refreshCount = 1;
		refreshView.finishRefresh();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

}
