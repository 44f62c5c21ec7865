/*
 * Touch listener for PostActivity_new that dismisses the popup window and hides the loading view
 * on every touch, then returns false so the event stays unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PostActivity_new;

public class PostNewTouchDismissListener implements View.OnTouchListener {
    final PostActivity_new activity;
  
    public PostNewTouchDismissListener(PostActivity_new activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		PostActivity_new.getPopupWindow(activity).dismiss();
		PostActivity_new.getLoadingView(activity).setVisibility(View.GONE);
		return false;
	}
}
