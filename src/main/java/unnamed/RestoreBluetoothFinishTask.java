/*
 * Delayed step after giving up on an error broadcast: turns Bluetooth back on, finishes the update
 * activity and marks the app's update as done.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

class RestoreBluetoothFinishTask implements Runnable {
    final DfuBroadcastReceiver receiver;
    RestoreBluetoothFinishTask(DfuBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        BluetoothAdapter.getDefaultAdapter().enable();
        this.receiver.activity.finish();
        DeviceUpdateActivity.getApp(this.receiver.activity).updateDone = true;
    }
}
