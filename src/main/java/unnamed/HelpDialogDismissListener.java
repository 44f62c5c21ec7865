/*
 * Cancel button of the feedback popup. It dismisses the popup without reading or submitting the
 * typed text.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.HelpActivity;

public class HelpDialogDismissListener implements View.OnClickListener {
	final HelpActivity activity;

	public HelpDialogDismissListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HelpActivity.getFeedbackPopup(activity).dismiss();
	}
}
