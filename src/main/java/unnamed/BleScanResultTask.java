/*
 * Processes one BLE scan result on the UI thread. It pulls a two-byte product code out of the
 * advertisement record and sets the activity's pending-sync flag when that code is not in
 * typeCodes; that flag then decides whether the device is used. In manual scanning the device is
 * added to the activity's list. During auto scanning it connects instead to the device whose
 * address matches the saved bound MAC. All state is read and written on the activity through its
 * static accessors.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.activity.MainActivity;

import java.util.Collections;

class BleScanResultTask implements Runnable {
	final BleScanCallback owner;


	private final byte[] scanRecord;

	private final BluetoothDevice device;

	private final int rssi;

	BleScanResultTask(BleScanCallback bleScanCallback, byte[] record,
			BluetoothDevice scannedDevice, int signalStrength) {
	
		this.owner = bleScanCallback;
		this.scanRecord = record;
		this.device = scannedDevice;
		this.rssi = signalStrength;
	}

	public void run() {
		String productCode = null;

		// Reset for every result so a flag left by an earlier record cannot let this device
		// through.
		MainActivity.setPendingSync(this.owner.activity, false);

		// A match needs an index of at least 1 and two bytes after it, so a record shorter than 3
		// bytes never yields a code and productCode stays null; -1 is the signed form of 0xFF, and
		// the byte before it must be 7 or 13.
		for (int i = 0; i < this.scanRecord.length; i++) {
			// the two bytes after a 0xFF field type hold the product code, in reverse order
			if ((i >= 1) && (i + 2 < this.scanRecord.length)
					&& (this.scanRecord[i] == -1)
					&& ((this.scanRecord[(i - 1)] == 7) || (this.scanRecord[(i - 1)] == 13))) {

				// Example: bytes 0xFF, 0x41, 0x42 give productData {0x42, 0x41}, the string "BA";
				// if several positions match, the last one sets productCode.
				byte[] productData = new byte[2];

				productData[0] = this.scanRecord[(i + 2)];
				productData[1] = this.scanRecord[(i + 1)];

				productCode = new String(productData);
				// Only a code missing from typeCodes sets the flag; later matches can set it but
				// never clear it.
				if (!this.owner.activity.typeCodes.contains(productCode)) {
					MainActivity.setPendingSync(this.owner.activity, true);
				}

			}
		}

		// Read before branching but used only on the auto-scan path; the empty default means no
		// bound device.
		String boundMac = PreferenceUtils.get(
				this.owner.activity.getApplicationContext(), "BINDDEVICEMAC",
				"");

		// Manual scan: list the device unless it was already seen or has no name, then return
		// without connecting.
		if (!this.owner.activity.autoScan) {
			if ((!MainActivity.isDeviceScanned(this.owner.activity, this.device))
				&& (this.device != null) && (this.device.getName() != null)) {
				// Devices whose formatted MAC has a true preference entry go to the head of the
				// list unsorted; others are appended and the whole list is re-sorted with the
				// activity's comparator.
				if (PreferenceUtils.getBoolean(MainActivity.getActivityContext(this.owner.activity),
					this.owner.activity.formatMac(this.device.getAddress()), false)) {
					if (MainActivity.isPendingSync(this.owner.activity)) {

						BleScanResult scanResult = new BleScanResult(
							this.device, this.rssi, productCode);
						MainActivity.getDevices(this.owner.activity).add(0, scanResult);
					// The list change is announced only when the data helper exists.
					if (MainActivity.getDataHelper(owner.activity) != null) {
						MainActivity.getDataHelper(owner.activity).notifyDataSetChanged();
					}


					}
				} else {
					if (MainActivity.isPendingSync(this.owner.activity)) {

						BleScanResult scanResult = new BleScanResult(
							this.device, this.rssi, productCode);
						MainActivity.getDevices(this.owner.activity).add(scanResult);
						Collections.sort(MainActivity.getDevices(this.owner.activity), MainActivity.getDeviceHelper(owner.activity));
					if (MainActivity.getDataHelper(owner.activity) != null) {
						MainActivity.getDataHelper(owner.activity).notifyDataSetChanged();
					}

					
					}
				}
			}
			return;
		}
		// Auto scan: connect only when the formatted address equals the saved bound MAC.
		if ((!boundMac.isEmpty())
				&& (boundMac
						.contentEquals(this.owner.activity
								.formatMac(this.device.getAddress())))) {
            // Scanning stops and autoScan is cleared before connecting, so results still arriving
            // take the manual path instead of connecting again.
            BluetoothAdapter.getDefaultAdapter().stopLeScan(MainActivity.getLeScanCallback(owner.activity));			this.owner.activity.autoScan = false;
			this.owner.activity.setDeviceType(productCode);

			// The new DeviceConnection replaces any earlier one on the application object; the
			// activity becomes its listener before the type is bound and the popup shown.
			MainActivity.getApp(owner.activity).connection = new DeviceConnection(
					MainActivity.getApp(owner.activity), this.device);
			
			MainActivity.getApp(owner.activity).connection
					.setListener(this.owner.activity);

			this.owner.activity.bindOemType(productCode, this.device);
			MainActivity.showPopup(owner.activity);
		}

	}

}
