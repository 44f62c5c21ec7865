/*
 * Caches the icon, title, source and read-count views of one NewsAdapter row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder2 {
	final NewsAdapter adapter;

	NewsViewHolder2(NewsAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;

	TextView title;

	TextView from;

	TextView times;
}
