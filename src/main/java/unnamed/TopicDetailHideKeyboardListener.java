package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;

public class TopicDetailHideKeyboardListener implements View.OnTouchListener {

	final TopicDetailActivity_New activity;

	public TopicDetailHideKeyboardListener(TopicDetailActivity_New activity2) {
		this.activity = activity2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The keyboard hides once per gesture. Returning false lets
		// the view handle the touch too.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.hideKeyboard(activity);
		}
		return false;
	}
}
