/*
 * Item click on the post's file grid: opens the photo viewer at the tapped position over the
 * post's file list. Unlike the image click listener, the position is passed without an offset.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.PostDetailBean;

import java.util.ArrayList;

public class TopicDetailFileClickListener implements AdapterView.OnItemClickListener {
	final TopicDetailActivity_New activity;
	private final PostDetailBean detail;

	public TopicDetailFileClickListener(TopicDetailActivity_New activity2, PostDetailBean postDetail) {
		this.activity = activity2;
		this.detail = postDetail;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		activity.openPhotos(activity, i, (ArrayList) detail.errDesc.postDetail.File);

	}
}
