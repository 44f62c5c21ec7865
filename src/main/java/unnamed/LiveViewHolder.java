/*
 * Caches the banner, title, date and status views of one live-list row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class LiveViewHolder {
	ImageView banner;
	TextView title;
	TextView date;
	TextView status;
}
