/*
 * Runs a firmware update for the Bluetooth device reached through the application's shared
 * connection, and shows its progress in a full-screen popup. When started with a non-empty "Flag"
 * extra, it downloads the firmware file at once and starts the upgrade as soon as the popup
 * appears; otherwise the user checks the server for the latest version and confirms first. There
 * are two transfer paths: the DFU service, whose broadcasts feed handleUpdateStatus, and a
 * packet-by-packet exchange in handleDeviceReply that advances on each device reply. Device data
 * arrives through onBroadcastHandled and is posted to the handler. Delayed handler messages with
 * what 1111, together with timeoutTask, act as watchdogs, and onDestroy removes them. The public
 * static accessors let helper classes built around this activity read and change its private
 * state.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.RoundPrograssBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import no.nordicsemi.android.nrftoolbox.dfu.DfuService;

import unnamed.ConfirmDialog2;
import unnamed.ConnectionListener;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.CommandFactory;
import unnamed.BroadcastListener;
import unnamed.NumberUtils;
import unnamed.ProtocolUtils;
import unnamed.ToastUtils;
import unnamed.UpdateProgressRunnable;
import unnamed.UpdateFinishRunnable;
import unnamed.DfuCallbackImpl;
import unnamed.DfuBroadcastReceiver2;
import unnamed.UpdateDeviceHandler;
import unnamed.FirmwareDownloadCallback2;
import unnamed.BluetoothEnableFinishTask;
import unnamed.CancelDownloadTask;
import unnamed.DisableBluetoothTask;
import unnamed.UpdateVersionCallback;
import unnamed.NoopTouchListener;

public class UpdateDeviceActivity extends Activity implements View.OnClickListener,
		ConnectionListener, BroadcastListener {
	private ImageButton backButton, menuButton;
	private TextView titleText;
	private TextView statusText;
	private LinearLayout progressLayout, hintLayout, updateLayout;
	private PopupWindow popupWindow;
	private Button actionButton;
	private TextView messageText, subMessageText;
	private TextView deviceNameText;
	private Handler handler;
	private RoundPrograssBar progressBar;
	private RelativeLayout progressContainer;
	private TextView percentText;
	/**
	 * Angle in degrees, 0 to 360, that is passed to the round progress bar.
	 */
	private float progressDegree;
	/**
	 * Image whose length sets the percent divisor in handleDeviceReply; it must be set, through
	 * setFirmwareData, before a device reply arrives while the popup is showing.
	 */
	private byte[] firmwareData;
	private MyApplication app;
	/**
	 * Stays empty unless the launch extras or setVersion replace it; the extra can replace it with
	 * null.
	 */
	private String version = "";
	public String deviceName;
	public String downloadUrl;
	public String fileName;
	private String deviceAddress;
	private boolean updateStarted = false;
	/**
	 * A non-empty value means the launch intent carried download extras, so the firmware is
	 * downloaded in onCreate and the upgrade starts as soon as the popup is shown.
	 */
	private String launchFlag = "";
	public Gson gson;
	/**
	 * Read and written only through the static accessors.
	 */
	private int dfuRetryCount = 0;
	/**
	 * Built once when the class loads from AppConstants.userPath, and handed to the DFU service as
	 * the file path.
	 */
	public static String firmwarePath = AppConstants.userPath
			+ "update/lc_ycool_app_sw_01.hex";
	/**
	 * isUpgrading blocks the back key and the back button while set; ready becomes true only when
	 * the DFU service reports completion.
	 */
	private boolean awaitingAck = false, ready = false, isUpgrading = false;

	// 超时定时器
	public Runnable timeoutTask = new UpdateProgressRunnable(this);
	private ConfirmDialog2 dialog;
	/**
	 * Registered with LocalBroadcastManager in onCreate for the actions in createDfuIntentFilter,
	 * and unregistered in onDestroy.
	 */
	private final BroadcastReceiver dfuReceiver = new DfuBroadcastReceiver2(
			this);
	/**
	 * The file URI, init path and init URI stay null and are passed to the service as they are.
	 */
	private Uri fileUri = null;
	private String initFilePath = null;
	private Uri initFileUri = null;

	/**
	 * deviceAddress is filled in by startUpgrade only on the "0003" characteristic path; before
	 * that it is null. The service runs on its own, and its results come back as the local
	 * broadcasts that dfuReceiver listens for.
	 */
	public void startDfuService() {
		isUpgrading = true;
		ready = false;
		final Intent service = new Intent(UpdateDeviceActivity.this,
				DfuService.class);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS",
				deviceAddress);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME",
				"KL_DFU");
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE",
				"application/octet-stream");
		// File type 4 is passed to the DFU service unchanged.
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE",
				4);
		service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH",
				firmwarePath);
		service.putExtra(
				"no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI",
				fileUri);
		service.putExtra(
				"no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH",
				initFilePath);
		service.putExtra(
				"no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI",
				initFileUri);
		startService(service);
	}
	
	public String bytesToString(byte[] bytes) {
		String string = "";
		for (byte b : bytes) {
			string += (char) b;
		}
		return string;
	}

	/**
	 * Covers only the DFU service's progress, error and log broadcasts, so the receiver sees no
	 * other actions.
	 */
	private static IntentFilter createDfuIntentFilter() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
		filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");
		return filter;
	}

	/**
	 * state drives the packet transfer. It is 0 until the first combined reply, 1 while data
	 * packets are sent, and 2 after the closing byte, then returns to 0. packetIndex is the next
	 * packet to build, starts at 1, and is reset to 1 when the data packets run out.
	 */
	int state = 0, packetIndex = 1;
	/**
	 * 1 when the image length is an exact multiple of 128 and 2 otherwise, so the loop limit
	 * length/128+extraBlocks covers a final partial block. For length 256 the limit is 3 and
	 * packets 1 and 2 are sent; for length 300 the limit is 4 and packets 1 to 3 are sent.
	 */
	private int extraBlocks;
	/**
	 * Reacts only to data-available intents whose characteristic contains
	 * AppConstants.dataCharacteristic. The raw bytes go to the handler in a Message whose what is
	 * left at 0, which keeps them apart from the 1111 watchdog messages.
	 */
	@Override
	public void onBroadcastHandled(Context context, Intent intent,
			String address, String characteristic) {
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())
				&& intent.getStringExtra("com.rfstar.kevin.service.characteristic").contains(
						AppConstants.dataCharacteristic)) {
			byte[] command = intent
					.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
			ProtocolUtils.logBytes(command);
			Message msg = Message.obtain();
			msg.obj = command;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Forwards to sendCommand, so a write is dropped without error while there is no connection.
	 */
	@Override
	public void writePacket(byte[] command) {
		sendCommand(command);
	}

	/**
	 * The handler is created before the download starts and before the activity joins the
	 * connection's listeners, because onBroadcastHandled posts to it as soon as data arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_device);
		initViews();
		app = (MyApplication) getApplication();
		launchFlag = getIntent().getStringExtra("Flag");
		// Without the flag, downloadUrl and fileName stay null and version keeps its earlier
		// value.
		if (!(launchFlag == null || "".equalsIgnoreCase(launchFlag))) {
			downloadUrl = getIntent().getStringExtra("path");
			fileName = getIntent().getStringExtra("fileName");
			version = getIntent().getStringExtra("version");
		}
		handler = new UpdateDeviceHandler(this);

		if (!(launchFlag == null || "".equalsIgnoreCase(launchFlag))) {
			downloadFirmware();
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver,createDfuIntentFilter());
		if (app.connection != null) {
			app.connection.addListener(this);
			// The same 6-byte command is also sent from the update button and after a finished
			// packet transfer; byte 4 keeps its default value of zero.
			byte[] command = new byte[6];
			command[0] = 0x5F;
			command[1] = 0x60;
			command[2] = 0x30;
			command[3] = 0x01;
			command[5] = (byte) 0xF0;
			sendCommand(command);
		} else {
			statusText.setText(ResourceUtils.getString(getApplicationContext(),
					R.string.connection_disabled));
		}
	}

	/**
	 * Clears the pending watchdog message and the timeout so neither fires against a destroyed
	 * activity. The connection's listener is cleared only if it is still this activity, which
	 * leaves a later screen's listener in place.
	 */
	@Override
	protected void onDestroy() {
		if (handler.hasMessages(1111)) {
			handler.removeMessages(1111);
		}
		handler.removeCallbacks(timeoutTask);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver);
		if (app.connection != null && app.connection.listener == this) {
			app.connection.setListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(getApplicationContext(), "FirmwareUpgrade");
	}

	/**
	 * During an upgrade the back key shows a hint and skips super, so the default back handling
	 * never runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isUpgrading && keyCode == KeyEvent.KEYCODE_BACK) {
			ToastUtils.show(app, R.string.stop_update_hint, Toast.LENGTH_SHORT);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The popup buttons (confirm, cancel, finish) get this listener only once showPopup has
	 * inflated them. Finish sets result code 100, turns the Bluetooth adapter off and, one second
	 * later, posts BluetoothEnableFinishTask.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			if (isUpgrading) {
				ToastUtils.show(app, R.string.stop_update_hint, Toast.LENGTH_SHORT);
			} else {
				finish();
			}
		}
		if (v.getId() == R.id.btn_update) {
			updateLayout.setFocusable(false);
			byte[] command = new byte[6];
			command[0] = 0x5F;
			command[1] = 0x60;
			command[2] = 0x30;
			command[3] = 0x01;
			command[5] = (byte) 0xF0;
			// Sends the query command again before asking the server for the latest version.
			sendCommand(command);
			checkLatestVersion();
		}
		if (v.getId() == R.id.btn_confirm) {
			deviceNameText.setVisibility(View.GONE);
			hintLayout.setVisibility(View.GONE);
			// Marks the upgrade as running before startUpgrade, which needs the popup views that
			// showPopup created.
			isUpgrading = true;
			ready = false;
			startUpgrade();
		}
		if (v.getId() == R.id.btn_cancel) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (v.getId() == R.id.btn_finish) {
			popupWindow.dismiss();
			setResult(100);
			isUpgrading = false;
			BluetoothAdapter.getDefaultAdapter().disable();
			handler.postDelayed(new BluetoothEnableFinishTask(this), 1000);
		}
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		titleText = (TextView) findViewById(R.id.title_txt);
		statusText = (TextView) findViewById(R.id.status_txt);
		// The clickable update row is a LinearLayout with id btn_update, which is why onClick's
		// btn_update branch handles it.
		updateLayout = (LinearLayout) findViewById(R.id.btn_update);
		titleText.setText(ResourceUtils.getString(getApplicationContext(),
				R.string.check_update));
		menuButton.setVisibility(View.INVISIBLE);
		updateLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Posts the brand prefix as "oemType"; the reply is handled asynchronously by
	 * UpdateVersionCallback.
	 */
	private void checkLatestVersion() {
		HttpUtils httpstUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		LogUtils.i(MyApplication.getInstance().brandPrefix);
		params.addBodyParameter("oemType",
				MyApplication.getInstance().brandPrefix);
		httpstUtils.send(HttpMethod.POST, "https://appserv.example/VersionController/getLastVersion",
				params, new UpdateVersionCallback(this));
	}

	private void downloadFirmware() {
		// Keeps only the last path segment, so "fw/v2/app.hex" becomes "app.hex" under
		// AppConstants.updatePath.
		if (fileName != null) {
			fileName = new File(fileName).getName();
		}
		File file = new File(AppConstants.updatePath + fileName);
		// Any earlier file with that name is deleted so the download starts fresh.
		if (file.exists()) {
			file.delete();
		}
		HttpUtils utils = new HttpUtils();
		utils.download(downloadUrl, AppConstants.updatePath + fileName, true, true,
				new FirmwareDownloadCallback2(this));
	}

	/**
	 * Needs the popup views from showPopup (actionButton, progressLayout). It sends a 5-byte start
	 * command whose bytes 2 and 3 depend on the brand prefix, and it arms the DFU watchdogs when
	 * the data characteristic is "0003".
	 */
	private void startUpgrade() {
		actionButton.setClickable(false);
		awaitingAck = false;
		updateStarted = true;
		progressLayout.setVisibility(View.VISIBLE);
		byte[] data = new byte[5];
		data[0] = 0x5F;
		data[1] = 0x60;
		data[2] = 0x31;
		data[4] = (byte) 0xF0;
		LogUtils.w("===========" + version);
		// The N/A table applies only when the version passes NumberUtils.isValid. Any prefix
		// containing N or A sets byte 2 to 0x41, while byte 3 comes from the list and stays 0 for
		// prefixes that are not listed: "N3" gives 0x41,0x03 and "NX" gives 0x41,0x00.
		if (NumberUtils.isValid(version)) {
			if (app.brandPrefix.contains("N") || app.brandPrefix.contains("A")) {
				data[2] = 0x41;
				if ("N0".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x00;
				} else if ("A0".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x00;
				} else if ("N1".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x01;
				} else if ("N2".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x02;
				} else if ("N3".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x03;
				} else if ("N4".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x04;
				} else if ("N5".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x05;
				} else if ("N6".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x06;
				} else if ("N7".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x07;
				} else if ("N8".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x08;
				} else if ("N9".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x09;
				} else if ("Na".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x0A;
				} else if ("Nb".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x0B;
				} else if ("Nc".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x0c;
				} else if ("Nd".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x0d;
				} else if ("NE".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x0e;
				} else if ("NJ".equalsIgnoreCase(app.brandPrefix)) {
					data[3] = 0x13;
				}
			}
		}
		// Runs whatever the version: "M2" gives byte 2 0x31 and byte 3 0x02. A prefix that matches
		// neither table keeps 0x31,0x00.
		if (!"KU".equalsIgnoreCase(app.brandPrefix)) {
			if ("M1".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x01;
			} else if ("M2".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x02;
			} else if ("M3".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x03;
			} else if ("M4".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x04;
			} else if ("M5".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x05;
			} else if ("M6".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x06;
			} else if ("M7".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x07;
			} else if ("M8".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x08;
			} else if ("M9".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x09;
			} else if ("Ma".equalsIgnoreCase(app.brandPrefix)) {
				data[3] = 0x0A;
			}
		}
		// The last byte becomes the checksum of the first four, replacing the value set above.
		data[4] = ProtocolUtils.checksum(new byte[] { data[0], data[1], data[2], data[3] });
		sendCommand(data);
		isUpgrading = true;
		// On this path the device address is taken for the DFU service and CancelDownloadTask runs
		// after 1 s. A 1111 watchdog carrying "0" is queued for 60 s and timeoutTask for 15 s;
		// handleUpdateStatus cancels the timeout when progress 1 arrives.
		if (AppConstants.dataCharacteristic.contentEquals("0003")) {
			deviceAddress = app.connection.deviceAddress;
			handler.postDelayed(new CancelDownloadTask(this), 1000);
			Message msg = Message.obtain();
			msg.obj = Integer.toString(0);
			msg.what = 1111;
			handler.sendMessageDelayed(msg, 60000);
			handler.postDelayed(timeoutTask, 15000);
		}
	}

	/**
	 * Every device write goes through here, so a missing connection turns it into a silent no-op.
	 */
	private void sendCommand(byte[] command) {
		if (app.connection != null) {
			app.connection.writeValue(AppConstants.writeServiceUuid, AppConstants.writeUuid, command);
		}
	}

	/**
	 * Inflates a fresh layout on each call and points the view fields at the new views, after
	 * dismissing any popup already showing. The popup fills the screen below the title bar. With
	 * the launch flag set, the upgrade starts at once; otherwise it waits for the confirm button.
	 */
	@SuppressLint("InflateParams")
	private void showPopup() {
		View contentView = View.inflate(getApplicationContext(),
				R.layout.popup_confirm, null);
		messageText = (TextView) contentView.findViewById(R.id.message_txt);
		messageText.setText(getString(R.string.new_version) + version);
		deviceNameText = (TextView) contentView
				.findViewById(R.id.device_name_txt);
		deviceNameText.setText(getString(R.string.device_name) + "("
				+ deviceName + ")");
		hintLayout = (LinearLayout) contentView.findViewById(R.id.hint_layout);
		progressLayout = (LinearLayout) contentView
				.findViewById(R.id.progress_layout);
		Button confirmButton = (Button) contentView
				.findViewById(R.id.btn_confirm);
		Button cancelButton = (Button) contentView
				.findViewById(R.id.btn_cancel);
		progressBar = (RoundPrograssBar) contentView.findViewById(R.id.pbar);
		progressContainer = (RelativeLayout) contentView
				.findViewById(R.id.progress_container);
		percentText = (TextView) contentView.findViewById(R.id.percent_txt);
		subMessageText = (TextView) contentView.findViewById(R.id.hint_txt);
		actionButton = (Button) contentView.findViewById(R.id.btn_finish);
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		popupWindow = new PopupWindow(contentView,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, false);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new NoopTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(titleText);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		if (launchFlag == null || "".equalsIgnoreCase(launchFlag)) {

		} else {
			deviceNameText.setVisibility(View.GONE);
			hintLayout.setVisibility(View.GONE);
			startUpgrade();
		}
	}

	/**
	 * The dialog is created on first use and reused afterwards; DfuCallbackImpl receives the
	 * user's answer.
	 */
	private void showConfirmDialog() {
		if (dialog == null) {
			dialog = new ConfirmDialog2(this, getResources().getString(R.string.update_device_confirmation),
					getResources().getString(R.string.update_firmware_notice),
					new DfuCallbackImpl(this));
		}
		dialog.show();
	}

	/**
	 * Driven by DFU service progress. Completion shows the finished state, sets ready and queues
	 * DisableBluetoothTask after 200 ms. Progress 1 only cancels the 15 s start timeout. Values
	 * matched by neither case and not positive change nothing.
	 */
	private void handleUpdateStatus(int progress, int currentPart, int totalParts) {
		if (progress == DfuService.PROGRESS_COMPLETED) {
			progressContainer.setVisibility(View.GONE);
			actionButton.setClickable(true);
			actionButton.setText(ResourceUtils.getString(getApplicationContext(),
					R.string.finish));
			actionButton.setBackgroundResource(R.drawable.tab_selected_shape);
			messageText.setText(ResourceUtils.getString(getApplicationContext(),
					R.string.update_success));
			subMessageText.setVisibility(View.GONE);
			ready = true;
			handler.postDelayed(new DisableBluetoothTask(this), 200);
		} else if (progress == 1) {
			handler.removeCallbacks(timeoutTask);
		} else if (progress > 0) {
			// Integer arithmetic before the float widening: progress 37 gives 13320/100 = 133, so
			// 133.0 degrees.
			progressDegree = (progress * 360) / 100;
			percentText.setText(Integer.toString(progress));
			progressBar.setDegree(progressDegree);
			if (progress != 0) {
				// Each update replaces the pending watchdog with a new one due in 10 s, so it
				// fires only if progress stalls for that long.
				if (handler.hasMessages(1111)) {
					handler.removeMessages(1111);
				}
				Message msg = Message.obtain();
				msg.obj = Integer.toString(progress);
				msg.what = 1111;
				handler.sendMessageDelayed(msg, 10000);
			} else {
				Message msg = Message.obtain();
				msg.obj = Integer.toString(progress);
				msg.what = 1111;
				handler.sendMessageDelayed(msg, 60000);
			}
		}
	}

	/**
	 * Handles one device reply in the packet transfer; nothing happens until the popup exists,
	 * because percentText stays null before that. Reply strings are compared exactly, so "-06-43"
	 * does not match the "-06" or "-43" branches.
	 */
	private void handleDeviceReply(byte[] updateCmd, byte[] caution,
			String status) {
		isUpgrading = true;
		ready = false;
		String updateCmdString = CommandFactory.bytesToString(updateCmd);
		Logger.log("UpdateDeviceActivity","updateDevice-----i=" + state + "  j=" + packetIndex + "  k=" + extraBlocks + "  showdata=" + updateCmdString);
		if (percentText != null) {
			// Both the angle and the percent divide by length/128+2. For a 1000-byte image that is
			// 9, so packetIndex 3 gives 120.0 degrees and 33%.
			progressDegree = (float) (packetIndex * 360)/ (firmwareData.length / 128 + 2);
			int percent = (packetIndex * 100)/ (firmwareData.length / 128 + 2);
			percentText.setText(Integer.toString(percent));
			// A zero percent (packetIndex 1 of a 20000-byte image gives 100/158 = 0) gets the
			// longer 120 s watchdog; otherwise the watchdog is pushed back to 30 s.
			if (percent != 0) {
				if (handler.hasMessages(1111)) {
					handler.removeMessages(1111);
				}
				Message msg = Message.obtain();
				msg.obj = Integer.toString(percent);
				msg.what = 1111;
				handler.sendMessageDelayed(msg, 30000);
			} else {
				Message msg = Message.obtain();
				msg.obj = Integer.toString(percent);
				msg.what = 1111;
				handler.sendMessageDelayed(msg, 120000);
			}
			progressBar.setDegree(progressDegree);
			if(caution.length % 128==0){
				extraBlocks=1;
			}else{
				extraBlocks=2;
			}
			// The combined reply counts only in state 0, where it sends packet 1 and moves to
			// state 1.
			if (updateCmdString.contentEquals("-06-43"))
			// byte received is Ack
			{
				switch (state) {
				case 0:
					state = 1;
					if (packetIndex < (caution.length / 128+extraBlocks)) {
						LogUtils.i("111111111"+packetIndex);
						CommandFactory.send(CommandFactory.buildPacket(caution, status, packetIndex), this);
						packetIndex = packetIndex + 1;
					}
					break;
				case 1:
				default:
					break;
				}
			}
			if (updateCmdString.contentEquals("-06"))
			// byte received is Ack
			{
				switch (state) {
				// Each "-06" in state 1 sends the next packet. Past the limit it resets
				// packetIndex to 1 and writes a single 0x04 byte straight to the connection, and
				// state 2 waits for the next "-06".
				case 1:
					if (packetIndex < (caution.length / 128+extraBlocks)) {
						LogUtils.i("22222222"+packetIndex);
						CommandFactory.send(CommandFactory.buildPacket(caution, status, packetIndex), this);
						packetIndex = packetIndex + 1;
					} else {
						LogUtils.i("33333333"+packetIndex);
						packetIndex = 1;
						sendCommand(new byte[] { 0x04 });
						state = 2;
					}
					break;
				// Sends a 133-byte packet, zero apart from bytes 0 and 2, then shows success and
				// resets state to 0 so a later transfer starts over. It resends the query command
				// and runs UpdateFinishRunnable after 1 s.
				case 2:
					byte[] result = new byte[133];
					result[0] = 0x01;
					result[2] = (byte) 0xFF;
					CommandFactory.send(result, this);
					progressContainer.setVisibility(View.GONE);
					actionButton.setClickable(true);
					actionButton.setText(ResourceUtils.getString(
							getApplicationContext(), R.string.finish));
					actionButton
							.setBackgroundResource(R.drawable.tab_selected_shape);
					messageText.setText(ResourceUtils.getString(getApplicationContext(),
							R.string.update_success));
					subMessageText.setVisibility(View.GONE);
					state = 0;
					byte[] stop = new byte[6];
					stop[0] = 0x5F;
					stop[1] = 0x60;
					stop[2] = 0x30;
					stop[3] = 0x01;
					stop[5] = (byte) 0xF0;
					sendCommand(stop);
					handler.postDelayed(new UpdateFinishRunnable(this), 1000);
					break;
				default:
					break;
				}
			} else if (updateCmdString.contentEquals("-15")) {
				// packetIndex is incremented after each send, so packetIndex - 1 resends the last
				// packet; in state 0 with packetIndex 1 that is packet 0.
				LogUtils.i(""+packetIndex);
				CommandFactory.send(CommandFactory.buildPacket(caution, status, packetIndex - 1), this);
			}// byte received is Nack
			if (updateCmdString.contentEquals("-43"))
			// byte received is C
			{
				switch (state) {
				// In state 0 this sends packet 0, and it can repeat for every "-43" before the
				// combined reply.
				case 0:
					CommandFactory.send(CommandFactory.buildPacket(caution, status, 0),
							this);
					break;
				// In state 1 the last packet sent is repeated; in state 2 the reply is only
				// logged.
				case 1:
					LogUtils.i("4444444"+packetIndex);
					CommandFactory.send(CommandFactory.buildPacket(caution, status, packetIndex - 1),
							this);
					break;
				case 2:
					LogUtils.i("55555555"+packetIndex);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Takes a View so it can serve as a click handler; the view is ignored and the DFU service is
	 * started.
	 */
	public void upload(View view) {
		startDfuService();
	}

	/**
	 * These static methods expose private fields and methods to helper classes that hold a
	 * reference to this activity; they add no checks of their own.
	 */
	public static Handler getHandler(UpdateDeviceActivity activity) {
		return activity.handler;
	}

	public static void setDfuRetryCount(UpdateDeviceActivity activity, int count) {
		activity.dfuRetryCount = count;
	}

	public static int getDfuRetryCount(UpdateDeviceActivity activity) {
		return activity.dfuRetryCount;
	}

	/**
	 * Lets the DFU progress path outside the activity hand its values to handleUpdateStatus.
	 */
	public static void dispatchUpdateStatus(UpdateDeviceActivity activity,
			int progress, int currentPart, int totalParts) {
		activity.handleUpdateStatus(progress, currentPart, totalParts);
	}

	/**
	 * Lets code outside the activity run the packet-transfer step with a reply, the image and a
	 * status string.
	 */
	public static void dispatchDeviceReply(UpdateDeviceActivity activity,
			byte[] updateCmd, byte[] caution, String status) {
		activity.handleDeviceReply(updateCmd, caution, status);
	}

	public static void setVersion(UpdateDeviceActivity activity, String version) {
		activity.version = version;
	}

	public static String getVersion(UpdateDeviceActivity activity) {
		return activity.version;
	}

	public static void setAwaitingAck(UpdateDeviceActivity activity, boolean awaitingAck) {
		activity.awaitingAck = awaitingAck;
	}

	public static boolean isAwaitingAck(UpdateDeviceActivity activity) {
		return activity.awaitingAck;
	}

	public static void setFirmwareData(UpdateDeviceActivity activity, byte[] firmwareData) {
		activity.firmwareData = firmwareData;
	}

	public static byte[] getFirmwareData(UpdateDeviceActivity activity) {
		return activity.firmwareData;
	}

	public static void setUpgrading(UpdateDeviceActivity activity, boolean upgrading) {
		activity.isUpgrading = upgrading;
	}

	public static MyApplication getApp(UpdateDeviceActivity activity) {
		return activity.app;
	}

	public static boolean isReady(UpdateDeviceActivity activity) {
		return activity.ready;
	}

	public static TextView getPercentText(UpdateDeviceActivity activity) {
		return activity.percentText;
	}

	public static void openConfirmDialog(UpdateDeviceActivity activity) {
		activity.showConfirmDialog();
	}

	public static BroadcastReceiver getDfuReceiver(UpdateDeviceActivity activity) {
		return activity.dfuReceiver;
	}

	public static PopupWindow getPopupWindow(UpdateDeviceActivity activity) {
		return activity.popupWindow;
	}

	public static TextView getStatusText(UpdateDeviceActivity activity) {
		return activity.statusText;
	}

	public static boolean isUpdateStarted(UpdateDeviceActivity activity) {
		return activity.updateStarted;
	}

	public static void openPopup(UpdateDeviceActivity activity) {
		activity.showPopup();
	}

	public static LinearLayout getUpdateLayout(UpdateDeviceActivity activity) {
		return activity.updateLayout;
	}

	public static void startDownload(UpdateDeviceActivity activity) {
		activity.downloadFirmware();
	}
}
