package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.TopicDetailActivity;

public class TopicDetailHideKeyboardTouchListener implements View.OnTouchListener {
	final TopicDetailActivity activity;

	public TopicDetailHideKeyboardTouchListener(TopicDetailActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The keyboard hides when the finger lifts. Returning false
		// lets the view handle the touch too.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.hideKeyboard(activity);
		}
		return false;
	}
}
