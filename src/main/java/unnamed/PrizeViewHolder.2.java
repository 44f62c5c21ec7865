package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a prize row's child views, kept in the row's tag.
 */
class PrizeViewHolder {
	ImageView iconView;
	TextView nameView;
	TextView priceView;
	TextView actionView;
	final PrizesAdapter adapter;

	PrizeViewHolder(PrizesAdapter adapter) {
		this.adapter = adapter;
	}
}
