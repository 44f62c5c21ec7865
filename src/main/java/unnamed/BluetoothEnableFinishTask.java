/*
 * Switches the default Bluetooth adapter on and closes the firmware update screen; finishing does
 * not wait for the adapter to come up.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class BluetoothEnableFinishTask implements Runnable {
    final UpdateDeviceActivity activity;

    public BluetoothEnableFinishTask(UpdateDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BluetoothAdapter.getDefaultAdapter().enable();
        activity.finish();
    }
}
