/*
 * Shows a connected device's name, brand, battery level and firmware version, with rename and
 * update actions. onCreate takes the name, brand and MAC from the intent extras. When a shared
 * connection exists, onResume registers this activity for broadcasts and, if the connection's
 * address matches the MAC, requests the battery level. onBroadcastHandled chains the next steps: a
 * valid battery reply is shown and triggers the version request. A valid version reply is then
 * shown and triggers checkVersion, which posts the brand prefix to the server and hands the answer
 * to DeviceVersionCallback. Returning with result 100 for request code 0 closes the shared
 * connection.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import unnamed.AppConstants;
import unnamed.BleBroadcastListener;
import unnamed.DeviceInfoCloseListener;
import unnamed.DeviceRenameClickListener;
import unnamed.DeviceUpdateClickListener;
import unnamed.DeviceVersionCallback;
import unnamed.ProtocolUtils;
import unnamed.StatusBarHelper;

public class DeviceInfoActivity extends Activity implements
		BleBroadcastListener {

	private final int flags = 0;
	public Gson gson;

	private TextView deviceNameText;
	private TextView brandText;
	private TextView batteryText;
	private TextView versionText;
	private TextView statusText;

	private String deviceName = "--";
	private String brand = "--";
	private String version = "--";
	private int batteryLevel = 0;
	private String mac = "";
	public String tag;

	public static String getMac(DeviceInfoActivity activity) {
		return activity.mac;
	}

	private void initViews() {
		initToolbar();

		deviceNameText = (TextView) findViewById(R.id.deveceName);
		brandText = (TextView) findViewById(R.id.brand);

		// deviceName comes from the intent extra and is null when it is missing; in that case both
		// the name and brand texts keep their layout values.
		if (deviceName != null) {
			deviceNameText.setText(deviceName);
			brandText.setText(brand);
		}

		batteryText = (TextView) findViewById(R.id.battery);
		versionText = (TextView) findViewById(R.id.version);
		statusText = (TextView) findViewById(R.id.status);

		findViewById(R.id.rename).setOnClickListener(
				new DeviceRenameClickListener(this));
		findViewById(R.id.update).setOnClickListener(
				new DeviceUpdateClickListener(this));
	}

	public static TextView getDeviceNameText(DeviceInfoActivity activity) {
		return activity.deviceNameText;
	}

	private void initToolbar() {
		ImageButton closeButton = (ImageButton) findViewById(R.id.backButton);
		closeButton.setOnClickListener(new DeviceInfoCloseListener(this));

		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.deviceinfo_toolbar_title);
	}

	public static TextView getBatteryText(DeviceInfoActivity activity) {
		return activity.batteryText;
	}

	private void requestBattery() {
		byte[] data = new byte[1];
		data[0] = (char) 0x28;
		// Sends the one-byte payload 0x28 through sendData(6, ...). onBroadcastHandled recognises
		// the reply by a third byte of 40, the same value.
		MyApplication.getInstance().sendData(6, data);
	}

	public static int getBatteryLevel(DeviceInfoActivity activity) {
		return activity.batteryLevel;
	}

	/**
	 * 发送请求查看版本号
	 */
	private void requestVersion() {
		byte op = (0x30);
		byte len = 1;
		// Sends opcode 0x30 with length 1. The reply is recognised by a third byte of 48, the same
		// value.
		MyApplication.getInstance().sendData(6, op, len);
	}

	public static String getVersion(DeviceInfoActivity activity) {
		return activity.version;
	}

	/**
	 * 检查固件版本信息
	 */
	private void checkVersion() {

		HttpUtils httpUtils = new HttpUtils();
		String url = "https://api.example/VersionController/getLastVersion";
		RequestParams params = new RequestParams();
		LogUtils.i(MyApplication.getInstance().brandPrefix);
		params.addBodyParameter("oemType", MyApplication.getInstance().brandPrefix);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new DeviceVersionCallback(this));

	}

	public static TextView getStatusText(DeviceInfoActivity activity) {
		return activity.statusText;
	}

	/**
	 * 断开连接设备
	 */
	private void disconnectDevice() {
		// The connection lives in MyApplication, so after it is nulled here, later reads of it,
		// including this screen's onResume, see no device. The three fields then show the default
		// placeholder.
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.close();
			MyApplication.getInstance().connection = null;
			batteryText.setText(R.string.deviceinfo_default_value);
			versionText.setText(R.string.deviceinfo_default_value);
			statusText.setText(R.string.deviceinfo_default_value);
		}
	}

	public String formatMac(String str) {
		// Strips colons so an address can be compared with the stored MAC: "AA:BB:CC:DD:EE:FF"
		// becomes "AABBCCDDEEFF", and null becomes "".
		return str != null ? str.replaceAll(":", "") : "";
	}

	public String bytesToString(byte[] bytes) {
		String str = "";
		for (byte b : bytes) {
			str += (char) b;
		}
		return str;
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent,
			String address, String characteristic) {
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			String characteristicName = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			// Only data-characteristic replies are parsed. A reply must match its first three
			// bytes and pass ProtocolUtils.verify.
			if (characteristicName.contains(AppConstants.dataCharacteristic)) {
				byte[] value = intent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
					if (value.length > 3) {
						if (value[0] == 95 && value[1] == 96 && value[2] == 40
								&& ProtocolUtils.verify(value)) {
							batteryLevel = ProtocolUtils.combine(value[3],
									value[4]);
							// A level above 100 shows the charging-full text; a level of 87 shows
							// "87%".
							if (batteryLevel > 100) {
								batteryText
										.setText(R.string.battery_charging_full);
							} else {
								batteryText.setText(batteryLevel + "%");
							}
							// The version is requested only from here, so no version text appears
							// unless a valid battery reply arrived first.
							requestVersion();
						}

						if (value[0] == 95 && value[1] == 96 && value[2] == 48
								&& ProtocolUtils.verify(value)) {
							// Characters 4 to 9 of the reply form the version text, so the reply
							// must be at least 10 bytes long.
							version = bytesToString(value).substring(4, 10);
							versionText.setText(version);
							checkVersion();
						}
					}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only result 100 for request code 0 disconnects; any other result leaves the connection
		// open.
		if (requestCode == 0
				&& resultCode == 100) {
			disconnectDevice();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deviceinfo);

		StatusBarHelper.setStatusBar(true, false, this, R.color.lightgreen);

		Intent intent = getIntent();

		this.deviceName = intent.getStringExtra("DeviceName");
		this.brand = intent.getStringExtra("Brand");
		this.mac = intent.getStringExtra("Mac");

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (MyApplication.getInstance().connection != null) {
			// Only the connection's address has its colons removed before each comparison, so the
			// MAC extra must be given without colons to match.
			if (formatMac(MyApplication.getInstance().connection.address)
					.equalsIgnoreCase(mac)) {
				String newName = MyApplication.getInstance().connection.name
						.trim();
				deviceNameText.setText(newName);
			}
			// Registration happens whenever a connection exists, even if its address differs from
			// this device's MAC. The battery request below is sent only when they match.
			MyApplication.getInstance().connection.register(this);

			if (mac.equalsIgnoreCase(formatMac(MyApplication.getInstance().connection.address))) {
				requestBattery();
			}
		}
	}
}
