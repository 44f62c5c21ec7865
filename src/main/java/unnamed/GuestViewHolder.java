/*
 * Caches the views of one guest ranking row so GuestAdapter can rebind a recycled row without
 * looking them up again; it is stored as the row view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class GuestViewHolder {
	final GuestAdapter adapter;

	GuestViewHolder(GuestAdapter adapter) {
		this.adapter = adapter;
	}

	RelativeLayout container;

	TextView rank;
	
	TextView name;
	
	TextView signature;

	TextView extra;

	TextView totalBatting;

	TextView score;
	
	CircleImageView avatar;
	
	ImageView crown;
}
