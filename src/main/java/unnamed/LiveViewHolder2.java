/*
 * Caches the cover, view count, date and title views of a live-video row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class LiveViewHolder2 {
	final LiveListAdapter2 adapter;
	ImageView cover;
	TextView viewCount;
	TextView date;
	TextView title;

	LiveViewHolder2(LiveListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
