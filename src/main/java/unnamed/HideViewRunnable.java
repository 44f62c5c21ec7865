/*
 * Runnable that hides the view it was given by setting it to GONE, so the view is not drawn and
 * takes no layout space.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DetialActivity;

public class HideViewRunnable implements Runnable {
	final DetialActivity activity;

	public HideViewRunnable(DetialActivity detialActivity, View upView) {
		activity = detialActivity;
		view = upView;
	}

	@Override
	public void run() {
		view.setVisibility(View.GONE);
	}

	private final View view;
}
