/*
 * Touch listener for PostActivity that does nothing and returns false, so every touch event stays
 * unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PostActivity;

public class PostActivityNoOpTouchListener implements View.OnTouchListener {
    final PostActivity activity;
  
    public PostActivityNoOpTouchListener(PostActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
