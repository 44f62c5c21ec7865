/*
 * Lets the user rename the connected sensor through a write-and-echo exchange. onCreate fills the
 * field with the current name, and sendDeviceNameOf writes a 20-byte frame with the new one.
 * onResume makes this activity the connection's listener, so the sensor's echo reaches
 * onBroadcastHandled. That method stores the name on the connection and reports it to the server,
 * whose answer goes to RenameResponseCallback.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import unnamed.AppConstants;
import unnamed.ClearTextListener;
import unnamed.ConnectionListener;
import unnamed.FinishClickListener2;
import unnamed.HardwareBinder;
import unnamed.ProtocolUtils;
import unnamed.RenameResponseCallback;
import unnamed.SaveDeviceNameListener;

/**
 * Renames the connected racket sensor (extra "fittingname": its current name): the new name is
 * written to the sensor (0xA2 + 16 bytes); when the sensor answers with it, the app and the server
 * (bindUserOemType) keep it and the screen closes.
 */
public class ModifyDeviceNameActivity extends Activity implements ConnectionListener {

	private EditText nameInput;
	private String fittingName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_device_name);
		// May be null when the extra is missing; setText then leaves the field empty.
		fittingName = getIntent().getStringExtra("fittingname");
		nameInput = (EditText) findViewById(R.id.modify_name_input);
		nameInput.setText(fittingName);
		findViewById(R.id.modify_name_back).setOnClickListener(new FinishClickListener2(this));
		findViewById(R.id.modify_name_clear).setOnClickListener(new ClearTextListener(this));
		findViewById(R.id.modify_name_save).setOnClickListener(new SaveDeviceNameListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a connection no listener is set, so no echo can arrive and the name is never
		// stored.
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.setListener(this);
		}
	}

	public static EditText getNameInput(ModifyDeviceNameActivity a) {
		return a.nameInput;
	}

	public static String getFittingName(ModifyDeviceNameActivity a) {
		return a.fittingName;
	}

	public static void sendDeviceNameOf(ModifyDeviceNameActivity a) {
		// The limit counts bytes in the default charset, not characters: under UTF-8, six Chinese
		// characters take 18 bytes and are refused.
		byte[] name = a.nameInput.getText().toString().trim().getBytes();
		if (name.length > 16) {
			Toast.makeText(a, R.string.change_name_limit, Toast.LENGTH_SHORT).show();
			return;
		}
		byte[] frame = new byte[20];
		frame[0] = 0x5F;
		frame[1] = 0x60;
		frame[2] = (byte) 0xA2;
		for (int i = 0; i < 16; i++) {
			// Name bytes fill indices 3 to 18, padded with spaces. "Racket" (6 bytes) fills 3 to
			// 8, and spaces fill 9 to 18. Index 19 is still zero when fillChecksum runs.
			frame[i + 3] = i < name.length ? name[i] : (byte) ' ';
		}
		ProtocolUtils.fillChecksum(frame);
		MyApplication.getInstance().connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid, frame);
	}

	/** The sensor's answer to the name: kept on the link and sent to the server. */
	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
		// Only data notifications from the data characteristic are handled; any other broadcast
		// returns here.
		if (!"com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction()) || characteristic == null
				|| !characteristic.contains(AppConstants.dataCharacteristic)) {
			return;
		}
		byte[] value = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
		// At least 19 bytes are needed for new String(value, 3, 16); the header and checksum
		// checks keep other frames out.
		if (value == null || value.length < 19 || value[0] != 0x5F || value[1] != 0x60 || value[2] != (byte) 0xA2
				|| !ProtocolUtils.verifyChecksum(value)) {
			return;
		}
		// trim drops the padding spaces added in sendDeviceNameOf.
		String name = new String(value, 3, 16).trim();
		MyApplication app = MyApplication.getInstance();
		app.connection.deviceName = name;
		app.connection.name = name;
		RequestParams params = new RequestParams();
		params.addBodyParameter("oemType", app.brandPrefix);
		params.addBodyParameter("phoneType", "Android");
		params.addBodyParameter("mac", HardwareBinder.stripColons(app.connection.address));
		params.addBodyParameter("deviceName", name);
		HttpUtils http = new HttpUtils();
		// Uses the shared cookie store so the request carries the logged-in session.
		http.configCookieStore(ProtocolUtils.cookieStore);
		http.send(HttpMethod.POST, "https://appserv.example/HardwareController/bindUserOemType", params,
				new RenameResponseCallback(this));
	}
}
