/*
 * Animation listener that swaps an ImageView to a given drawable when the animation ends. Start
 * and repeat events are ignored, so the new image appears only at the end.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalriro.flypowersmart.activity.RealTimeActivity_20160425;

public class ImageSwitchAnimationListener implements Animation.AnimationListener {
    final RealTimeActivity_20160425 activity;
    private final ImageView imageView;
    /**
     * Resource id captured at construction; the same id is applied on every end event.
     */
    private final int imageResource;
  
	public ImageSwitchAnimationListener(
			RealTimeActivity_20160425 activity,
			ImageView mImageView, int mImageResId)
	{
		this.activity = activity;
		this.imageView = mImageView;
        this.imageResource = mImageResId;
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
        imageView.setImageResource(imageResource);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
