/*
 * Caches a trending row's views. The position field is a TextView that shows the post's Position
 * text, not an index.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class TrendingViewHolder {
	final TrendingNewsAdapter adapter;
	RelativeLayout rootLayout;
	CircleImageView avatar;
	TextView userName;
	TextView createTime;
	TextView position;
	TextView content;
	ImageView picture;
	View divider;
	TextView likeCount;
	TextView commentCount;
	TextView viewCount;
	ImageView likeButton;
	ImageView shareButton;
	LinearLayout likeLayout;

	TrendingViewHolder(TrendingNewsAdapter adapter) {
		this.adapter = adapter;
	}
}
