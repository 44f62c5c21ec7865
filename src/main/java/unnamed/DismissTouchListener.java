/*
 * Closes the achievement fragment's popup on any touch and returns false, so the event is not
 * consumed and other handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.AchieveFragment;

public class DismissTouchListener implements View.OnTouchListener {
    final AchieveFragment fragment;

    public DismissTouchListener(AchieveFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	fragment.popupWindow.dismiss();
	return false;
    }
}
