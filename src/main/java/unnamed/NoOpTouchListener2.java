/*
 * Leaves each touch unhandled: onTouch returns false without acting, so the view handles the event
 * as it would without a listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class NoOpTouchListener2
    implements android.view.View.OnTouchListener
{

    public NoOpTouchListener2(CurveActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }

    final CurveActivity activity;
}
