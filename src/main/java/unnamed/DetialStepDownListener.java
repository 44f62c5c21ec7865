/*
 * Click listener that moves the DetialActivity bar chart one step back with step(-1);
 * DetialStepUpListener moves it forward with step(1).
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DetialActivity;

public class DetialStepDownListener implements android.view.View.OnClickListener {

	final DetialActivity activity;


	public DetialStepDownListener(DetialActivity detialActivity) {
		super();
		activity = detialActivity;
	}

	@Override
	public void onClick(View v) {
		DetialActivity.getBarChart(activity).step(-1);

	}

}
