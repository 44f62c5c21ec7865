/*
 * Caches the thumbnail, badge and label views of one ImageGridAdapter2 cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder2 {
	ImageView thumbnail;
	ImageView badge;
	TextView label;
}
