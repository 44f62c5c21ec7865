/*
 * Caches the icon, title, description, time label and mask views of one news record row for
 * NewsRecordAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NewsRecordViewHolder {
	final NewsRecordAdapter adapter;

	NewsRecordViewHolder(NewsRecordAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;

	TextView title;
	
	View mask;
	
	TextView describe; 

	TextView timeLabel;
}
