/*
 * Video list click handler that behaves like ItemClickListener2: while isDownloading reports true
 * it shows a short toast and the tap is ignored, otherwise the activity plays the video at the
 * clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

public class TraningItemClickListener implements OnVideoItemClickListener {
	final TraningDetailActivity activity;
	
	public TraningItemClickListener(TraningDetailActivity ac) {
		this.activity = ac;
	}
	
	@Override
	public void onItemClick(View v, int position) {
		if (TraningDetailActivity.isDownloading(activity)) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download_video_disabled),
					Toast.LENGTH_SHORT).show();
		} else {
			TraningDetailActivity.playVideoAt(activity, position);
		}
	}
}
