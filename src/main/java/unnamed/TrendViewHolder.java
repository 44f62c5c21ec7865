/*
 * Holds the looked-up views of one trend row, stored as the row's tag so TrendsAdapter.getView can
 * reuse them when a row is recycled.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class TrendViewHolder {
	public TextView dateView;
	public TextView positionView;
	public TextView contentView;
	public GridView imageGrid;
	ImageView singleImageView;
	final TrendsAdapter adapter;

	TrendViewHolder(TrendsAdapter adapter) {
		this.adapter = adapter;
	}
}
