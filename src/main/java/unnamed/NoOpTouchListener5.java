/*
 * Touch listener for the topic detail screen that ignores every event. It returns false, so the
 * touch is not consumed and the view's normal handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;

public class NoOpTouchListener5 implements OnTouchListener {
	final TopicDetailActivity_New activity;
	public NoOpTouchListener5(TopicDetailActivity_New activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
