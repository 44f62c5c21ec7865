/*
 * Runnable that asks the app's connection to read ff93 under ff90, and does nothing when no
 * connection exists.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.SettingActivity2;

public class SettingMenuSyncTask implements Runnable {

	final SettingActivity2 activity;

	public SettingMenuSyncTask(SettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(SettingActivity2.getApp(activity).connection != null) {
			SettingActivity2.getApp(activity).connection.readCharacteristic("ff90", "ff93");
		}
	}
}
