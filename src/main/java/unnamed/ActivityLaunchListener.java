/*
 * Starts a prepared Intent once an animation ends, then either closes the calling activity or
 * schedules the reveal image to shrink. The listener holds everything the next steps need: the
 * launch data (request code, intent, options), a finish mode, and the views and geometry for a
 * circular reveal. In mode 0 it posts a CircularRevealRunnable on the anchor view. That runnable
 * attaches a RemoveViewListener, which takes the image out of the root view, so the three classes
 * form one chain from animation end to view removal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ActivityLaunchListener extends AnimatorListenerAdapter {
    private final long duration;

    private final Activity activity;

    /**
     * A null request code means a plain startActivity with no result expected. Otherwise the value
     * is passed to startActivityForResult.
     */
    private final Integer requestCode;

    private final Intent intent;

    /**
     * Read only when requestCode is non-null. With a null requestCode, any options are ignored.
     */
    private final Bundle options;

    /**
     * Values other than 0, 1 and 3 reach the default branch, which does nothing after the launch.
     */
    private final int finishMode;

    private final View anchorView;

    private final ImageView revealView;

    /**
     * Center and starting radius of the circle that mode 0 shrinks, in revealView's own
     * coordinates.
     */
    private final int centerX, centerY, radius;

    private final ViewGroup rootView;

    ActivityLaunchListener(Integer requestCode, Activity activity, Intent intent, Bundle options,
            int finishMode, View anchorView, ImageView revealView, int centerX, int centerY, int radius, long duration,
            ViewGroup rootView) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.intent = intent;
        this.options = options;
        this.finishMode = finishMode;
        this.anchorView = anchorView;
        this.revealView = revealView;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.duration = duration;
        this.rootView = rootView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The launch happens before the finish step, so the new activity is already requested when
        // finish or finishAffinity runs.
        if (requestCode == null) {
            activity.startActivity(intent);
        } else if (options == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode, options);
        }
        // Called right after the start call so that the fade replaces the system transition for
        // this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // 0: shrink the reveal view again, 1: finish this activity, 3: finish the whole affinity
        switch (finishMode) {
            case 3:
                activity.finishAffinity();
                break;
            case 1:
                activity.finish();
                break;
            case 0:
                // The shrink starts 1000 ms after the launch. Until the runnable runs, revealView
                // stays on screen at full size.
                anchorView.postDelayed(new CircularRevealRunnable(this, revealView, centerX, centerY, radius, duration,
                        rootView), 1000);
                break;
            default:
                break;
        }
    }
}
