/*
 * Click listener that moves the DetialActivity bar chart one step forward with step(1), the
 * opposite of the step(-1) call in DetialStepDownListener.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DetialActivity;

public class DetialStepUpListener implements android.view.View.OnClickListener {

	final DetialActivity activity;

	public DetialStepUpListener(DetialActivity detialActivity) {
		super();
		activity = detialActivity;
	}

	@Override
	public void onClick(View v) {
		DetialActivity.getBarChart(activity).step(1);
	}

}
