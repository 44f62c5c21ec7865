/*
 * Drives a firmware update of a connected Bluetooth LE device from one screen: it asks a server
 * for the latest version, downloads the image, and then either streams it block by block over a
 * GATT characteristic or hands a file to the DFU library's DfuService. The screen is tracked by an
 * int state (0 ready, 1 updating, 2 download failed, 3 done, 4 searching for the device);
 * showState renders it, and onClick and onKeyDown branch on it. Broadcasts from the BLE connection
 * and from the DFU service, handler messages and the helper tasks in the unnamed package all feed
 * back into this activity. The helpers reach its private fields and methods through the static
 * accessors at the end. A delayed UPDATE_PROGRESS message is re-armed on each nonzero progress
 * step, so it is delivered only when no newer progress arrives within its delay.
 */
package com.zalriro.flypowersmart.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.CircleProgressBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.nrftoolbox.dfu.DfuService;

import unnamed.BleBroadcastListener;
import unnamed.AppConstants;
import unnamed.ByteEncoder;
import unnamed.BroadcastListener;
import unnamed.NumberUtils;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import unnamed.TipDialog;
import unnamed.TipDialogBuilder;
import unnamed.DeviceUpdateStartTask;
import unnamed.DeviceFirmwareInstallTask;
import unnamed.DeviceBluetoothResetTask;
import unnamed.DeviceUpdateResetTask;
import unnamed.DeviceLeScanCallback;
import unnamed.DfuBroadcastReceiver;
import unnamed.PeriodicUpdateCheckTask;
import unnamed.DeviceUpdateHandler;
import unnamed.VersionCheckCallback2;
import unnamed.FirmwareDownloadCallback;
import unnamed.UpdateButtonClickListener;
import unnamed.CancelNotificationTask;

public class DeviceUpdateActivity extends Activity implements
		View.OnClickListener, BleBroadcastListener, BroadcastListener {

	/**
	 * Fixed image path handed to DfuService as the file path; it is a different location from the
	 * downloaded file, which goes to AppConstants.updatePath + filePath.
	 */
	public static String firmwarePath = AppConstants.userPath
			+ "update/lc_ycool_app_sw_01.hex";
	private Context context;
	private MyApplication app;
	private TextView actionButton;
	private TextView titleText;
	private TextView hintText;
	private TextView percentText;
	private TipDialog tipDialog;
	private CircleProgressBar progressBar;
	private ImageView statusImage;
	private Handler handler;
	/**
	 * Screen state read by showState, onClick and onKeyDown: 0 ready, 1 updating, 2 download
	 * failed, 3 finished, 4 searching for the device.
	 */
	private int state = 0;
	private boolean updating = false;
	private boolean finished = false;
	/**
	 * Not changed inside this class; helpers read and write it through getDfuRetryCount and
	 * setDfuRetryCount.
	 */
	private int dfuRetryCount = 0;
	/**
	 * The what code of the stall watchdog message; data packets from the device are sent with the
	 * default what of 0, so the handler can tell them apart.
	 */
	private final static int UPDATE_PROGRESS = 1111;
	private String deviceName;
	private String deviceAddress;
	private Uri fileUri = null;
	private String filePath;
	private String downloadPath;
	private String initFilePath = null;
	private Uri initFileUri = null;
	/**
	 * Default is numeric, so the 0x41 header branch in startFirmwareUpdateHeader depends only on
	 * brandPrefix unless setDeviceModel replaces this value.
	 */
	private String deviceModel = "120";
	private boolean readyToUpdate = false;
	private boolean newVersionAvailable = false;
	private boolean writing = false;
	private byte[] firmwareData;
	/**
	 * Step of the block transfer in sendFirmwareBlocks: 0 waiting for the first reply, 1 sending
	 * data blocks, 2 sending the closing packet.
	 */
	public int transferStep = 0;
	/**
	 * Index of the next data block to encode; it starts at 1 and is reset to 1 after the last
	 * block.
	 */
	public int blockIndex = 1;
	/**
	 * Extra block slots added to length / 128 when bounding the data block indices: 1 when the
	 * image fills whole 128-byte blocks, 2 when a partial block remains.
	 */
	private int tailBlocks;
	private Gson gson;
	List<String> supportedModels = new ArrayList<String>();

	/**
	 * Updates only the views; the state field itself is set by callers before this call. Each case
	 * also starts the title animation, and the button is animated out for states 1 and 4 and back
	 * in for states 2 and 3.
	 */
	private void showState(int state) {
		switch (state) {
		case 0:
			animateTitles();
			titleText.setText(R.string.device_update_ready);
			percentText.setText("0%");
			percentText.setVisibility(View.VISIBLE);
			statusImage.setVisibility(View.GONE);
			hintText.setText(R.string.device_update_care);
			actionButton.setText(R.string.start_update);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setClickable(true);
			actionButton.setSelected(true);
			break;
		case 1:
			animateTitles();
			animateButtonOut();
			titleText.setText(R.string.device_updating);
			percentText.setText("0%");
			percentText.setTextColor(getResources().getColor(R.color.text_red));
			percentText.setVisibility(View.VISIBLE);
			statusImage.setVisibility(View.GONE);
			hintText.setText(R.string.device_update_hint);
			actionButton.setVisibility(View.INVISIBLE);
			actionButton.setClickable(false);
			actionButton.setSelected(true);
			break;
		case 2:
			animateTitles();
			animateButtonIn();
			titleText.setText(R.string.download_failed);
			percentText.setVisibility(View.GONE);
			progressBar.setProgress(0);
			statusImage.setBackgroundResource(R.drawable.download_fail);
			statusImage.setVisibility(View.VISIBLE);
			hintText.setText(R.string.download_check);
			actionButton.setText(R.string.retry_download);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setClickable(true);
			actionButton.setSelected(true);
			break;
		case 3:
			animateTitles();
			animateButtonIn();
			titleText.setText(R.string.update_success);
			percentText.setVisibility(View.GONE);
			statusImage.setBackgroundResource(R.drawable.update_fail);
			statusImage.setVisibility(View.GONE);
			hintText.setText(R.string.update_restart);
			actionButton.setText(R.string.finish);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setClickable(true);
			actionButton.setSelected(false);
			break;
		case 4:
			animateTitles();
			animateButtonOut();
			titleText.setText(R.string.device_finding);
			// Builds a highlight over the title from its first '.' to the end, cancelable, with a
			// 1000 ms duration; onPause dismisses it.
			tipDialog = new TipDialogBuilder()
					.setHighlight(titleText, titleText.getText().toString()
							.indexOf('.'), titleText.getText().toString()
							.length()).setCancelable(true).setDuration(1000)
					.build();
			percentText.setText("0%");
			percentText.setTextColor(getResources().getColor(R.color.text_red));
			percentText.setVisibility(View.VISIBLE);
			statusImage.setVisibility(View.GONE);
			hintText.setText(R.string.device_update_hint);
			actionButton.setVisibility(View.INVISIBLE);
			actionButton.setClickable(false);
			actionButton.setSelected(true);
			break;
		}
	}

	/**
	 * Handles progress relayed from the DFU service broadcasts; part counts are accepted but not
	 * used.
	 */
	private void onDfuProgress(int progress, int currentPart, int totalParts) {
		// On completion the screen moves to state 3 and a notification-cancel task runs 200 ms
		// later.
		if (progress == DfuService.PROGRESS_COMPLETED) {
			progressBar.setProgress(100);
			state = 3;
			showState(state);
			finished = true;
			handler.postDelayed(new CancelNotificationTask(this), 200);
		} else if (progress == 1) {
			// A progress of 1 stops the pending timeoutTask, which startFirmwareUpdate posts 15 s
			// ahead; this branch does not redraw the bar.
			handler.removeCallbacks(timeoutTask);
		} else if (progress >= 0) {
			progressBar.setProgress(progress);
			percentText.setText(progress + "%");
			// Nonzero progress clears any pending watchdog and re-arms it for 10 s, so the message
			// carrying the last percentage arrives only if no further step comes in time; progress
			// 0 arms a longer 60 s wait.
			if (progress != 0) {
				if (handler.hasMessages(UPDATE_PROGRESS)) {
					handler.removeMessages(UPDATE_PROGRESS);
				}
				Message message = Message.obtain();
				message.obj = Integer.toString(progress);
				message.what = UPDATE_PROGRESS;
				handler.sendMessageDelayed(message, 10000);
			} else {
				Message message = Message.obtain();
				message.obj = Integer.toString(progress);
				message.what = UPDATE_PROGRESS;
				handler.sendMessageDelayed(message, 60000);
			}
		}
	}

	// BLE固件升级模式，发送固件数据块
	private void sendFirmwareBlocks(byte[] value, byte[] firmwareData,
			String encodeKey) {
		updating = true;
		finished = false;
		String replyHex = ByteEncoder.toHexString(value);
		if (percentText != null) {
			// Uses the firmwareData field, not the parameter, for the denominator; the + 2 keeps
			// the result below 100 until completion sets the bar to 100.
			int percent = 100 * blockIndex
					/ (this.firmwareData.length / 128 + 2);
			percentText.setText(percent + "%");
			// Same watchdog pattern as onDfuProgress but with longer waits: 30 s between blocks
			// and 120 s before the first.
			if (percent != 0) {
				if (handler.hasMessages(UPDATE_PROGRESS)) {
					handler.removeMessages(UPDATE_PROGRESS);
				}
				Message message = Message.obtain();
				message.obj = Integer.toString(percent);
				message.what = UPDATE_PROGRESS;
				handler.sendMessageDelayed(message, 30000);
			} else {
				Message message = Message.obtain();
				message.obj = Integer.toString(percent);
				message.what = UPDATE_PROGRESS;
				handler.sendMessageDelayed(message, 120000);
			}
			progressBar.setProgress(percent);
			if (firmwareData.length % (128) == 0) {
				tailBlocks = 1;
			} else {
				tailBlocks = 2;
			}
			// First reply: enter step 1 and send block 1, as long as the image has at least one
			// block.
			if (replyHex.contentEquals("-06-43")) {
				switch (transferStep) {
				case 0:
					transferStep = 1;
					if (blockIndex < firmwareData.length / (128)
							+ tailBlocks) {
						LogUtils.i("111111111" + blockIndex);
						byte[] block = ByteEncoder
								.encodePacket(firmwareData, encodeKey,
										blockIndex);
						ByteEncoder.sendPacket(block, this);
						blockIndex++;
					}
					break;
				default:
					break;
				}
			}
			// In step 1 each such reply sends the next block. Once the indices run out, the index
			// resets, a one-byte 0x04 command is sent and step 2 begins.
			if (replyHex.contentEquals("-06")) {
				switch (transferStep) {
				case 1:
					if (blockIndex < firmwareData.length / (128)
							+ tailBlocks) {
						byte[] block = ByteEncoder
								.encodePacket(firmwareData, encodeKey,
										blockIndex);
						ByteEncoder.sendPacket(block, this);
						blockIndex++;
					} else {
						blockIndex = 1;
						byte[] command = { 0x04 };
						sendCommand(command);
						transferStep = 2;
					}
					break;
				case 2:
					// Step 2 sends a 133-byte packet with only bytes 0 and 2 set, then a six-byte
					// command, and then marks the update finished. The Bluetooth reset task runs
					// 200 ms later.
					byte[] end = new byte[133];
					end[0] = 0x01;
					end[2] = (byte) 0xFF;
					ByteEncoder.sendPacket(end, this);
					transferStep = 0;
					byte[] checkResult ={0x5F,0x60,0x30,0x01,0x00,(byte) 0xF0};
					sendCommand(checkResult);
					progressBar.setProgress(100);
					finished = true;
					handler.postDelayed(new DeviceBluetoothResetTask(this), 200);
					state = 3;
					showState(state);
					break;
				}
			} else if (replyHex.contentEquals("-15")) {
				// This reply resends the block sent last, which is blockIndex - 1 because the
				// index is advanced after each send.
				byte[] block = ByteEncoder.encodePacket(firmwareData,
						encodeKey, blockIndex - 1);
				ByteEncoder.sendPacket(block, this);
			}
			// In step 0 this reply gets block 0; in step 1 it gets the last block sent again.
			if (replyHex.contentEquals("-43")) {
				switch (transferStep) {
				case 0:
					byte[] block = ByteEncoder.encodePacket(firmwareData,
							encodeKey, 0);
					ByteEncoder.sendPacket(block, this);
					break;
				case 1:
					block = ByteEncoder.encodePacket(firmwareData,
							encodeKey, blockIndex - 1);
					ByteEncoder.sendPacket(block, this);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Posted by scanAndConnect 2 s after it asks the adapter to turn on.
	 */
	private Runnable scanTimeoutTask = new DeviceUpdateStartTask(this);

	/**
	 * The handler must exist before anything posts to it, so it is created first. The DFU receiver
	 * is then registered locally and paired with the unregister call in onDestroy.
	 */
	private void initialize() {
		// 初始化Handler，注册广播接收器
		handler = new DeviceUpdateHandler(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver,
				createDfuFilter());
		// With an existing connection, the activity keeps its address for DfuService, attaches
		// itself as the connection's listener and sends a six-byte command.
		if (app.connection != null) {
			deviceAddress = app.connection.address;
			app.connection.connect(this);
			byte[] studyNewKeypacket = { 0x5f, 0x60, 0x30, 0x01, 0x00,
					(byte) 0xF0 };
			sendCommand(studyNewKeypacket);
		}
		// Both extras are later combined by downloadFirmware into the source URL and the target
		// file name under AppConstants.updatePath.
		downloadPath = getIntent().getStringExtra("downLoadPath");
		filePath = getIntent().getStringExtra("filePath");
		/* 版本在这里判断 */
		requestLatestVersion();
	}

	/**
	 * Writes to the fixed write service and characteristic; does nothing when there is no
	 * connection, so callers get no signal that nothing was sent.
	 */
	private void sendCommand(byte[] value) {

		if (app.connection != null) // Connected to a device
		{
			app.connection.writeCharacteristic(AppConstants.writeServiceUuid,
					AppConstants.writeUuid, value);
		
		}
	}

	
	// Request for firmware version update from server
	private void requestLatestVersion() {
		// The brand prefix is posted as oemType; VersionCheckCallback2 receives the reply.
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("oemType", MyApplication.getInstance().brandPrefix);
		http.send(HttpMethod.POST, "https://appserv.example/VersionController/getLastVersion",
				params, new VersionCheckCallback2(this));

	}
	
	// Download firmware data from server
	private void downloadFirmware() {
		LogUtils.w("==文件下载路径=="+downloadPath);
		// Any earlier file at the target path is deleted first, so the download always starts from
		// an empty target.
		File file = new File(AppConstants.updatePath + filePath);
		if (file.exists()) {
			file.delete();
		}
		HttpUtils http = new HttpUtils();
		// FirmwareDownloadCallback receives the download result.
		http.download(downloadPath, AppConstants.updatePath + filePath, true,
		// 如果目标文件存在，只支持[断点续传]
				true,
				// 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new FirmwareDownloadCallback(this));
	}

	private void bindClickListener() {
		actionButton.setOnClickListener(this);
	}

	// 绑定视图
	private void bindViews() {
		// The header comes first, and showState runs last because it writes to every view found
		// here.
		setupHeader();
		progressBar = (CircleProgressBar) findViewById(R.id.update_progress_bar);
		percentText = (TextView) findViewById(R.id.update_progress_text);
		titleText = (TextView) findViewById(R.id.title_text);
		statusImage = (ImageView) findViewById(R.id.update_status_image);
		hintText = (TextView) findViewById(R.id.hint_text);
		actionButton = (TextView) findViewById(R.id.action_button);
		showState(state);
	}

	// 设置Header
	private void setupHeader() {
		// 设置按钮
		ImageButton buttonHeaderLeft = (ImageButton) findViewById(R.id.button_header_left);
		buttonHeaderLeft.setOnClickListener(new UpdateButtonClickListener(this));
		// 设置标题
		TextView titleHeaderText = (TextView) findViewById(R.id.header_text);
		titleHeaderText.setText(R.string.title_device_update);

	}


	/**
	 * When Bluetooth is already on, scanning starts right away. Otherwise enable() is asked for
	 * and scanTimeoutTask is posted 2 s later.
	 */
	private void scanAndConnect() {
		if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			LogUtils.w("==搜索并连接设备===");
			startLeScan2();
		} else {
			// 打开手机蓝牙
			BluetoothAdapter.getDefaultAdapter().enable();
			handler.postDelayed(scanTimeoutTask, 2000);
		}
	}

	/**
	 * Posted 15 s after startFirmwareUpdate. A DFU progress of 1 removes it before it runs.
	 */
	public Runnable timeoutTask = new PeriodicUpdateCheckTask(this);

	@SuppressLint("NewApi")
	private BluetoothAdapter.LeScanCallback scanCallback = new DeviceLeScanCallback(
			this);

	@SuppressLint("NewApi")
	private void startLeScan2() {
		supportedModels.add("A1");
		supportedModels.add("A2");
		supportedModels.add("A3");
		supportedModels.add("A4");
		supportedModels.add("A5");
		supportedModels.add("A6");
		supportedModels.add("A7");
		supportedModels.add("A8");
		supportedModels.add("A9");
		supportedModels.add("AA");
		supportedModels.add("AB");

		supportedModels.add("M1");
		supportedModels.add("M2");
		supportedModels.add("M4");
		supportedModels.add("M5");
		supportedModels.add("M6");
		supportedModels.add("M7");
		supportedModels.add("M8");
		supportedModels.add("M9");
		supportedModels.add("MA");
		supportedModels.add("MB");

		supportedModels.add("N1");
		supportedModels.add("N2");
		supportedModels.add("N4");
		supportedModels.add("N5");
		supportedModels.add("N6");
		supportedModels.add("N7");
		supportedModels.add("N8");
		supportedModels.add("N9");
		supportedModels.add("NA");
		supportedModels.add("NB");

		supportedModels.add("T0");
		supportedModels.add("T1");
		supportedModels.add("TS");

		supportedModels.add("S0");
		supportedModels.add("BB");
		supportedModels.add("B0");
		supportedModels.add("R0");
		supportedModels.add("t0");

		if (app.connection != null) {
			app.connection.disconnect();
			app.connection = null;
		}
		BluetoothAdapter.getDefaultAdapter().startLeScan(scanCallback);

	}

	/**
	 * Registered on the LocalBroadcastManager, so it only gets broadcasts sent inside this app
	 * process.
	 */
	private final BroadcastReceiver dfuReceiver = new DfuBroadcastReceiver(
			this);

	/**
	 * Listens for the DFU library's progress, error and log actions.
	 */
	private static IntentFilter createDfuFilter() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");
		return filter;
	}

	private void animateTitles() {
		// 标题和提示的动画
		PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(
				"rotationX", 90, -15, 15, 0);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
				0.25f, 0.50f, 0.75f, 1.00f);
		ObjectAnimator title = ObjectAnimator.ofPropertyValuesHolder(titleText,
				rotation, alpha);
		title.setInterpolator(new AccelerateDecelerateInterpolator());
		title.setDuration(1000).start();
		ObjectAnimator hint = ObjectAnimator.ofPropertyValuesHolder(hintText,
				rotation, alpha);
		hint.setInterpolator(new AccelerateDecelerateInterpolator());
		hint.setDuration(1000).start();
	}

	/**
	 * Flips the button to 90 degrees while fading and shrinking it to zero over 1 s;
	 * animateButtonIn plays the reverse.
	 */
	private void animateButtonOut() {
		PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(
				"rotationX", 0, 90);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
				1.00f, 0.00f);
		PropertyValuesHolder scalex = PropertyValuesHolder.ofFloat("scaleX",
				1.00f, 0.00f);
		PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat("scaleY",
				1.00f, 0.00f);
		ObjectAnimator button = ObjectAnimator.ofPropertyValuesHolder(
				actionButton, rotation, alpha, scalex, scaley);
		button.setInterpolator(new AccelerateDecelerateInterpolator());
		button.setDuration(1000).start();
	}

	private void animateButtonIn() {
		PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat(
				"rotationX", 90, 0);
		PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
				0.00f, 1.00f);
		PropertyValuesHolder scalex = PropertyValuesHolder.ofFloat("scaleX",
				0.00f, 1.00f);
		PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat("scaleY",
				0.00f, 1.00f);
		ObjectAnimator button = ObjectAnimator.ofPropertyValuesHolder(
				actionButton, rotation, alpha, scalex, scaley);
		button.setInterpolator(new AccelerateDecelerateInterpolator());
		button.setDuration(1000).start();
	}

	/**
	 * The header command is always sent and the screen moves to state 1. Only when the data
	 * characteristic is "0003" does it also post the install task at 1 s, a zero-progress watchdog
	 * at 60 s and timeoutTask at 15 s.
	 */
	private void startFirmwareUpdate() {
		startFirmwareUpdateHeader();
		if (AppConstants.dataCharacteristic.contentEquals("0003")) {
			handler.postDelayed(new DeviceFirmwareInstallTask(this), 1000);
			Message message = Message.obtain();
			message.obj = Integer.toString(0);
			message.what = UPDATE_PROGRESS;
			handler.sendMessageDelayed(message, 60000);
			handler.postDelayed(timeoutTask, 15000);
		}
	}

	/**
	 * Removes every colon, so "AA:BB:CC" becomes "AABBCC"; null yields "".
	 */
	public String stripColons(String mac) {
		if (mac != null) {
			mac = mac.replaceAll(":", "");
		} else {
			mac = "";
		}
		return mac;

	}

	/**
	 * Each byte is cast straight to char, so {0x41, 0x42} gives "AB". A negative byte
	 * sign-extends, so 0x80 becomes U+FF80.
	 */
	public String bytesToString(byte[] bytes) {
		String result = "";
		for (byte b : bytes) {
			result = result + (char) b;
		}
		return result;
	}

	// 启动DFU服务
	public void startDfuService() {
		// Sets the same flags as the block transfer, then passes DfuService its parameters through
		// intent extras. The file path is the static firmwarePath.
		updating = true;
		finished = false;
		final Intent service = new Intent(this, DfuService.class);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", deviceAddress);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", "KL_DFU");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE",
				"application/octet-stream");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE",
				4);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", firmwarePath);
		// fileUri, initFilePath and initFileUri are assigned only at their declarations in this
		// class, so these extras go out as null.
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", fileUri);

		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initFilePath);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initFileUri);

		startService(service);

	}

	@Override
	public void writePacket(byte[] packet) {
		sendCommand(packet);
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent,
			String address, String characteristic) {
		final String action = intent.getAction();
		// A connect event needs no action here.
		if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {

		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			// 设置Notification
			if (app.connection != null) {
				// Notifications must be switched on before the device's replies can arrive as data
				// events; the reset task follows 3 s later.
				app.connection.setNotification(
						AppConstants.serviceUuid,
						AppConstants.notifyUuid, true);
			}
			handler.postDelayed(new DeviceUpdateResetTask(this), 3000);
		} else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {

			String uuid = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			// Only packets from a characteristic whose UUID contains the data characteristic are
			// forwarded. The handler gets each one as obj with the default what.
			if (uuid.contains(AppConstants.dataCharacteristic)) {
				byte[] packet = intent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				ProtocolUtils.logBytes(packet); // Process byte packet
														// according to
														// protocol
				Message message = Message.obtain();
				message.obj = packet;
				handler.sendMessage(message);
			}
		}

	}

	/**
	 * Builds a five-byte header: 0x5F, 0x60, a command byte, a brand code and a checksum over the
	 * first four bytes that replaces the 0xF0 placeholder. Example: brand "NA" with the numeric
	 * default model gives 0x41 and 0x0A, because the matches ignore case; brand "M3" keeps 0x31
	 * and gets 0x03.
	 */
	public void startFirmwareUpdateHeader() {
		writing = true;
		byte[] packet = new byte[5];
		packet[0] = 0x5F;
		packet[1] = 0x60;
		packet[2] = 0x31;
		packet[4] = (byte) 0xF0;

		// Applies when the model string is numeric and the prefix contains N or A. A prefix with
		// no match below keeps code 0x00 but still switches the command byte to 0x41.
		if (NumberUtils.isNumeric(deviceModel)
				&& (app.brandPrefix.contains("N") || app.brandPrefix.contains("A"))) {

			packet[2] = (byte) 0x41;
			if ("N0".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x00;
			} else if ("A0".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x00;
			} else if ("N1".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x01;
			} else if ("N2".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x02;
			} else if ("N3".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x03;
			} else if ("N4".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x04;
			} else if ("N5".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x05;
			} else if ("N6".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x06;
			} else if ("N7".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x07;
			} else if ("N8".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x08;
			} else if ("N9".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x09;
			} else if ("Na".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x0A;
			} else if ("Nb".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x0b;
			} else if ("Nc".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x0c;
			} else if ("Nd".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x0d;
			} else if ("NE".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x0E;
			} else if ("NG".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x10;
			} else if ("NI".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x12;
			} else if ("NH".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x11;
			} else if ("NF".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x0F;
			} else if ("NJ".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x13;
			}
		}
		// The M codes are checked whenever the prefix is not "KU", whatever the model check found.
		// They do not change the command byte.
		if (!"KU".equalsIgnoreCase(app.brandPrefix)) {
			if ("M1".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x01;
			} else if ("M2".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x02;
			} else if ("M3".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x03;
			} else if ("M4".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x04;
			} else if ("M5".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x05;
			} else if ("M6".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x06;
			} else if ("M7".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x07;
			} else if ("M8".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x08;
			} else if ("M9".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x09;
			} else if ("Ma".equalsIgnoreCase(app.brandPrefix)) {
				packet[3] = 0x0a;
			}
		}

		packet[4] = ProtocolUtils.checksum(new byte[] { packet[0], packet[1],
				packet[2], packet[3] });
		sendCommand(packet);
		updating = true;
		state = 1;
		showState(state); // Updating

	}

	@Override
	public void onClick(View view) {
		// Only the action button is handled. Its meaning depends on state, and clicks in states 1
		// and 4 do nothing.
		switch (view.getId()) {
		case R.id.action_button:
			switch (state) {
			case 0:
				// A pending new version blocks the update with a toast. Otherwise the update
				// starts only once readyToUpdate has been set, which in this class happens only
				// through setReadyToUpdate.
				if (newVersionAvailable) {
					ToastUtils.show(context, R.string.first_update, Toast.LENGTH_SHORT);
				} else if (readyToUpdate) { // newVersionAvailable default
											// "false",readyToUpdate default
											// "false"
					startFirmwareUpdate();
				} else {
					ToastUtils.show(context, R.string.not_connected_deivce, Toast.LENGTH_SHORT);
				}
				break;
			case 2:
				// Retry after a failed download: the button is disabled, state 4 is shown and the
				// device is searched for again.
				actionButton.setClickable(false);
				animateButtonOut();
				state = 4;
				showState(state);
				scanAndConnect(); // Try to find device
				break;
			case 3:
				finish();
				app.isPaused = false;
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be bound and the click listener set before initialize, because it can send
		// commands and start the version request, whose results update those views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_update);
		context = this;
		app = MyApplication.getInstance();
		bindViews();
		bindClickListener();
		initialize();
	}

	@Override
	protected void onDestroy() {
		// Clears only the progress watchdog. Runnables posted with postDelayed stay queued on the
		// handler.
		if (handler.hasMessages(UPDATE_PROGRESS)) {
			handler.removeMessages(UPDATE_PROGRESS);
		}
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			switch (state) {
			case 0:
				result = super.onKeyDown(keyCode, event);
				break;

			case 1:
			
			ToastUtils.show(app, R.string.not_back, Toast.LENGTH_SHORT);
				break;

			case 2:
				setResult(100);
				app.isPaused = true;
				finish();
				result = super.onKeyDown(keyCode, event);
				break;

			case 3:
				setResult(100);
				app.isPaused = false;
				finish();
				break;

			default:
				ToastUtils.show(app, R.string.not_back, Toast.LENGTH_SHORT);
				break;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (tipDialog != null) {
			tipDialog.dismiss();
		}
	}



	// accessors of the helpers in unnamed (their calls name them)
	public static MyApplication getApp(DeviceUpdateActivity a) { return a.app; }
	/**
	 * Static accessors give the helper classes read and write access to private fields and methods
	 * of a given activity instance.
	 */
	public static Context getContext(DeviceUpdateActivity a) { return a.context; }
	public static Handler getHandler(DeviceUpdateActivity a) { return a.handler; }
	public static Gson getGson(DeviceUpdateActivity a) { return a.gson; }
	public static void setGson(DeviceUpdateActivity a, Gson g) { a.gson = g; }
	public static TextView getPercentText(DeviceUpdateActivity a) { return a.percentText; }
	public static int getState(DeviceUpdateActivity a) { return a.state; }
	public static void setState(DeviceUpdateActivity a, int s) { a.state = s; }
	/**
	 * Redraws through showState without touching the state field, so callers that need the new
	 * state kept call setState as well.
	 */
	public static void updateState(DeviceUpdateActivity a, int s) { a.showState(s); }
	public static boolean isFinished(DeviceUpdateActivity a) { return a.finished; }
	public static boolean isWriting(DeviceUpdateActivity a) { return a.writing; }
	public static int getDfuRetryCount(DeviceUpdateActivity a) { return a.dfuRetryCount; }
	public static void setDfuRetryCount(DeviceUpdateActivity a, int i) { a.dfuRetryCount = i; }
	public static String getDeviceModel(DeviceUpdateActivity a) { return a.deviceModel; }
	public static void setDeviceModel(DeviceUpdateActivity a, String m) { a.deviceModel = m; }
	public static String getDeviceName(DeviceUpdateActivity a) { return a.deviceName; }
	public static void setDeviceName(DeviceUpdateActivity a, String n) { a.deviceName = n; }
	public static void setDeviceAddress(DeviceUpdateActivity a, String s) { a.deviceAddress = s; }
	public static String getDownloadPath(DeviceUpdateActivity a) { return a.downloadPath; }
	public static void setDownloadPath(DeviceUpdateActivity a, String s) { a.downloadPath = s; }
	public static String getFilePath(DeviceUpdateActivity a) { return a.filePath; }
	public static void setFilePath(DeviceUpdateActivity a, String s) { a.filePath = s; }
	public static byte[] getFirmwareData(DeviceUpdateActivity a) { return a.firmwareData; }
	public static void setFirmwareData(DeviceUpdateActivity a, byte[] d) { a.firmwareData = d; }
	public static void setNewVersionAvailable(DeviceUpdateActivity a, boolean b) { a.newVersionAvailable = b; }
	public static void setReadyToUpdate(DeviceUpdateActivity a, boolean b) { a.readyToUpdate = b; }
	public static BluetoothAdapter.LeScanCallback getScanCallback(DeviceUpdateActivity a) { return a.scanCallback; }
	/**
	 * These five forward to private methods, so helpers start scanning, downloading, updating and
	 * progress handling through the same code paths as the activity itself.
	 */
	public static void startScan(DeviceUpdateActivity a) { a.scanAndConnect(); }
	public static void downloadFirmwareFor(DeviceUpdateActivity a) { a.downloadFirmware(); }
	public static void startFirmwareUpdateFor(DeviceUpdateActivity a) { a.startFirmwareUpdate(); }
	public static void onDfuProgressFor(DeviceUpdateActivity a, int progress, int part, int parts) { a.onDfuProgress(progress, part, parts); }
	public static void sendFirmwareBlocksFor(DeviceUpdateActivity a, byte[] value, byte[] data, String key) { a.sendFirmwareBlocks(value, data, key); }
}
