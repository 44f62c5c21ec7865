/*
 * Opens the photo viewer for a post. A click passes the post detail's File list, cast to a raw
 * ArrayList, to openPhotos starting at index 0.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.PostDetailBean;

import java.util.ArrayList;

public class TopicImageClickListener implements OnClickListener {
	final TopicDetailActivity_New activity;
	private final PostDetailBean bean;

	public TopicImageClickListener(TopicDetailActivity_New activity, PostDetailBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the File list to be an ArrayList at run time; any other List type
		// throws ClassCastException.
		TopicDetailActivity_New.openPhotos(activity,0, (ArrayList) bean.errDesc.postDetail.File);
	}

}
