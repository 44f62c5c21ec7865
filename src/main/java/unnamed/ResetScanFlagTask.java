/*
 * Clears the activity's autoScan flag when run, so later scan results take the manual listing
 * path.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

public class ResetScanFlagTask implements Runnable {
	final MainActivity activity;

	public ResetScanFlagTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	public void run() {
		this.activity.autoScan = false;
	}
}
