/*
 * Caches one topic row's views, stored as the row tag, so TopicAdapter2 looks them up once per
 * inflated row rather than on every bind.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;

class TopicHolder {

	CircleImageView avatarView;
	NoScrollGridView gridView;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView totalView;
	TextView likeView;
	TextView positionView;
	
	final TopicAdapter2 owner;

	TopicHolder(TopicAdapter2 adapter) {
		owner = adapter;
	}
}
