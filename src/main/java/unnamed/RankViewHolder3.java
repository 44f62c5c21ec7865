/*
 * Caches the child views of one rank row. RankListAdapter stores it as the row's tag so recycled
 * rows reuse these references, and a selected likeCountText marks a liked row.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class RankViewHolder3 {
    public TextView rankText;
    public CircleImageView avatarView;
    public TextView nameText;
    public TextView signatureText;
    public TextView addressText;
    public TextView speedUnitText;
    public TextView smashSpeedText;
    LinearLayout likeContainer;
    TextView likeCountText;
    final RankListAdapter adapter;

    RankViewHolder3(RankListAdapter adapter) {
        this.adapter = adapter;
    }
}
