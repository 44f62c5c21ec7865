/*
 * Returns false for every touch without acting, so events are never consumed; the stored fragment
 * is not read.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.AchieveFragment;

public class PassTouchListener implements View.OnTouchListener {
    final AchieveFragment fragment;

    public PassTouchListener(AchieveFragment fragment) {
		this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		return false;
    }
}
