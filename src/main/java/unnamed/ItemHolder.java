package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

/**
 * Cached row views for LikeRankAdapter; checkView's selected state decides whether
 * SelectClickListener acts.
 */
class ItemHolder {
	public TextView titleView;
	public TextView positionView;
	public TextView timeView;
	LinearLayout layout;
	TextView checkView;
	public TextView contentView;
	public CircleImageView avatarView;
	public TextView nameView;
	public TextView countView;
	
	final LikeRankAdapter owner;

	ItemHolder(LikeRankAdapter adapter) {
		owner = adapter;
	}
}
