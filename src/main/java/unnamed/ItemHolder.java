package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

/**
 * Cached row views for LikeRankAdapter; likeCountView's selected state decides whether
 * SelectClickListener acts.
 */
class ItemHolder {
	public TextView rankView;
	public TextView addressView;
	public TextView unitView;
	LinearLayout layout;
	TextView likeCountView;
	public TextView contentView;
	public CircleImageView avatarView;
	public TextView nameView;
	public TextView durationView;
	
	final LikeRankAdapter owner;

	ItemHolder(LikeRankAdapter adapter) {
		owner = adapter;
	}
}
