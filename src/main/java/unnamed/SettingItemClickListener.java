/*
 * Routes taps on the first settings screen's list according to isChinaCountry. In China, rows 2 to
 * 6 open personal data, swing weight and help, then show the sync_prompt2 popup and start a read.
 * Elsewhere, rows 2 to 4 open help, show that popup and start a read, and rows 5 and 6 do nothing.
 * Rows 0, 1 and any others are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.HelpActivity;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.activity.SettingActivity;
import com.zalriro.flypowersmart.activity.SwingWeightActivity;

public class SettingItemClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity activity;

	public SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 2:
			if(SettingActivity.getApp(activity).isChinaCountry) {
				intent = new Intent(this.activity, PersonaldataActivity.class);
				this.activity.startActivity(intent);
			} else {
				intent = new Intent(this.activity, HelpActivity.class);
				this.activity.startActivity(intent);
			}
			break;
		case 3:
			if(SettingActivity.getApp(activity).isChinaCountry) {
				intent = new Intent(this.activity, SwingWeightActivity.class);
				this.activity.startActivity(intent);
			} else {
				SettingActivity.showPopup(activity,
						"",
						ResourceUtils.getString(activity.getApplicationContext(), R.string.sync_prompt2),
						false);
				// State 4 goes with the sync_prompt2 popup in both regions; the China branch of
				// row 5 sets the same value.
				activity.state = 4;
			}

			break;
		case 4:
			if(SettingActivity.getApp(activity).isChinaCountry){
				intent = new Intent(activity, HelpActivity.class);
				this.activity.startActivity(intent);
			} else {
				//同步
				if (SettingActivity.getApp(activity).connection != null) {
					SettingActivity.getApp(activity).connection.readCharacteristic("ff90", "ff93");
				}
				activity.state = 5;
			}
			break;
		case 5:
			if(SettingActivity.getApp(activity).isChinaCountry){
				SettingActivity.showPopup(activity,
						"",
						ResourceUtils.getString(activity.getApplicationContext(), R.string.sync_prompt2), false);
				activity.state = 4;
			}
			break;
		// Same read and state 5 as row 4 outside China, reached one row lower in China.
		case 6:
			if(SettingActivity.getApp(activity).isChinaCountry){
				//同步
				if (SettingActivity.getApp(activity).connection != null) {
					SettingActivity.getApp(activity).connection.readCharacteristic("ff90", "ff93");
				}
				activity.state = 5;
			}
			break;
		default:
			break;
		}
	}
}
