package unnamed;

import android.bluetooth.BluetoothDevice;

/** A scan result of the main screen's and BluetoothScanner's scans (device, signal, product code). */
public class BleScanResult extends BluetoothDeviceWrapper {

	public BleScanResult(BluetoothDevice device, int rssi, String code) {
		super(device, rssi, code);
	}
}
