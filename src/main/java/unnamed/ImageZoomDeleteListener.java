/*
 * Delete button handler for the zoom screen. For the last image it clears everything and closes
 * the screen; otherwise it removes the current image from the activity's paths and the pager. It
 * then copies the remaining paths into the application's shared path list.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ImageZoomActivity;

public class ImageZoomDeleteListener implements View.OnClickListener {

	final ImageZoomActivity activity;



	public ImageZoomDeleteListener(ImageZoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ImageZoomActivity.getImagePaths(activity).size() == 1) {
			ImageZoomActivity.clearAllImages(activity);
			activity.finish();
		} else {
			ImageZoomActivity.removeImageAt(activity, ImageZoomActivity.getCurrentPosition(activity));
			// Pager views are cleared before the adapter drops its view and is notified, so pages
			// are added again from scratch.
			ImageZoomActivity.getViewPager(activity).removeAllViews();
			ImageZoomActivity.getPagerAdapter(activity).removeView2(
					ImageZoomActivity.getCurrentPosition(activity));
			ImageZoomActivity.getPagerAdapter(activity).notifyDataSetChanged();
		}
		if (ImageZoomActivity.getApp(activity).pathList != null)
			ImageZoomActivity.getApp(activity).pathList.clear();
		ImageZoomActivity.getApp(activity).pathList.addAll(ImageZoomActivity
				.getImagePaths(activity));
	}
}
