/*
 * Caches the views of one ranking row for RankAdapter2.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class RankViewHolder2 {
	final RankAdapter2 adapter;

	RankViewHolder2(RankAdapter2 adapter) {
		this.adapter = adapter;
	}

	public TextView rank;
	public CircleImageView avatar;
	public TextView name;
	public TextView signature;
	public TextView address;
	public TextView battingUnit;
	public TextView battingTimes;
	
	/**
	 * likeLayout takes the like tap. likeCount shows the number, and its selected state marks the
	 * row as already liked.
	 */
	LinearLayout likeLayout;
	TextView likeCount;
}
