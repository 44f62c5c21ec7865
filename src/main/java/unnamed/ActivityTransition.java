/*
 * Starts an Activity behind a circular reveal that grows from the centre of a tapped view. On
 * Lollipop and newer, performRevealTransition lays a full-window ImageView with the given drawable
 * over the decor view and runs a circular reveal animator on it. It does not start the activity
 * itself: it passes the intent, request code, options, action and geometry to an
 * ActivityLaunchListener attached to the animator. Below Lollipop it falls back to
 * performTransition, which starts the activity at once and may then finish the caller. The public
 * entry points all chain down with TRANSITION_NONE.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ActivityTransition {
    /**
     * Action codes read by the switch in performTransition. Only 1 and 3 finish anything; 0, or
     * any other value, leaves the calling activity open.
     */
    private static final int TRANSITION_NONE = 0;
    private static final int TRANSITION_FINISH = 1;
    private static final int TRANSITION_FINISH_AFFINITY = 3;

    private static void performTransition(int action, Activity activity, Intent intent, Integer requestCode, Bundle options) {
        // A null requestCode means a plain start, and any options bundle is ignored in that case.
        if (requestCode == null) {
            activity.startActivity(intent);
        } else if (options == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            // The overload that takes an options Bundle exists only from API 16, so older devices
            // drop the options and keep the request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                activity.startActivityForResult(intent, requestCode
                        , options);
            else
                activity.startActivityForResult(intent, requestCode
                );
        }
        switch (action) {
            case TRANSITION_FINISH:
                activity.finish();
                break;

            case TRANSITION_FINISH_AFFINITY:
                // finishAffinity, from API 16, also finishes the activities below this one in the
                // task that share its affinity. Older versions can only finish the current
                // activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    activity.finishAffinity();
                else
                    activity.finish();
                break;
        }
    }

    @SuppressLint("NewApi")
    private static void performRevealTransition(int action, Activity activity, Intent intent, Integer requestCode, Bundle options,
                                                View clickedView, int image, long duration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            performTransition(action, activity, intent, requestCode, options);
        } else {
            int finalX, finalY;

            int[] location = new int[2];
            // The reveal centre is the middle of clickedView in window coordinates, which match
            // the decor view that the overlay is added to.
            clickedView.getLocationInWindow(location);
            finalX = location[0] + clickedView.getWidth() / 2;
            finalY = location[1] + clickedView.getHeight() / 2;

            ImageView revealView = new ImageView(activity);
            revealView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            revealView.setImageResource(image);

            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int width = decorView.getWidth();
            int height = decorView.getHeight();
            // Adding the overlay to the decor view at the window's full size makes the image cover
            // the whole window while the circle grows.
            decorView.addView(revealView, width, height);

            // The radius reaches the farthest window corner from the centre, plus 1. For a
            // 1080x1920 window with the centre in the middle (540, 960), this gives sqrt(540² +
            // 960²), about 1101, so the radius is 1102.
            int finalRadius = (int) Math.sqrt(Math.max(finalX, width - finalX) * Math.max(finalX, width - finalX)
                    + Math.max(finalY, height - finalY) * Math.max(finalY, height - finalY)) + 1;

            Animator anim = ViewAnimationUtils.createCircularReveal(revealView, finalX, finalY, 0f, finalRadius);
            int maxRadius = (int) Math.sqrt(width * width + height * height) + 1;
            // The default duration is scaled by how much of the full screen radius the reveal covers
            if (duration == 0x26a) {
                // With that example, maxRadius is about 2203 and p is about 0.5. The square root
                // of p is about 0.71, so the animation lasts about 0.71 of 0x26A. Any duration
                // other than 0x26A is used unscaled.
                double p = 1.0 * finalRadius / maxRadius;
                duration = (long) (Math.sqrt(p) * 0x26a);
            }
            anim.setDuration(duration);
            anim.addListener(new ActivityLaunchListener(requestCode, activity, intent, options, action, clickedView,
                    revealView, finalX, finalY, finalRadius, duration, decorView));
            anim.start();
        }
    }

    public static void startWithReveal(Activity activity, Intent intent, View clickedView, int image) {
        // 0x26A is the default duration that performRevealTransition recognises and scales by
        // reveal size.
        startWithRevealDuration(activity, intent, clickedView, image, 0x26A);
    }

    public static void startWithRevealDuration(Activity activity, Intent intent, View clickedView, int image, long duration) {
        // Both requestCode and options are null, so the launch is a plain startActivity with no
        // result.
        startWithRevealAndResult(activity, intent, null, null, clickedView, image, duration);
    }

    public static void startWithRevealAndResult(Activity activity, Intent intent, Integer requestCode, Bundle options,
                                                View clickedView, int image, long duration) {
        performRevealTransition(TRANSITION_NONE, activity, intent, requestCode, options, clickedView, image, duration);
    }
}
