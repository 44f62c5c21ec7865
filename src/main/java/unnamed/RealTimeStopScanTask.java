/*
 * Stops the Bluetooth LE scan that uses BluetoothScanner.scanCallback. If no devices were
 * collected, it sends empty message 110 to the activity's handler.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;

public class RealTimeStopScanTask implements Runnable {
    final RealTimeActivity_20160801 activity;

    public RealTimeStopScanTask(RealTimeActivity_20160801 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BluetoothAdapter.getDefaultAdapter().stopLeScan(BluetoothScanner.scanCallback);
        if (BluetoothScanner.scannedDevices.isEmpty()) {
            RealTimeActivity_20160801.getHandler(activity).sendEmptyMessage(110);
        }
    }
}
