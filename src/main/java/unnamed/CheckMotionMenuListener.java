/*
 * On click, replaces the activity's BleDevice with a new one built from the app context and the
 * date text view, then registers the activity as its dismiss listener.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.CheckMotionActivity;

public class CheckMotionMenuListener implements View.OnClickListener {
	final CheckMotionActivity activity;

	public CheckMotionMenuListener(CheckMotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		CheckMotionActivity.setDevice(activity, new BleDevice(activity.getApplicationContext(), CheckMotionActivity.getDateText(activity), null));
		CheckMotionActivity.getDevice(activity).setOnDismissListener(activity);
	}
}
