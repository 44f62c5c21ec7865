/*
 * Opens one of three screens from the second settings menu. Row 0 opens personal data and row 1
 * the weekly target, which also logs an analytics event. Row 2 opens the account screen, and any
 * other row is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.activity.SettingActivity2;
import com.zalriro.flypowersmart.activity.WeekTargetActivity;
import com.zalriro.flypowersmart.activity.newactivity.AccountController;
import com.umeng.analytics.MobclickAgent;

public class SettingMenuClickListener implements AdapterView.OnItemClickListener {

	final SettingActivity2 activity;

	public SettingMenuClickListener(SettingActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch(position) {
		case 0:
			intent = new Intent(activity, PersonaldataActivity.class);
			activity.startActivity(intent);
			// Sets result code 102 with the same intent, so the caller of this screen receives 102
			// when it finishes. The personal-data screen has already been started at this point.
			activity.setResult(102, intent);
			break;
		case 1:
			intent = new Intent(activity, WeekTargetActivity.class);
			activity.startActivity(intent);
			MobclickAgent.onEvent(activity.getApplicationContext(), "WeeklySportPlan");
			break;

		case 2:
			intent = new Intent(activity, AccountController.class);
			activity.startActivity(intent);
			break;

		default:
			break;
		}
	}
}
