/*
 * Caches the avatar, picture grid and text views of one topic row so TopicAdapter can rebind a
 * recycled row without looking them up again.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;

class TopicViewHolder {
	final TopicAdapter adapter;

	TopicViewHolder(TopicAdapter adapter) {
		this.adapter = adapter;
	}

	CircleImageView avatar;
	
	NoScrollGridView pictureGrid;

	TextView name;

	TextView content;

	TextView positionText;

	TextView createTime;
	
	TextView replyCount;
	
	TextView likeCount;
}
