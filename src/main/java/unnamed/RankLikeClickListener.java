/*
 * Handles a tap on a ranking row's like area. It calls RankAdapter2.addLike with the row's count
 * view, position and bean, but only while the count view is not selected, so a row already liked
 * ignores further taps.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.beans.NumberMyBean;

class RankLikeClickListener implements View.OnClickListener {
	final RankAdapter2 owner;

	RankLikeClickListener(RankAdapter2 owner, RankViewHolder2 holder, int position, NumberMyBean.NumberOhterBean mBean) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
		this.bean = mBean;
	}

	private final RankViewHolder2 holder;
	private final int position;
	private final NumberMyBean.NumberOhterBean bean;

	@Override
	public void onClick(View v) {
		if (!holder.likeCount.isSelected()) {
			owner.addLike(holder.likeCount, position, bean);
		}
	}
}
