/*
 * Item click on a grid of post images: opens the photo viewer over the post's full file list, at
 * the tapped position plus 2.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.PostDetailBean;

import java.util.ArrayList;

public class TopicDetailImageClickListener implements AdapterView.OnItemClickListener {
	final TopicDetailActivity_New activity;
	private final PostDetailBean detail;

	public TopicDetailImageClickListener(TopicDetailActivity_New activity2, PostDetailBean postDetailBean) {
		this.activity = activity2;
		this.detail = postDetailBean;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The offset maps a grid cell to a file index, so tapping the first cell (0) opens file 2.
		activity.openPhotos(activity, i + 2, (ArrayList) detail.errDesc.postDetail.File);
	}
}
