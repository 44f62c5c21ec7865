/*
 * Plays the image_exchage animation on an ImageView for 300 ms and swaps in the new drawable once
 * it ends.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class ImageAnimator {

    public static void playImageSwitchAnimation(ImageView target, int newImage, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_exchage);
        // This value overrides whatever duration the animation resource declares.
        animation.setDuration(300);
        animation.setAnimationListener(new ImageSwitchListener(target, newImage));
        target.startAnimation(animation);
    }
}
