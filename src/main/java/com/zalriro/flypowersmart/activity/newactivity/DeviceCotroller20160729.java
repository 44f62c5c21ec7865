/*
 * Ties a Bluetooth LE scan, the shared sensor connection and the member's server account to one
 * screen. onCreate chooses one of three starts: reuse the connection the application already
 * holds, ask for Bluetooth to be switched on, or scan at once. A chosen scan result is connected
 * through ConnectTask. onBroadcastHandled then drives the GATT life cycle: connected, services
 * discovered (notifications on, binding, status and firmware checks), disconnected, and raw data
 * frames that go to uiHandler. The helper classes share this activity's private state through the
 * static call/get/set methods at the end, so each helper reads and changes the same fields the
 * activity uses.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.CircleProgressPercent;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import unnamed.AppConstants;
import unnamed.BindMacCallback;
import unnamed.BleDeviceListAdapter;
import unnamed.BleScanListener;
import unnamed.BluetoothDeviceWrapper;
import unnamed.BluetoothEnableTask;
import unnamed.CloseClickListener4;
import unnamed.ConfirmDialog2;
import unnamed.ConnectTask;
import unnamed.ConnectionListener;
import unnamed.ControllerPagerAdapter;
import unnamed.DeviceBackClickListener;
import unnamed.DeviceDataHandler;
import unnamed.DeviceModeClickListener;
import unnamed.DeviceResponseCallback;
import unnamed.DeviceStartRunnable;
import unnamed.DeviceTouchListener;
import unnamed.DialogDismissAnimListener;
import unnamed.EditorDoneListener;
import unnamed.FirmwareVersionCallback;
import unnamed.HardwareBinder;
import unnamed.NhStatusChecker;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;
import unnamed.RssiComparator2;
import unnamed.ScanStopRunnable;

/**
 * The racket sensor's screen (MainActivity's centre button): a radar scan lists the sensors around,
 * sorted by signal; tapping one connects it and binds its MAC to the member; a bound sensor is
 * found again and connected at once. Connected, it shows the battery, takes a new name, and offers
 * the sensor's modes (disconnect and unbind, restart, find, pair again), the firmware update and
 * the guides (ControllerPagerAdapter).
 */
public class DeviceCotroller20160729 extends Activity implements ConnectionListener,
		AdapterView.OnItemClickListener {

	/**
	 * Length of one scan window: searchDevice posts ScanStopRunnable to uiHandler this many
	 * milliseconds after startLeScan.
	 */
	private static final long SCAN_MILLIS = 10000;
	/**
	 * sendCommand compares the mode against this value, and only this mode also clears the binding
	 * on the server and in preferences, disconnects and drops app.connection.
	 */
	private static final byte MODE_UNBIND = 0x03;

	/** The dialog action in progress: 2 disconnect, 3 restart, 4 find, 5 pair again. */
	public int currentPage;
	/** The low-battery warning. */
	public ConfirmDialog2 lowBatteryDialog;
	/** The sensor's name as its 0xA2 reply carries it (16 bytes). */
	public byte[] nameBytes = new byte[16];
	/** Product codes of the advertisement that ScanResultTask tells apart. */
	public List<String> deviceTypeCodes = new ArrayList<String>();
	/**
	 * A DeviceDataHandler that receives the data frames from onBroadcastHandled (msg.obj is the
	 * byte array), message 22 and every posted runnable; onDestroy clears everything still queued
	 * on it.
	 */
	public Handler uiHandler;

	private final MyApplication app = MyApplication.getInstance();
	/**
	 * Backs deviceListAdapter. It is cleared at the start of each scan, and onItemClick indexes it
	 * by list position, so its order must stay the adapter's order.
	 */
	private final List<BluetoothDeviceWrapper> scanResults = new ArrayList<BluetoothDeviceWrapper>();
	private final Comparator rssiComparator = new RssiComparator2(this, null);
	private BluetoothAdapter.LeScanCallback scanCallback;
	private BleDeviceListAdapter deviceListAdapter;
	private View radarView;
	private View radarSearchView;
	private TextView statusText;
	private CircleProgressPercent batteryProgress;
	private EditText deviceNameInput;
	private PopupWindow popupWindow;
	private RelativeLayout connectLayout, disconnectLayout, scanLayout, searchLayout, pairLayout, resultLayout,
			tipLayout, helpLayout;
	/**
	 * Never null: it starts as "" and setSelectedMac turns null into "".
	 */
	private String selectedMac = "";
	private boolean unlistedTypeFound;
	/**
	 * Set true on the paths that expect a bound sensor to be connected again (the first scan in
	 * onCreate, reconnectLater); helpers read and reset it through the accessors.
	 */
	private boolean resultFromActivity;
	private boolean bindingPending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_controller);
		// Created first because every start branch below posts to it.
		uiHandler = new DeviceDataHandler(this);
		scanCallback = new BleScanListener(this);
		radarView = findViewById(R.id.device_radar);
		radarSearchView = findViewById(R.id.device_radar_search);
		statusText = (TextView) findViewById(R.id.device_status);
		batteryProgress = (CircleProgressPercent) findViewById(R.id.device_battery);
		deviceNameInput = (EditText) findViewById(R.id.device_name_input);
		deviceNameInput.setOnEditorActionListener(new EditorDoneListener(this));
		findViewById(R.id.device_close).setOnClickListener(new CloseClickListener4(this));
		radarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchDevice();
			}
		});
		ListView list = (ListView) findViewById(R.id.device_list);
		deviceListAdapter = new BleDeviceListAdapter(this, scanResults);
		list.setAdapter(deviceListAdapter);
		list.setOnItemClickListener(this);
		((ViewPager) findViewById(R.id.device_pager)).setAdapter(new ControllerPagerAdapter(this));
		// Filled before any scan starts, so the code list is ready when the first advertisement
		// arrives.
		initBleDeviceNames();
		// The application still holds a live link: this screen takes over its listener so the GATT
		// broadcasts reach onBroadcastHandled here, then checks the sensor's status.
		if (app.connection != null && MainActivity.connected) {
			app.connection.setListener(this);
			showConnecting();
			uiHandler.post(new NhStatusChecker(this));
		} else if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			// Bluetooth is off: the enable request runs first, and uiHandler gets message 22 two
			// seconds later. Without an adapter at all, control falls to the else branch, where
			// searchDevice shows deviceNotSupportBle.
			uiHandler.post(new BluetoothEnableTask(this));
			uiHandler.sendEmptyMessageDelayed(22, 2000);
		} else {
			// a bound sensor is connected as soon as the scan finds it
			resultFromActivity = true;
			searchDevice();
		}
	}

	@Override
	protected void onDestroy() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null) {
			// Stops the scan so scanCallback no longer feeds the views of a finished screen.
			adapter.stopLeScan(scanCallback);
		}
		// Drops pending ScanStopRunnable, NhStatusChecker, DeviceStartRunnable and message 22
		// posts.
		uiHandler.removeCallbacksAndMessages(null);
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// The listener is cleared only while it is still this activity, so a screen that has taken
		// the connection over keeps its own; the connection itself stays open.
		if (app.connection != null && app.connection.listener == this) {
			app.connection.setListener(null);
		}
		super.onDestroy();
	}

	private void initBleDeviceNames() {
		// Clearing first keeps repeated calls (callInitBleDeviceNames) from duplicating codes;
		// "T0" and "t0" are separate entries.
		deviceTypeCodes.clear();
		deviceTypeCodes.addAll(Arrays.asList("A1", "M4", "M5", "M6", "M7", "M8", "M9", "MA", "MB", "N1", "N2", "N4",
				"N5", "N6", "N7", "N8", "N9", "NA", "NB", "T0", "T1", "TS", "S0", "BB", "B0", "R0", "t0"));
	}

	/** A radar scan of SCAN_MILLIS for the sensors around. */
	private void searchDevice() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			statusText.setText(R.string.deviceNotSupportBle);
			return;
		}
		// Stopping any scan in progress first means a second radar tap restarts the scan instead
		// of registering the same callback twice.
		adapter.stopLeScan(scanCallback);
		scanResults.clear();
		deviceListAdapter.notifyDataSetChanged();
		radarView.setVisibility(View.GONE);
		radarSearchView.setVisibility(View.VISIBLE);
		statusText.setText(R.string.device_finding);
		statusText.setTextSize(14);
		adapter.startLeScan(scanCallback);
		uiHandler.postDelayed(new ScanStopRunnable(this), SCAN_MILLIS);
	}

	/** A listed sensor is connected and bound to the member. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes scanResults, which is why that list and the adapter must agree.
		BluetoothDeviceWrapper chosen = scanResults.get(position);
		BluetoothAdapter.getDefaultAdapter().stopLeScan(scanCallback);
		if (app.connection != null) {
			// Any earlier link is dropped so only one sensor is connected at a time.
			app.connection.disconnect();
		}
		// The UUIDs are configured before ConnectTask runs, since the connection uses them once
		// services are found.
		setOemType(chosen.getType());
		statusText.setText(R.string.connect_pattern);
		uiHandler.post(new ConnectTask(this, chosen.getDevice()));
		// The model is reported at once, independently of whether the connection succeeds.
		bindUserOemType(chosen.getType(), chosen.getDevice());
	}

	/** The sensor's product code decides its service UUIDs (see BluetoothScanner.configureUuids). */
	public void setOemType(String type) {
		// A null code leaves the UUIDs as the last call configured them.
		if (type != null) {
			unnamed.BluetoothScanner.configureUuids(type);
		}
	}

	/** Tells the server which sensor model this member uses. */
	public void bindUserOemType(String type, BluetoothDevice device) {
		RequestParams params = new RequestParams();
		// A null type or device name is sent as an empty string, never as a missing parameter.
		params.addBodyParameter("oemType", type == null ? "" : type);
		params.addBodyParameter("phoneType", "Android");
		params.addBodyParameter("mac", formatMac(this, device.getAddress()));
		params.addBodyParameter("deviceName", device.getName() == null ? "" : device.getName());
		HttpUtils http = new HttpUtils();
		// Shares ProtocolUtils' cookie store so the request carries the member's session.
		http.configCookieStore(ProtocolUtils.cookieStore);
		http.send(HttpMethod.POST, "https://appserv.example/HardwareController/bindUserOemType", params,
				new DeviceResponseCallback(this));
	}

	/** Binds the connected sensor's MAC to the member (kept as BINDDEVICEMAC once the server agrees). */
	public void bindCurrentDevice() {
		// Called when services are discovered; without a connection there is no MAC to bind.
		if (app.connection == null) {
			return;
		}
		String mac = app.connection.deviceAddress;
		RequestParams params = new RequestParams();
		params.addBodyParameter("mac", formatMac(this, mac));
		HttpUtils http = new HttpUtils();
		http.configCookieStore(ProtocolUtils.cookieStore);
		// The server gets the MAC after formatMac, while BindMacCallback receives the address
		// exactly as the connection reports it.
		http.send(HttpMethod.POST, "https://appserv.example/HardwareController/bindHardware", params,
				new BindMacCallback(this, getApplicationContext(), mac));
	}

	/** After a restart the sensor is away for a moment: shown as disconnected, then found again. */
	public void reconnectLater() {
		// DeviceStartRunnable runs after 1 s, the flag marks the coming scan as a reconnect, and
		// message 22 follows after 4 s.
		uiHandler.postDelayed(new DeviceStartRunnable(this), 1000);
		resultFromActivity = true;
		uiHandler.sendEmptyMessageDelayed(22, 4000);
	}

	/** Closes the mode dialog, its content sliding out first. */
	public void goBack(View view) {
		// The animation runs on the dialog's panel only; DialogDismissAnimListener acts when it
		// ends.
		Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
		out.setAnimationListener(new DialogDismissAnimListener(this));
		view.startAnimation(out);
	}

	private void checkFirmware() {
		RequestParams params = new RequestParams();
		// The model sent is the application's brandPrefix, not the scanned product code.
		params.addBodyParameter("oemType", app.brandPrefix);
		new HttpUtils().send(HttpMethod.POST, "https://appserv.example/VersionController/getLastVersion", params,
				new FirmwareVersionCallback(this));
	}

	/**
	 * GATT events from the shared connection arrive here. Service discovery is the point where the
	 * link becomes usable: the connected flag is set, notifications are enabled before any data is
	 * expected, the MAC is bound, and the status check waits 1 s.
	 */
	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
		String action = intent.getAction();
		if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
			statusText.setText(R.string.connect_success);
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			MainActivity.connected = true;
			// app.connection is used without a null check, so this branch relies on the connection
			// that sent the broadcast still being held.
			app.connection.setNotification(AppConstants.serviceUuid, AppConstants.notifyUuid, true);
			bindCurrentDevice();
			showConnecting();
			uiHandler.postDelayed(new NhStatusChecker(this), 1000);
			checkFirmware();
		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
			MainActivity.connected = false;
			showDisconnected();
		} else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action) && characteristic != null
				&& characteristic.contains(AppConstants.dataCharacteristic)) {
			// Only frames whose characteristic name contains dataCharacteristic are forwarded. The
			// message keeps what = 0, and DeviceDataHandler parses the bytes on the main thread.
			Message msg = Message.obtain();
			msg.obj = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
			uiHandler.sendMessage(msg);
		}
	}

	private void showConnecting() {
		radarView.setVisibility(View.GONE);
		radarSearchView.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
		batteryProgress.setVisibility(View.VISIBLE);
		// The name comes from the connection and is trimmed, since the sensor pads it with spaces
		// (see sendDeviceName).
		if (app.connection != null && app.connection.deviceName != null) {
			deviceNameInput.setText(app.connection.deviceName.trim());
		}
	}

	private void showDisconnected() {
		batteryProgress.setVisibility(View.GONE);
		radarSearchView.setVisibility(View.GONE);
		radarView.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setTextSize(14);
		statusText.setText(R.string.disconnected);
	}

	private void requestBatteryLevel() {
		app.sendData(6, (byte) 0x28);
	}

	/** NH sensors are asked their link interval first (answer 0xD5, then the battery). */
	private void sendStartMeasure() {
		app.sendData(0x14, (byte) 0xD5, (byte) 0x00, (byte) 0x14);
	}

	/** Writes the typed name to the sensor (0xA2 + 16 bytes, padded with spaces); it answers with the name. */
	private void sendDeviceName() {
		// getBytes counts encoded bytes, not characters, so the 16 limit is on bytes: a name of
		// six Chinese characters is 18 bytes in UTF-8 and is refused.
		byte[] name = deviceNameInput.getText().toString().trim().getBytes();
		if (name.length == 0 || name.length > 16) {
			Toast.makeText(this, R.string.change_name_limit, Toast.LENGTH_SHORT).show();
			return;
		}
		// Layout: 3 header bytes, 16 name bytes, then frame[19] for fillChecksum. For "Ace", bytes
		// 3 to 5 hold 'A', 'c', 'e' and bytes 6 to 18 are spaces.
		byte[] frame = new byte[20];
		frame[0] = 0x5F;
		frame[1] = 0x60;
		frame[2] = (byte) 0xA2;
		for (int i = 0; i < 16; i++) {
			frame[i + 3] = i < name.length ? name[i] : (byte) ' ';
		}
		ProtocolUtils.fillChecksum(frame);
		// Without a connection nothing is written and no message is shown.
		if (app.connection != null) {
			app.connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid, frame);
		}
	}

	/**
	 * A mode of the sensor (5F 60 30 mode 00 sum): 03 disconnects (the sensor is also unbound from
	 * the member), 01 restarts, 04 finds (it beeps), 05 pairs again.
	 */
	public static void sendCommand(DeviceCotroller20160729 c, byte mode) {
		// Six bytes: header, command 0x30, mode, 00, and the last byte for the checksum.
		byte[] frame = { 0x5F, 0x60, 0x30, mode, 0x00, 0x00 };
		ProtocolUtils.fillChecksum(frame);
		// Any mode needs a link; the toast is the only effect otherwise.
		if (c.app.connection == null) {
			Toast.makeText(c, R.string.device_is_not_connected, Toast.LENGTH_SHORT).show();
			return;
		}
		// The command is written before any disconnect, so the sensor receives it first.
		c.app.connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid, frame);
		if (mode == MODE_UNBIND) {
			// Unbinding clears the server binding and the stored BINDDEVICEMAC. app.connection is
			// set to null so a later onCreate does not reuse it, and the shared connected flag is
			// reset.
			HardwareBinder.unbindHardware();
			PreferenceUtils.put(c, "BINDDEVICEMAC", "");
			c.app.connection.disconnect();
			c.app.connection = null;
			MainActivity.connected = false;
			c.showDisconnected();
		}
	}

	/** The mode dialog: a message with confirm (DeviceModeClickListener) and cancel. */
	public static void showDialog(DeviceCotroller20160729 c, String title, String message, boolean cancelOnly) {
		// panel is the part that slides and is handed to both listeners, so confirm and cancel
		// animate the same view.
		View content = View.inflate(c, R.layout.popup_device_mode, null);
		View panel = content.findViewById(R.id.device_mode_panel);
		((TextView) content.findViewById(R.id.device_mode_title)).setText(title);
		((TextView) content.findViewById(R.id.device_mode_message)).setText(message);
		View confirm = content.findViewById(R.id.device_mode_confirm);
		confirm.setOnClickListener(new DeviceModeClickListener(c, panel));
		// cancelOnly leaves the dialog with cancel alone, as a plain notice.
		confirm.setVisibility(cancelOnly ? View.GONE : View.VISIBLE);
		content.findViewById(R.id.device_mode_cancel).setOnClickListener(new DeviceBackClickListener(c, panel));
		// A full-screen, focusable popup. statusText only gives it a window to attach to, and it
		// is replaced in popupWindow on each call.
		c.popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		c.popupWindow.setTouchInterceptor(new DeviceTouchListener(c));
		c.popupWindow.showAtLocation(c.statusText, android.view.Gravity.BOTTOM, 0, 0);
	}

	// ---- accessors of the helpers in unnamed
	public static void callInitBleDeviceNames(DeviceCotroller20160729 c) { c.initBleDeviceNames(); }
	/**
	 * These static accessors let the helper classes reach private members; each one reads or
	 * writes the field directly.
	 */
	public static void callSearchDevice(DeviceCotroller20160729 c) { c.searchDevice(); }
	public static void callRequestBatteryLevel(DeviceCotroller20160729 c) { c.requestBatteryLevel(); }
	public static void callSendStartMeasure(DeviceCotroller20160729 c) { c.sendStartMeasure(); }
	public static void callSendDeviceName(DeviceCotroller20160729 c) { c.sendDeviceName(); }
	public static void callShowConnecting(DeviceCotroller20160729 c) { c.showConnecting(); }
	public static void callShowDisconnected(DeviceCotroller20160729 c) { c.showDisconnected(); }
	public static String formatMac(DeviceCotroller20160729 c, String mac) { return HardwareBinder.stripColons(mac); }
	public static CircleProgressPercent getBatteryProgress(DeviceCotroller20160729 c) { return c.batteryProgress; }
	public static EditText getDeviceNameInput(DeviceCotroller20160729 c) { return c.deviceNameInput; }
	public static TextView getStatusText(DeviceCotroller20160729 c) { return c.statusText; }
	public static View getRadarView(DeviceCotroller20160729 c) { return c.radarView; }
	public static View getRadarSearchView(DeviceCotroller20160729 c) { return c.radarSearchView; }
	public static PopupWindow getPopupWindow(DeviceCotroller20160729 c) { return c.popupWindow; }
	public static BluetoothAdapter.LeScanCallback getScanCallback(DeviceCotroller20160729 c) { return c.scanCallback; }
	public static List<BluetoothDeviceWrapper> getScanResults(DeviceCotroller20160729 c) { return c.scanResults; }
	public static Comparator getRssiComparator(DeviceCotroller20160729 c) { return c.rssiComparator; }
	public static BleDeviceListAdapter getDeviceListAdapter(DeviceCotroller20160729 c) { return c.deviceListAdapter; }
	public static String getSelectedMac(DeviceCotroller20160729 c) { return c.selectedMac; }
	public static void setSelectedMac(DeviceCotroller20160729 c, String mac) { c.selectedMac = mac == null ? "" : mac; }
	public static boolean isUnlistedTypeFound(DeviceCotroller20160729 c) { return c.unlistedTypeFound; }
	public static void setUnlistedTypeFound(DeviceCotroller20160729 c, boolean b) { c.unlistedTypeFound = b; }
	public static boolean isResultFromActivity(DeviceCotroller20160729 c) { return c.resultFromActivity; }
	public static void setResultFromActivity(DeviceCotroller20160729 c, boolean b) { c.resultFromActivity = b; }
	public static boolean isBindingPending(DeviceCotroller20160729 c) { return c.bindingPending; }
	public static void setBindingPending(DeviceCotroller20160729 c, boolean b) { c.bindingPending = b; }

	/**
	 * A linear scan comparing addresses without case; a null device, or an empty list, gives
	 * false.
	 */
	public static boolean isDeviceInList(DeviceCotroller20160729 c, BluetoothDevice device) {
		for (BluetoothDeviceWrapper w : c.scanResults) {
			if (device != null && w.getDevice().getAddress().equalsIgnoreCase(device.getAddress())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * These layouts are set only through these setters, so each stays null until a helper stores
	 * one.
	 */
	public static RelativeLayout getConnectLayout(DeviceCotroller20160729 c) { return c.connectLayout; }
	public static void setConnectLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.connectLayout = l; }
	public static RelativeLayout getDisconnectLayout(DeviceCotroller20160729 c) { return c.disconnectLayout; }
	public static void setDisconnectLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.disconnectLayout = l; }
	public static RelativeLayout getScanLayout(DeviceCotroller20160729 c) { return c.scanLayout; }
	public static void setScanLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.scanLayout = l; }
	public static RelativeLayout getSearchLayout(DeviceCotroller20160729 c) { return c.searchLayout; }
	public static void setSearchLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.searchLayout = l; }
	public static RelativeLayout getPairLayout(DeviceCotroller20160729 c) { return c.pairLayout; }
	public static void setPairLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.pairLayout = l; }
	public static RelativeLayout getResultLayout(DeviceCotroller20160729 c) { return c.resultLayout; }
	public static void setResultLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.resultLayout = l; }
	public static RelativeLayout getTipLayout(DeviceCotroller20160729 c) { return c.tipLayout; }
	public static void setTipLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.tipLayout = l; }
	public static RelativeLayout getHelpLayout(DeviceCotroller20160729 c) { return c.helpLayout; }
	public static void setHelpLayout(DeviceCotroller20160729 c, RelativeLayout l) { c.helpLayout = l; }
}
