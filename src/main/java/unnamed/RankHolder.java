/*
 * Caches the rank, avatar, rank icon, name, signature, address, unit and duration views of one
 * item_rank row for RankAdapter3.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class RankHolder {
	public TextView rankView;
	public CircleImageView avatarView;
	public ImageView rankIcon;
	public TextView nameView;
	public TextView signatureView;
	public TextView addressView;
	public TextView tagView;
	public TextView durationView;
	final RankAdapter3 adapter;

	RankHolder(RankAdapter3 adapter) {
		super();
		this.adapter = adapter;
	}

}
