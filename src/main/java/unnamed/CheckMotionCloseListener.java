/*
 * Closes the motion check screen on click, releasing the activity's scroll view before finishing
 * the activity.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.CheckMotionActivity;

public class CheckMotionCloseListener implements View.OnClickListener {
	final CheckMotionActivity activity;

	public CheckMotionCloseListener(CheckMotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		CheckMotionActivity.getScrollView(activity).release();
		activity.finish();
	}
}
