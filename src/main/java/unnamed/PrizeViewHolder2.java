/*
 * Holds the icon, name, price and action views of one prize row, tied to its PrizesAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PrizeViewHolder2 {
	ImageView iconView;
	TextView nameView;
	TextView priceView;
	TextView actionView;
	final PrizesAdapter adapter;

	PrizeViewHolder2(PrizesAdapter adapter) {
		this.adapter = adapter;
	}
}
