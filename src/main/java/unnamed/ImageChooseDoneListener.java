/*
 * Done button handler. It merges the images picked on this screen into the application-wide
 * selection, then closes the picker and opens the post screen.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ImageChooseActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageChooseDoneListener implements View.OnClickListener {
	final ImageChooseActivity activity;

	public ImageChooseDoneListener(ImageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication application = (MyApplication) activity.getApplication();
		List<ImageItem> photoPathList = new ArrayList<ImageItem>();
		// Earlier selections come first, followed by the new picks in the order they were tapped,
		// as kept by the path list.
		photoPathList.addAll(application.selectedImages);

		for (int i = 0; i < ImageChooseActivity.getPathList(activity).size(); i++) {
			Logger.debug(
					"photo",
					"values="
							+ ImageChooseActivity.getSelectedMap(activity).get(
									ImageChooseActivity.getPathList(activity).get(
											i)));
			photoPathList.add(ImageChooseActivity.getSelectedMap(activity).get(
					ImageChooseActivity.getPathList(activity).get(i)));
		}
		
		Logger.debug(
				"photo",
				""
						+ ImageChooseActivity.getSelectedMap(activity).values());
		// The list is cleared and refilled rather than replaced, so anything holding the
		// application's list sees the new contents.
		application.selectedImages.clear();

		application.selectedImages.addAll(photoPathList);
		activity.finish();
		"QuanziFragment".equals(ImageChooseActivity.getClassType(activity));
		activity.openPostActivity();
	}
}
