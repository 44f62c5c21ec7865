/*
 * Touch listener for PersonmainActiviity that does nothing and returns false, so each touch event
 * stays unconsumed for the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.PersonmainActiviity;

public class PersonmainNoOpTouchListener implements View.OnTouchListener {
	final PersonmainActiviity activity;

    public PersonmainNoOpTouchListener(PersonmainActiviity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return false;
    }
}
