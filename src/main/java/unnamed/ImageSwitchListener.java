/*
 * Animation listener that sets its stored drawable on the ImageView when the animation ends. Start
 * and repeat do nothing, so the old image stays visible for the whole animation.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

class ImageSwitchListener implements Animation.AnimationListener {
    private final ImageView imageView;
    private final int resourceId;

    ImageSwitchListener(ImageView imageView, int resourceId) {
        this.imageView = imageView;
        this.resourceId = resourceId;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.setImageResource(resourceId);
    }
}
