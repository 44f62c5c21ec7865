/*
 * Touch listener for the topic detail screen that consumes nothing: it returns false on every
 * event, so the view handles each touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.TopicDetailActivity;

public class TopicDetailNoOpTouchListener implements View.OnTouchListener {

	final TopicDetailActivity activity;

	public TopicDetailNoOpTouchListener(TopicDetailActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		return false;
	}
}
