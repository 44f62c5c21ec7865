/*
 * When an animation ends, swaps an image view to the drawable fixed at construction. The new
 * picture therefore appears only after that animation finishes. Repeat and start events are
 * ignored, so the view keeps its old image while the animation runs.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalriro.flypowersmart.activity.RealtimeActivity;

public class RealtimeImageAnimListener implements Animation.AnimationListener {

    final RealtimeActivity activity;
    private final ImageView imageView;
    private final int imageResId;

    public RealtimeImageAnimListener(RealtimeActivity activity, ImageView imageView, int imageResId) {
        this.activity = activity;
        this.imageView = imageView;
        this.imageResId = imageResId;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setImageResource(imageResId);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
