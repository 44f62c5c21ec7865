/*
 * When the animation ends, this restores the real-time screen: pending count and seek-bar progress
 * go back to 0, the frame layout is shown and both side labels are hidden. It undoes the layout
 * changes that RealTimeTouchListener makes for a long hold. Android also calls onAnimationEnd
 * after a cancel, so the reset runs in that case too.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;

public class RealTimeAnimatorListener implements Animator.AnimatorListener {
    final RealTimeActivity_20160801 activity;

    public RealTimeAnimatorListener(RealTimeActivity_20160801 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RealTimeActivity_20160801.setPendingCount(activity,0);
        activity.frameLayout.setVisibility(View.VISIBLE);
        RealTimeActivity_20160801.getLeftLabel(activity).setVisibility(View.GONE);
        RealTimeActivity_20160801.getRightLabel(activity).setVisibility(View.GONE);
        RealTimeActivity_20160801.setSeekBarProgress(activity,0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
