/*
 * Turns the default Bluetooth adapter back on after DeviceBluetoothResetTask has turned it off,
 * then sets result code 100 on the update activity and marks the app paused.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

class BluetoothReenableTask implements Runnable{
	final DeviceBluetoothResetTask outer;

	BluetoothReenableTask(DeviceBluetoothResetTask deviceUpdateBluetoothResetTask) {
		outer = deviceUpdateBluetoothResetTask;
	}

	@Override
	public void run() {

		BluetoothAdapter.getDefaultAdapter().enable();
		outer.activity.setResult(100);
		DeviceUpdateActivity.getApp(outer.activity).isPaused = true;
	}

}
