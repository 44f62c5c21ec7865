/*
 * When clicked, opens LikelistActivity for the current post. The post id goes under the key
 * "postID" and the like count from the loaded postDetail goes under "likecount".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalriro.flypowersmart.activity.LikelistActivity;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;

public class LikeListClickListener implements OnClickListener {
	final TopicDetailActivity_New activity;
	public LikeListClickListener(TopicDetailActivity_New activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intentLikes = new Intent(TopicDetailActivity_New.getContext(activity), LikelistActivity.class);
		intentLikes.putExtra("postID", TopicDetailActivity_New.getPostId(activity));
		// Reads activity.postDetail, which TopicDetailRequestCallback fills in, so the post detail
		// must be loaded before this click is handled.
		intentLikes.putExtra("likecount", activity.postDetail.errDesc.likeCount);
		activity.startActivity(intentLikes);
	}
}
