/*
 * Runs on the UI thread and puts the compressed bitmap into the image view. It skips this when no
 * compressed bitmap has been set.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.zalriro.flypowersmart.activity.SelectPictureActivity;

class SelectPictureShowTask implements Runnable {

	final SelectPictureLoadTask owner;

	SelectPictureShowTask(SelectPictureLoadTask owner) {
		this.owner = owner;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {

		if (SelectPictureActivity.getCompressedBitmap(owner.activity) != null) {
			SelectPictureActivity.getImageView(owner.activity).setImageBitmap(SelectPictureActivity.getCompressedBitmap(owner.activity));
		}
	}
}
