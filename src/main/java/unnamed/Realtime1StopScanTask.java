/*
 * Stops the Bluetooth LE scan that uses BluetoothScanner.scanCallback. If no devices were
 * collected, it sends empty message 110 to the activity's handler.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.newactivity.Realtime_child1Activity;

public class Realtime1StopScanTask implements Runnable {
    final Realtime_child1Activity activity;

    public Realtime1StopScanTask(Realtime_child1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BluetoothAdapter.getDefaultAdapter().stopLeScan(BluetoothScanner.scanCallback);
        if (BluetoothScanner.scannedDevices.isEmpty()) {
            Realtime_child1Activity.getHandler(activity).sendEmptyMessage(110);
        }
    }
}
