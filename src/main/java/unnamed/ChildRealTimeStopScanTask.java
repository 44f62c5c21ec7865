/*
 * Stops the Bluetooth LE scan that uses BluetoothScanner.scanCallback. If
 * BluetoothScanner.scannedDevices is empty at that moment, it sends empty message 110 to the
 * activity's handler.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;

public class ChildRealTimeStopScanTask implements Runnable {
    final RealmTimeActivityFromChild1 activity;

    public ChildRealTimeStopScanTask(RealmTimeActivityFromChild1 child) {
        this.activity = child;
    }

    @Override
    public void run() {
        BluetoothAdapter.getDefaultAdapter().stopLeScan(BluetoothScanner.scanCallback);
        if (BluetoothScanner.scannedDevices.isEmpty()) {
            RealmTimeActivityFromChild1.getHandler(activity).sendEmptyMessage(110);
        }
    }
}
