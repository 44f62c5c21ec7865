/*
 * Close button handler for the album picker. Finishing the activity returns to the caller without
 * setting a result.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ImageBucketChooseActivity;

public class ImageBucketCloseListener implements View.OnClickListener {
	final ImageBucketChooseActivity activity;

	public ImageBucketCloseListener(ImageBucketChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
