/*
 * Runnable that, when run, has the activity handle its pending pages through
 * MainActivity.handlePendingPages.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

public class UiRefreshTask implements Runnable {
	final MainActivity activity;

	public UiRefreshTask(MainActivity mainActivity) {

		this.activity = mainActivity;
	}

	public void run() {
		MainActivity.handlePendingPages(activity);

	}

}
