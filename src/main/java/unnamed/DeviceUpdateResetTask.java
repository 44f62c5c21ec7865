/*
 * Restarts the firmware transfer from the beginning: it sets transferStep to 0 and blockIndex to 1
 * before calling startFirmwareUpdateFor on the activity.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DeviceUpdateResetTask implements Runnable {

	final DeviceUpdateActivity activity;
	public DeviceUpdateResetTask(DeviceUpdateActivity deviceUpdateActivity) {
		activity = deviceUpdateActivity;
	}

	@Override
	public void run() {
		activity.transferStep=0;
		activity.blockIndex=1;
		DeviceUpdateActivity.startFirmwareUpdateFor(activity);
	}

}
