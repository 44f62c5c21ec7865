/*
 * Runnable that reads ff93 under ff90 through the app's connection, skipping the read when there
 * is no connection.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.SettingActivity;

public class SettingSyncTask implements Runnable {

	final SettingActivity activity;

	public SettingSyncTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(SettingActivity.getApp(activity).connection != null) {
			SettingActivity.getApp(activity).connection.readCharacteristic("ff90", "ff93");
		}
	}
}
