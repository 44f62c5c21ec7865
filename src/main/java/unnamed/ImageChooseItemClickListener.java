/*
 * Grid tap handler for the image picker. It toggles selection of the tapped image and keeps the
 * id-keyed selected map and the ordered id list in step. It caps the count at the activity's
 * maximum and updates the done-button label and the grid. When the caller is the personal-data
 * screen, it returns the tapped image's path at once.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ImageChooseActivity;
import com.zalriro.flypowersmart.model.ImageItem;

public class ImageChooseItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ImageChooseActivity activity;

	public ImageChooseItemClickListener(ImageChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageItem item = ImageChooseActivity.getImageItems(activity)
				.get(position);
		// 这里如果当前的图片已经选择，点击后取消选择
		if (item.isSelected) {
			item.isSelected = false;
			ImageChooseActivity.getSelectedMap(activity).remove(item.imageId);
			ImageChooseActivity.getPathList(activity).remove(item.imageId);
		} else {
			// At the cap the tap is refused with a toast and the method returns early, so the
			// label and grid stay unchanged. For example, with a maximum of 9 and 9 images picked,
			// the tenth tap shows prefix + 9 + suffix.
			if (ImageChooseActivity.getSelectedMap(activity).size() >= ImageChooseActivity
					.getMaxCount(activity)) {
				String prefix = ResourceUtils.getString(
						activity.getApplicationContext(),
						R.string.str_select_img1);
				String suffix = ResourceUtils.getString(
						activity.getApplicationContext(),
						R.string.str_select_img2);
				Toast.makeText(
						activity,
						(new StringBuilder(String.valueOf(prefix))).append(
								ImageChooseActivity.getMaxCount(activity))
								.append(suffix).toString(), Toast.LENGTH_SHORT)
						.show();
				return;
			}

			item.isSelected = true;
			ImageChooseActivity.getSelectedMap(activity).put(item.imageId, item);
			ImageChooseActivity.getPathList(activity).add(item.imageId);
			Logger.debug("photo", "selectedImgs.put(item.imageId, item);="
					+ item.imageId);
		}

		String label = ResourceUtils.getString(activity.getApplicationContext(),
				R.string.str_img_select);
		// With three of nine picked, the label reads the str_img_select text followed by (3/9).
		ImageChooseActivity.getDoneButton(activity).setText(
				(new StringBuilder(String.valueOf(label))).append("(")
						.append(ImageChooseActivity.getSelectedMap(activity).size())
						.append("/")
						.append(ImageChooseActivity.getMaxCount(activity))
						.append(")").toString());

		ImageChooseActivity.getImageAdapter(activity).notifyDataSetChanged();
		if ("PersonaldataActivity"
				.equals(ImageChooseActivity.getClassType(activity))) {
			Intent intent = new Intent();
			intent.putExtra("pictureURI",
					ImageChooseActivity.getImageItems(activity).get(position).sourcePath);
			// Result code 88 with the pictureURI extra is what the personal-data caller receives
			// before this screen closes.
			activity.setResult(88, intent);
			activity.finish();
		}
	}
}
