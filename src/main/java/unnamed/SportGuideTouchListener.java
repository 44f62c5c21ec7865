/*
 * Observes touches on a sport guide view without consuming them. Returning false lets the view
 * handle each event as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.SportGuideActivity;

public class SportGuideTouchListener implements View.OnTouchListener {
    final SportGuideActivity activity;

    public SportGuideTouchListener(SportGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
