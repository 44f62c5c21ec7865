/*
 * Album tap handler. It marks the tapped bucket as selected, then opens the image picker with that
 * bucket's images and name and the number of images that may still be added.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.ImageBucketChooseActivity;
import com.zalriro.flypowersmart.activity.ImageChooseActivity;

import java.io.Serializable;

public class ImageBucketItemClickListener implements AdapterView.OnItemClickListener {
	final ImageBucketChooseActivity activity;

	public ImageBucketItemClickListener(ImageBucketChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ImageBucketChooseActivity.selectBucket(activity, position);
		Intent intent = new Intent(activity, ImageChooseActivity.class);
		// The image list is sent as Serializable, so the list object must implement that
		// interface.
		intent.putExtra("image_list", (Serializable) ImageBucketChooseActivity
				.getBucketList(activity).get(position).imageList);
		intent.putExtra("buck_name",
				ImageBucketChooseActivity.getBucketList(activity).get(position).bucketName);

		intent.putExtra("can_add_image_size",
				ImageBucketChooseActivity.getCanAddImageSize(activity));
		// Request code 100 lets this activity pick out the picker's result in onActivityResult.
		activity.startActivityForResult(intent, 100);
	}
}
