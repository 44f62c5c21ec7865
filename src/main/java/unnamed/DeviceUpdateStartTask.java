/*
 * Runnable that starts a device scan on the DeviceUpdateActivity through its static startScan
 * helper.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DeviceUpdateStartTask implements Runnable {

	final DeviceUpdateActivity activity;
	public DeviceUpdateStartTask(DeviceUpdateActivity deviceUpdateActivity) {
		activity = deviceUpdateActivity;
	}

	@Override
	public void run() {
		DeviceUpdateActivity.startScan(activity);
	}

}
