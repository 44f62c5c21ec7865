/*
 * Closes the update screen with result code 100, the same code the DFU dialog callbacks return.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class UpdateFinishRunnable implements Runnable {
	final UpdateDeviceActivity activity;
	public UpdateFinishRunnable(UpdateDeviceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.setResult(100);
		activity.finish();
	}
}
