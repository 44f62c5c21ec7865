/*
 * Compresses the source bitmap, when one exists, using the image view and a value of 40, and
 * stores the result on the activity. It then hands display to SelectPictureShowTask via
 * runOnUiThread, because views are updated on the UI thread.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.SelectPictureActivity;

public class SelectPictureLoadTask implements Runnable {

	final SelectPictureActivity activity;

	public SelectPictureLoadTask(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (SelectPictureActivity.getSourceBitmap(activity) != null) {
			ImageCompressor compressor = new ImageCompressor();
			SelectPictureActivity.setCompressedBitmap(activity,compressor.compress(SelectPictureActivity.getSourceBitmap(activity), 40, SelectPictureActivity.getImageView(activity)));

		}

		// Posted even when there is no source bitmap; the show task does its own null check.
		activity.runOnUiThread(new SelectPictureShowTask(this));
	}
}
