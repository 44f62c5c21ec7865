/*
 * Receives Bluetooth LE scan callbacks and passes each result, with its scan record and signal
 * strength, to the controller as a ScanResultTask.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

public class BleScanListener implements BluetoothAdapter.LeScanCallback {
    final DeviceCotroller20160729 controller;

    public BleScanListener(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi,
                         final byte[] scanRecord) {

        // The result is handled on the controller's UI thread, where ScanResultTask updates the
        // device list and its adapter.
        controller.runOnUiThread(new ScanResultTask(this, scanRecord, device, rssi));
    }

}
