/*
 * Second step after CancelNotificationTask: turns Bluetooth back on, sets result code 100 on the
 * update activity and marks the app's update as done.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

class EnableBluetoothResultTask implements Runnable {
    final CancelNotificationTask task;
    EnableBluetoothResultTask(CancelNotificationTask task) {
        this.task = task;
    }

    public void run() {
        BluetoothAdapter.getDefaultAdapter().enable();
        this.task.activity.setResult(100);
        DeviceUpdateActivity.getApp(this.task.activity).updateDone = true;
    }
}
