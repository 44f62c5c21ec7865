package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Caches the views of an adapter_history_list row: the connector lines above and below, and the
 * duration, week and time labels.
 */
class HistoryViewHolder {
	final HistoryAdapter adapter;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

	View topLine;
	View bottomLine;
	TextView durationView;
	TextView duration2View;
	TextView weekView;
	TextView week2View;
	TextView timeView;
	TextView time2View;
}
