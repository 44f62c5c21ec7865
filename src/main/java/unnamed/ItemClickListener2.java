/*
 * Click handler for the training detail video list: while isDownloading reports true it shows a
 * short toast and ignores the tap, otherwise it asks the activity to play the video at the clicked
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

public class ItemClickListener2 implements OnVideoItemClickListener {
	final TraningDetailActivity activity;
	
	public ItemClickListener2(TraningDetailActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public void onItemClick(View view, int position) {
		if (TraningDetailActivity.isDownloading(activity)) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download_video_disabled),
					Toast.LENGTH_SHORT).show();
		} else {
			TraningDetailActivity.playVideoAt(activity, position);
		}
	}
}
