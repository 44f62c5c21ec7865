/*
 * Receives each BLE advertisement and posts its handling to the UI thread. It wraps the device,
 * RSSI, raw record, product-code list and comparator in a ScanResultHandler and sends it with
 * runOnUiThread, so the handler's updates to BluetoothScanner's static fields happen on the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.List;

class ScanCallback implements BluetoothAdapter.LeScanCallback {
    private final Activity activity;
    private final List devices;
    private final RssiComparator comparator;

    ScanCallback(Activity activity, List devices, RssiComparator comparator) {
        this.activity = activity;
        this.devices = devices;
        this.comparator = comparator;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        ScanResultHandler scanResultHandler = new ScanResultHandler(this, scanRecord, devices, activity,
                device, rssi, comparator);
        activity.runOnUiThread(scanResultHandler);
    }
}
