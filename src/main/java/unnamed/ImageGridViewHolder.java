/*
 * Caches one picker cell's thumbnail, check mark and bottom label.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder {
	ImageView thumbnail;
	ImageView selectedMark;

    /**
     * 底部长条
     */
	TextView label;
}
