/*
 * Click handler for a like-rank row. It asks LikeRankAdapter to add a like for this position and
 * bean.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.beans.TimeMyBean.TimeOhterBean;

class SelectClickListener implements View.OnClickListener {

	private final ItemHolder holder;

	private final int position;

	private final TimeOhterBean bean;
	final LikeRankAdapter owner;

	SelectClickListener(LikeRankAdapter adapter, ItemHolder itemHolder, int index, TimeOhterBean timeBean) {
		owner = adapter;
		holder = itemHolder;
		position = index;
		bean = timeBean;
	}

	@Override
	public void onClick(View v) {
			// A selected like-count view makes the click do nothing, so the like is only added
			// while it is unselected.
			if (!holder.likeCountView.isSelected()) {
				owner.addLike(holder.likeCountView, position, bean);
			}
		}
	}
