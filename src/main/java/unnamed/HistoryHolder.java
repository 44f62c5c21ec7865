/*
 * Caches the month, total amount and total duration views of one month header built by
 * StickyHistoryAdapter.
 */
package unnamed;

import android.widget.TextView;

class HistoryHolder {

	TextView dateView;
	TextView amountView;
	TextView durationView;
	final StickyHistoryAdapter adapter;

	HistoryHolder(StickyHistoryAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
