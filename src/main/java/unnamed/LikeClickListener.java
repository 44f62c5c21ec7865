/*
 * Sends a like for a post when its like area is tapped.
 */
package unnamed;

import android.view.View;

class LikeClickListener implements View.OnClickListener {
	final TrendingNewsAdapter adapter;
	private final TrendingViewHolder holder;
	private final int position;

	LikeClickListener(TrendingNewsAdapter adapter, TrendingViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// A disabled button means the post is not yet liked, as getView sets it. LikeCallback2
		// enables it after the server confirms, so further taps send nothing.
		if (!holder.likeButton.isEnabled()) {
			this.adapter.likePost(1, holder.likeButton, holder.likeCount, position);
		}
	}
}
