/*
 * Handles the two cache rows of the second settings screen. Each row shows a popup, sets
 * activity.state to 4 or 5 and logs a MobclickAgent event. Any other row does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SettingActivity2;
import com.umeng.analytics.MobclickAgent;

public class SettingCacheClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity2 activity;

	public SettingCacheClickListener(SettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(position) {
		case 0:
			SettingActivity2.showPopupOn(activity, "", ResourceUtils.getString(activity.getApplicationContext(), R.string.sync_prompt2), false);
			this.activity.state = 4;
			MobclickAgent.onEvent(this.activity.getApplicationContext(), "CacheClear");
			break;
		case 1:
			SettingActivity2.showPopupOn(activity, "", ResourceUtils.getString(activity.getApplicationContext(), R.string.sync_prompt1), false);
			// ff93 is read under ff90 only when dataCharacteristic is not "0003" and a connection
			// exists. Otherwise only the popup and the state change happen.
			if(!AppConstants.dataCharacteristic.contentEquals("0003") && SettingActivity2.getApp(activity).connection != null) {
				SettingActivity2.getApp(activity).connection.readCharacteristic("ff90", "ff93");
			}

			// State is set to 5 even when no read was issued.
			this.activity.state = 5;
			MobclickAgent.onEvent(this.activity.getApplicationContext(), "Reset");
			break;
		default:
			break;
		}
	}
}
