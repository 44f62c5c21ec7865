/*
 * Cancels notification 283 and turns the Bluetooth adapter off, then posts
 * EnableBluetoothResultTask one second later on the activity's handler to turn it back on and
 * record the result.
 */
package unnamed;

import android.content.Context;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class CancelNotificationTask implements Runnable {
    final DeviceUpdateActivity activity;

    public CancelNotificationTask(DeviceUpdateActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ((NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(283);
        BluetoothAdapter.getDefaultAdapter().disable();
        DeviceUpdateActivity.getHandler(activity).postDelayed(new EnableBluetoothResultTask(this), 1000L);
    }
}
