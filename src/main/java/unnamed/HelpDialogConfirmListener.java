/*
 * Confirm button of the feedback popup. It submits the typed remark only when it is non-empty,
 * then dismisses the popup either way.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.HelpActivity;

public class HelpDialogConfirmListener implements View.OnClickListener {
	
	final HelpActivity activity;

	public HelpDialogConfirmListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is not trimmed, so whitespace-only text is still submitted.
		if (!HelpActivity.getFeedbackEdit(activity).getText().toString()
				.isEmpty()) {
			HelpActivity.submitRemark(
					activity,
					HelpActivity.getFeedbackEdit(activity).getText().toString());
		}
		HelpActivity.getFeedbackPopup(activity).dismiss();
	}
}
