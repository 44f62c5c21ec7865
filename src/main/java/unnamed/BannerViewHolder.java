/*
 * Caches a banner row's image and title views so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class BannerViewHolder {
	final BannerAdapter adapter;
	public ImageView image;
	public TextView title;

	BannerViewHolder(BannerAdapter adapter) {
		this.adapter = adapter;
	}
}
