/*
 * Listens to an animation on the new realtime screen and, when it ends, sets the given image view
 * to the resource fixed at construction. The picture changes only after the animation finishes.
 * Repeat and start events are deliberately empty, so nothing changes while it plays.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalriro.flypowersmart.activity.Realtime_New_Activity;

/**
 * 实时数据的
 * 监听器文件
 */
public class RealtimeNewImageAnimListener implements Animation.AnimationListener {
    final Realtime_New_Activity activity;
    private final ImageView imageView;
    private final int imageResId;

    public RealtimeNewImageAnimListener(Realtime_New_Activity activity, ImageView imageView, int imageResId) {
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
