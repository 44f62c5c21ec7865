/*
 * Runnable that closes the topic screen's loading popup and hides its loading view; it expects the
 * popup to exist.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.TopicActivity;

public class TopicDismissTask implements Runnable {

	final TopicActivity activity;

	public TopicDismissTask(TopicActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void run() {
		activity.getPopupWindow(activity).dismiss();
		activity.getLoadingView(activity).setVisibility(View.GONE);
	}
}
