/*
 * On a touch, dismisses the topic detail popup and hides its loading view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;

public class TopicCloseTouchListener implements OnTouchListener {
	final TopicDetailActivity_New activity;
	public TopicCloseTouchListener(TopicDetailActivity_New activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Runs on every motion event, not only taps. Returning false lets the event still reach
		// the touched view.
		TopicDetailActivity_New.getPopupWindow(activity).dismiss();
		TopicDetailActivity_New.getLoadingView(activity).setVisibility(View.GONE);
		return false;
	}

}
