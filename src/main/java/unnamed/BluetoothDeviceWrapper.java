package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * A racket sensor found by a scan: the device, its signal strength and the two-letter product
 * code of its advertisement. Lists sort by signal, strongest (the best score) first.
 */
public class BluetoothDeviceWrapper {

	private final BluetoothDevice device;
	private final int rssi;
	private final String type;

	public BluetoothDeviceWrapper(BluetoothDevice device, int rssi, String type) {
		this.device = device;
		this.rssi = rssi;
		this.type = type;
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public int getRssi() {
		return rssi;
	}

	/** The signal strength is the score: -40 scores above -70. */
	public int getScore() {
		return rssi;
	}

	public String getType() {
		return type;
	}
}
