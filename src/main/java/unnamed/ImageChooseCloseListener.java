/*
 * Close button handler for the image picker. It finishes the activity and leaves the current
 * selection as it is.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ImageChooseActivity;

public class ImageChooseCloseListener implements View.OnClickListener {

	final ImageChooseActivity activity;



	public ImageChooseCloseListener(ImageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
