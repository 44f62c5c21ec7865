/*
 * Touch listener for the ranking fragment that consumes nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.RankFragment20160425;

public class RankTouchListener implements View.OnTouchListener {

    final RankFragment20160425 fragment;

    public RankTouchListener(RankFragment20160425 fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // Returning false lets every touch event continue to the view's own handling.
        return false;
    }
}
