/*
 * Starts the DFU service, then posts itself again on the activity's handler 5000 ms later. It
 * repeats every five seconds until it is removed from that handler.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class UpdateProgressRunnable implements Runnable {
	final UpdateDeviceActivity activity;
	public UpdateProgressRunnable(UpdateDeviceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.startDfuService();
		UpdateDeviceActivity.getHandler(activity).postDelayed(this,  5000);	
	}
}
