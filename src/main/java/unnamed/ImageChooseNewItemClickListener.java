/*
 * Single-pick image grid handler. Tapping any cell returns that image's source path to the caller
 * under the pictureURI extra with result code 88, then closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.ImageChooseActivity_new;
import com.zalriro.flypowersmart.app.MyApplication;

public class ImageChooseNewItemClickListener implements AdapterView.OnItemClickListener {
	final ImageChooseActivity_new activity;

	public ImageChooseNewItemClickListener(ImageChooseActivity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra(
				"pictureURI",
				ImageChooseActivity_new.getImageItems(activity).get(position).sourcePath);
		// Logs the chosen path under the application's separator tag before returning it.
		Log.d(MyApplication.separator,
				ImageChooseActivity_new.getImageItems(activity).get(position).sourcePath);
		activity.setResult(88, intent);
		activity.finish();
	}
}
