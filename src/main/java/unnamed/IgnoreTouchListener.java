/*
 * Does nothing on touch and returns false, so every event still reaches the view's own touch
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class IgnoreTouchListener
    implements android.view.View.OnTouchListener
{

    public IgnoreTouchListener(CurveActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }

    final CurveActivity activity;
}
