/*
 * Same steps as RestoreBluetoothFinishTask, posted from the log branch of DfuBroadcastReceiver:
 * re-enables Bluetooth, finishes the activity and sets updateDone to true.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

class RestoreBluetoothLogFinishTask implements Runnable {
    final DfuBroadcastReceiver receiver;

    RestoreBluetoothLogFinishTask(DfuBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        BluetoothAdapter.getDefaultAdapter().enable();
        this.receiver.activity.finish();
        DeviceUpdateActivity.getApp(this.receiver.activity).updateDone = true;
    }
}
