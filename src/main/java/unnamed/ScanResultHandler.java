/*
 * Processes one scan result on the UI thread. It walks the raw advertisement bytes for a byte of
 * -1 preceded by 7 or 13, and turns the two bytes after it, reversed, into a code string. It sets
 * BluetoothScanner.matchedManufacturer when that code is absent from the product-code list. On
 * later runs it adds named, unlisted devices that set the flag to scannedDevices; on the first run
 * it only looks for the bound MAC and, on a match, stops the scan and creates the
 * DeviceConnection.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.app.MyApplication;

import java.util.Collections;
import java.util.List;

class ScanResultHandler implements Runnable {
    final ScanCallback owner;
    private final byte[] scanRecord;
    private final List devices;
    private final Activity activity;
    private final BluetoothDevice device;
    private final int rssi;
    private final RssiComparator comparator;

    ScanResultHandler(ScanCallback owner, byte[] scanRecord, List devices, Activity activity, BluetoothDevice device, int rssi, RssiComparator comparator) {
        this.owner = owner;
        this.scanRecord = scanRecord;
        this.devices = devices;
        this.activity = activity;
        this.device = device;
        this.rssi = rssi;
        this.comparator = comparator;
    }

    @Override
    public void run() {
        String result = null;
        BluetoothScanner.matchedManufacturer = false;

        for (int x = 0; x < scanRecord.length; x++) {

            // x > 0 keeps x - 1 in range, and x + 2 < length keeps both following bytes in range.
            // If several positions match, the last one decides result.
            if (x > 0 && x + 2 < scanRecord.length
                    && (scanRecord[x] == -1) && ((scanRecord[x - 1] == 7) || (scanRecord[x - 1] == 13))) {
                // Example: the bytes 7, -1, '1', 'A' yield "A1". new String uses the platform
                // default charset.
                byte[] deviceIDBytes = new byte[]{
                        scanRecord[x + 2], scanRecord[x + 1]
                };
                result = new String(deviceIDBytes);
                if (!devices.contains(result)) {
                    BluetoothScanner.matchedManufacturer = true;
                }
            }
        }

        String bindDeviceMac = PreferenceUtils.getString(activity, "BINDDEVICEMAC", "");
        if (MyApplication.getInstance().isFirstRun == false) {
            if (!BluetoothScanner.isAlreadyScanned(device) && device != null) {
                String scannedMac = BluetoothScanner.stripColons(device.getAddress());
                if (device.getName() != null) {
                    // Devices whose colon-free MAC is flagged true in preferences go to the front
                    // of the list. A later sort in the other branch reorders the whole list by
                    // RSSI, so this front position holds only until the next sort.
                    if (PreferenceUtils.getBoolean(activity, scannedMac, false) && BluetoothScanner.matchedManufacturer)
                    {
                        BleScanResult bleScanResult = new BleScanResult(device, rssi, result);
                        BluetoothScanner.scannedDevices.add(0, bleScanResult);
                    } else if (BluetoothScanner.matchedManufacturer) {
                        BleScanResult bleScanResult = new BleScanResult(device, rssi, result);
                        BluetoothScanner.scannedDevices.add(bleScanResult);
                        // Sorting the whole list on each append keeps the strongest signal first.
                        Collections.sort(BluetoothScanner.scannedDevices, comparator);
                    }
                }
            }
        } else {
            // On the first run only the bound MAC, stored without colons, matters. Scanning stops
            // and isFirstRun is cleared before connecting, so results already queued fall into the
            // other branch. The activity must implement BleBroadcastListener or the cast throws.
            if (!bindDeviceMac.isEmpty() && bindDeviceMac.contentEquals(BluetoothScanner.stripColons(device.getAddress()))) {
                BluetoothAdapter.getDefaultAdapter().stopLeScan(BluetoothScanner.scanCallback);
                MyApplication.getInstance().isFirstRun = false;
                // configureUuids gets the decoded code, not the device name, and it is null when
                // no marker was found, which leaves the UUIDs unchanged.
                BluetoothScanner.configureUuids(result);

                MyApplication.getInstance().connection = new DeviceConnection(MyApplication.getInstance(), device);
                MyApplication.getInstance().connection.setListener((BleBroadcastListener) activity);
            }
        }
    }

}
