/*
 * Click handler that opens the plan-set screen for the current training: while isDownloading
 * reports true it only shows a short toast, otherwise it starts TraningPlanSetActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;
import com.zalriro.flypowersmart.activity.newactivity.TraningPlanSetActivity;

// 组装运动计划
public class PlanSetClickListener implements View.OnClickListener {
	final TraningDetailActivity activity;
	
	public PlanSetClickListener(TraningDetailActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public void onClick(View v) {
		if (TraningDetailActivity.isDownloading(activity)) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download_video_disabled), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, TraningPlanSetActivity.class);
			// Both ids come from the detail activity under the case-sensitive keys "TrainID" and
			// "planID"; any reader of these extras must use the same spelling.
			intent.putExtra("TrainID", TraningDetailActivity.getTrainId(activity));
			intent.putExtra("planID", TraningDetailActivity.getPlanId(activity));
			activity.startActivity(intent);
		}
	}
}
