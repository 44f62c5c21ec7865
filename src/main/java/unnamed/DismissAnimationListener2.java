/*
 * Closes the activity's popup window when the animation it listens to ends, so the popup stays on
 * screen for the whole animation; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.flypowersmart.activity.CurveActivity;

public class DismissAnimationListener2
    implements Animation.AnimationListener
{

    public DismissAnimationListener2(CurveActivity activity)
    {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation)
    {
        CurveActivity.getPopupWindow(activity).dismiss();
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    final CurveActivity activity;
}
