/*
 * Power-cycles Bluetooth for the update screen. It cancels notification 283 and disables the
 * default adapter, then posts a BluetoothReenableTask on the activity's handler to run one second
 * later, which turns the adapter back on and sets result 100.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DeviceBluetoothResetTask implements Runnable {

	final DeviceUpdateActivity activity;
	public DeviceBluetoothResetTask(DeviceUpdateActivity deviceUpdateActivity) {
		activity = deviceUpdateActivity;
	}

	@Override
	public void run() {
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Service.NOTIFICATION_SERVICE);
		notificationManager.cancel(283);
		BluetoothAdapter.getDefaultAdapter().disable();
		DeviceUpdateActivity.getHandler(activity).postDelayed(new BluetoothReenableTask(this), 1000L);
	}

}
