/*
 * Touch listener for the sport fragment that never consumes events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class SportTouchListener implements android.view.View.OnTouchListener {

    final SportFragmentNew fragment;

    public SportTouchListener(SportFragmentNew sportFragmentNew) {
        fragment = sportFragmentNew;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // Returning false hands every event back to the view, so normal click handling still
        // happens.
        return false;
    }
}
