/*
 * Lets touches on a sign-up view pass through unhandled. Returning false leaves each event to the
 * view's own listeners and default handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.SignActivityEn;

public class SignActivityEnTouchListener implements View.OnTouchListener {
    final SignActivityEn activity;

    public SignActivityEnTouchListener(SignActivityEn activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
