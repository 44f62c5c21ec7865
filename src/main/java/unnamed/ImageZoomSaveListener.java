/*
 * Save button handler for the zoom screen. It replaces the application's shared path list with the
 * activity's current paths, then closes the screen.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ImageZoomActivity;

public class ImageZoomSaveListener implements View.OnClickListener {

	final ImageZoomActivity activity;

	public ImageZoomSaveListener(ImageZoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (ImageZoomActivity.getApp(activity).pathList != null)
			ImageZoomActivity.getApp(activity).pathList.clear();
		ImageZoomActivity.getApp(activity).pathList.addAll(ImageZoomActivity
				.getImagePaths(activity));
		activity.finish();
	}

}
