/*
 * Touch listener for PostActivity_new that does nothing and returns false, so every touch event
 * stays unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PostActivity_new;

public class PostNewNoOpTouchListener implements View.OnTouchListener {
    final PostActivity_new activity;
  
    public PostNewNoOpTouchListener(PostActivity_new activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
