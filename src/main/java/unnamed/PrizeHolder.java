/*
 * Caches the icon, name, price and stock views of one prize row built by PrizesAdapter2.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PrizeHolder {
	ImageView iconView;
	TextView nameView;
	TextView priceView;
	TextView amountView;
	final PrizesAdapter2 adapter;
	PrizeHolder(PrizesAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

}
