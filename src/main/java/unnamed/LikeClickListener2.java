/*
 * Click handler for a rank row's like area, bound to one row's holder, position and data. A
 * selected like-count text marks a row that is already liked, so only a tap on an unselected one
 * sends a like through the adapter.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.beans.killRankBean;

class LikeClickListener2 implements View.OnClickListener {
    final RankListAdapter adapter;
    private final RankViewHolder3 holder;
    private final int position;
    private final killRankBean.RankData.RankListData data;

    LikeClickListener2(RankListAdapter adapter, RankViewHolder3 holder, int position, killRankBean.RankData.RankListData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.data = data;
    }

    public void onClick(View v) {
        if (!holder.likeCountText
                .isSelected()) {
            adapter.likeItem(holder.likeCountText, position, data);
        }
    }
}
