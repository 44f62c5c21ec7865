/*
 * Closes the curve popup on touch unless a transfer is running, as tracked by isLoading in
 * CurveDataHandler; returning false leaves the event to other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class DismissOnTouchListener2
    implements android.view.View.OnTouchListener
{

    public DismissOnTouchListener2(CurveActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if (!activity.isLoading)
        {
            CurveActivity.getPopupWindow(activity).dismiss();
        }
        return false;
    }

    final CurveActivity activity;
}
