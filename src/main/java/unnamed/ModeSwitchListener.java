/*
 * Moves the activity between the share page and the first page when a toggle changes. Checking it
 * selects the sixth tab and page index 5. Unchecking returns to page 0 only if page 5 is showing,
 * and then posts the time-sync runnable to run after one second.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;

public class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;

	public ModeSwitchListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	public void onCheckedChanged(CompoundButton view, boolean isChecked) {

		if (isChecked) {
			MainActivity.tabGroup.check(R.id.main_tab6_shareLayer);
			activity.pageIndex = 5;
			activity.onPageSelected(activity.shareLayer, activity.pageIndex);

		} else {
			if (activity.pageIndex == 5) {

				activity.pageIndex = 0;
				activity.onPageSelected(activity.shareLayer, activity.pageIndex);
				activity.handler.postDelayed(activity.timeSyncRunnable, 1000L);
			}
		}

	}
}
