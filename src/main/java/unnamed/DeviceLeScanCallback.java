/*
 * BLE scan callback for the update screen. It hands each device it finds to a DeviceMacMatchTask
 * that runs on the UI thread; the rssi and scan record are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DeviceLeScanCallback implements BluetoothAdapter.LeScanCallback {

	final DeviceUpdateActivity activity;

	public DeviceLeScanCallback(DeviceUpdateActivity deviceUpdateActivity) {
		super();
		activity = deviceUpdateActivity;
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi,
			byte[] scanRecord) {


		// Scan results can arrive off the main thread, so the work is moved onto the UI thread
		// before it touches the activity.
		activity.runOnUiThread(new DeviceMacMatchTask(this,device));

	}

	
}
