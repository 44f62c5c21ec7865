/*
 * Caches the thumbnail, corner mark and label views of a grid cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder3 {
	ImageView thumbnail;
	ImageView selectedMark;
	TextView label;
}
