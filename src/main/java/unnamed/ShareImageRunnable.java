/*
 * Takes the cropped bitmap from the activity and stores it on the application object. It then
 * saves the bitmap as a fixed-name JPEG under the cache directory, records that file as the
 * selected image and in the shared path list, and closes the activity.
 */
package unnamed;

import android.app.Activity;

import com.zalriro.flypowersmart.activity.CropImageActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.ImageItem;

public class ShareImageRunnable implements Runnable {
	final CropImageActivity activity;

	public ShareImageRunnable(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final ImageItem imageItem;
		MyApplication t = (MyApplication)activity.getApplication();
		t.defaultAvatar = CropImageActivity.getCropImageView(activity).getCropImage();
		FileUtils.saveBitmap("MyShareImage.jpg", t.defaultAvatar);
		imageItem = new ImageItem();
		imageItem.sourcePath = AppConstants.CACHE_DIR+"MyShareImage.jpg";
		imageItem.thumbnailPath = AppConstants.CACHE_DIR+"MyShareImage.jpg";
		imageItem.isSelected = true;
		t.selectedImage = imageItem;
		MyApplication.getInstance().pathList.add(imageItem.sourcePath);
		Logger.debug("cropshare","imageItem.sourcePath="+imageItem.sourcePath);

		// The result is set before finish so the calling activity receives RESULT_OK when this one
		// closes.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
