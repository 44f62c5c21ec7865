/*
 * Forwards a row tap to the adapter's listener, passing the row view and the position captured
 * when the row was bound.
 */
package unnamed;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
final TrainDetailVideoAdapter owner;
	private final int position;
	private final VideoViewHolder holder;

	VideoClickListener(TrainDetailVideoAdapter adapter, int index, VideoViewHolder videoHolder) {
		owner = adapter;
		position = index;
		holder = videoHolder;
	}

	@Override
	public void onClick(View view) {
		owner.listener.onItemClick(holder.itemView, position);
	}
}
