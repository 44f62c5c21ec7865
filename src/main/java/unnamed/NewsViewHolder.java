/*
 * Caches the views of one feed row for NewsFeedAdapter; it is kept in the row's tag and reused
 * when the row is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.zalriro.flypowersmart.views.RippleView;

class NewsViewHolder {
	final NewsFeedAdapter owner;

	NewsViewHolder(NewsFeedAdapter owner) {
		this.owner = owner;
	}

	CircleImageView avatar;

	ImageView menuButton;

	public TextView nameText;
	public TextView timeText;
	public TextView locationText;
	public TextView contentText;
	public GridView photoGrid;
	public NoScrollGridView sideImageGrid;

	public View actionLayout;
	public TextView totalCountText;
	/**
	 * Its enabled state also serves as the post's liked flag, which LikeRippleListener reads.
	 */
	public TextView likeCountText;
	public TextView replyCountText;
	public TextView brandText;
	public RippleView likeRipple;
	
	ImageView singleImage;

}
