/*
 * Receives each BLE scan hit and hands the device, signal strength and raw record to a
 * BleScanResultTask posted to the activity's UI thread.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.activity.MainActivity;

public class BleScanCallback implements BluetoothAdapter.LeScanCallback {
	final MainActivity activity;

	public BleScanCallback(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		activity.runOnUiThread(new BleScanResultTask(this,scanRecord,device,rssi));
	}
}
