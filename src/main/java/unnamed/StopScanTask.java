/*
 * Ends the Bluetooth LE scan run with MainActivity's scan callback and reports the outcome in the
 * status text. If no device was collected it shows not_found_device and sends message 110 to the
 * activity handler; otherwise it shows found_device.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;

public class StopScanTask implements Runnable {
    final MainActivity activity;

    public StopScanTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // stopLeScan must get the same callback object that started the scan, which the shared
        // getter supplies.
        BluetoothAdapter.getDefaultAdapter().stopLeScan(MainActivity.getLeScanCallback(this.activity));
        if (MainActivity.getDevices(this.activity).isEmpty()) {
            // The status view may be null, so it is checked before writing; message 110 is sent
            // either way.
            if (MainActivity.getStatusText(this.activity) != null) {
                MainActivity.getStatusText(this.activity).setText(R.string.not_found_device);
            }
            this.activity.handler.sendEmptyMessage(110);
        } else if (MainActivity.getStatusText(this.activity) != null) {
            MainActivity.getStatusText(this.activity).setText(R.string.found_device);
        }
    }
}
