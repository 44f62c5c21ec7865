/*
 * Handles clicks on the motion check screen, telling the buttons apart by view id. The share icon
 * starts the share screen, and the left and right buttons scroll the chart sideways. The next and
 * previous buttons step the activity's current index through its date list and load that date.
 * Each id is tested in its own if, so a click runs only the branch whose id matches.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckMotionActivity;
import com.zalriro.flypowersmart.activity.ShareMotioncheckActivity;

/**
 * 点击事件的监听器
 */
public class CheckMotionClickListener implements View.OnClickListener {
	final CheckMotionActivity activity;
	/**
	 * Kept as a field and rebuilt on every share click.
	 */
	Intent shareIntent;

	public CheckMotionClickListener(CheckMotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 分享
		if (v.getId() == R.id.radarindicatorIcon) {
		    shareIntent = new Intent(activity.getApplicationContext(), ShareMotioncheckActivity.class);
		    // Without detail data the share screen still starts, just with no speed, radian or
		    // force extras.
		    if (CheckMotionActivity.getDetailData(activity) != null) {
			shareIntent.putExtra("speed", activity.getMaxSpeed(CheckMotionActivity.getDetailData(activity).Data));
			// 当前弧度数据。
			shareIntent.putExtra("Radian", CheckMotionActivity.getRadian(activity));
			// 当前打力
			shareIntent.putExtra("Force", CheckMotionActivity.getForce(activity));
		    }
		    // A picture of the data container is kept for the share screen before it starts.
		    CheckMotionActivity.getApp(activity).screenshot = ProtocolUtils.captureView(CheckMotionActivity.getDataContainer(activity));
		    activity.startActivity(shareIntent);
		}
		if (v.getId() == R.id.leftMove) {
		    // Each press scrolls by a fifteenth of the screen width; on a 1080-pixel-wide screen
		    // that is 72 pixels.
		    CheckMotionActivity.getScrollView(activity).smoothScrollBy(-CheckMotionActivity.getScreenWidth(activity) / 15, 0);
		}
		if (v.getId() == R.id.rightMove) {
		    CheckMotionActivity.getScrollView(activity).smoothScrollBy(CheckMotionActivity.getScreenWidth(activity) / 15, 0);
		}
		if (v.getId() == R.id.nextBt) {
		    CheckMotionActivity.setCurrentIndex(activity, CheckMotionActivity.getCurrentIndex(activity) + 1);
		    // The index is moved first and checked after. Past the end, an error toast shows, the
		    // index is clamped to the last entry and nothing is loaded.
		    if (CheckMotionActivity.getCurrentIndex(activity) >= (CheckMotionActivity.getDateList(activity).size())
			    || CheckMotionActivity.getCurrentIndex(activity) < 0) {
			Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.error_time_not_exe),
				Toast.LENGTH_SHORT).show();
			CheckMotionActivity.setCurrentIndex(activity, CheckMotionActivity.getDateList(activity).size() - 1);
		    } else {
			// Only the first ten characters of the stored date string are passed to loadDateFrom.
			CheckMotionActivity.loadDateFrom(activity,
				((String) CheckMotionActivity.getDateList(activity).get(CheckMotionActivity.getCurrentIndex(activity))).substring(0, 10));
		    }
		}
		if (v.getId() == R.id.lastBt) {
		    CheckMotionActivity.setCurrentIndex(activity, CheckMotionActivity.getCurrentIndex(activity) - 1);
		    if (CheckMotionActivity.getCurrentIndex(activity) >= (CheckMotionActivity.getDateList(activity).size())
			    || CheckMotionActivity.getCurrentIndex(activity) < 0) {
			Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.error_time_not_exe),
				Toast.LENGTH_SHORT).show();
			// Stepping back before the first entry clamps the index to 0 instead, again with the
			// toast and no load.
			CheckMotionActivity.setCurrentIndex(activity, 0);
		    } else {
			CheckMotionActivity.loadDateFrom(activity,
				((String) CheckMotionActivity.getDateList(activity).get(CheckMotionActivity.getCurrentIndex(activity))).substring(0, 10));
		    }
		}
	}
}
