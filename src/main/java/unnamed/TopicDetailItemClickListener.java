/*
 * Item click on the topic detail screen's image list: opens the photo preview at the tapped
 * position, over the activity's list of photo URLs.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.TopicDetailActivity;

public class TopicDetailItemClickListener implements AdapterView.OnItemClickListener {

	final TopicDetailActivity activity;

	public TopicDetailItemClickListener(TopicDetailActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onItemClick(AdapterView<?> av, final View v, int pos, long id) {
		TopicDetailActivity.invokeOpenPhotoPreview(activity, pos, activity.getPhotoUrls(activity));
	}
}
