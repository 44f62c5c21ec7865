/*
 * Cancels a notification, turns the Bluetooth adapter off, then one second later posts
 * EnableBluetoothReturnTask on the activity's handler. That task turns the adapter back on, sets
 * result 100 and finishes the screen.
 */
package unnamed;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class DisableBluetoothTask implements Runnable {
    final UpdateDeviceActivity owner;

    public DisableBluetoothTask(UpdateDeviceActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NotificationManager notManager = (NotificationManager) owner
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notManager.cancel(283);
        BluetoothAdapter.getDefaultAdapter().disable();
        UpdateDeviceActivity.getHandler(owner)
                .postDelayed(new EnableBluetoothReturnTask(this), 1000L);
    }
}
