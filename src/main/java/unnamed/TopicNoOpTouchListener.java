/*
 * Touch listener for the topic screen that returns false on every event, so it consumes nothing
 * and the view handles all touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.TopicActivity;

public class TopicNoOpTouchListener implements View.OnTouchListener {

	final TopicActivity activity;

	public TopicNoOpTouchListener(TopicActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
