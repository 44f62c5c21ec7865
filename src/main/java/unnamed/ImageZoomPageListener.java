package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.activity.ImageZoomActivity;

/**
 * Keeps ImageZoomActivity's current position on the page shown, so delete removes that image.
 */
public class ImageZoomPageListener implements ViewPager.OnPageChangeListener {
	final ImageZoomActivity activity;

	public ImageZoomPageListener(ImageZoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		ImageZoomActivity.setCurrentPosition(activity, position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
