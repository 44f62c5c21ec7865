/*
 * Caches the icon, title, date, amount, speed and duration views of one history_item row for
 * StickyHistoryAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class StickyHolder {

	TextView titleView;
	ImageView iconView;
	TextView dateView;
	TextView amountView;
	TextView speedView;
	TextView durationView;
	final StickyHistoryAdapter adapter;

	StickyHolder(StickyHistoryAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
