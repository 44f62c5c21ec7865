/*
 * Holds the thumbnail view of one bucket row for ImageBucketAdapter.
 */
package unnamed;

import android.widget.ImageView;

class ImageBucketViewHolder {
	ImageView thumbnail;
}
