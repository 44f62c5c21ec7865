/*
 * Loads the motion screen's latest data by calling the activity's loadLatestData on whichever
 * thread runs this Runnable.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CheckMotionActivity;

public class CheckMotionRunnable implements Runnable {
	final CheckMotionActivity activity;

	public CheckMotionRunnable(CheckMotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadLatestData();
	}
}
