/*
 * Touch listener that closes the loading popup and hides the loading view on every touch event. It
 * then returns false, so the view still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.TopicDetailActivity;

public class TopicDetailTouchDismissListener implements View.OnTouchListener {

	final TopicDetailActivity activity;

	public TopicDetailTouchDismissListener(TopicDetailActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.getLoadingPopup(activity).dismiss();
		activity.getLoadingView(activity).setVisibility(View.GONE);
		return false;
	}
}
