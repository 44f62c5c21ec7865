/*
 * RecyclerView holder for one video row. It finds the cover image and title views once, at
 * construction, for TrainDetailVideoAdapter to fill on each bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

class VideoViewHolder extends RecyclerView.ViewHolder {
	ImageView coverView;
	TextView titleView;
	
	final TrainDetailVideoAdapter owner;

	public VideoViewHolder(TrainDetailVideoAdapter adapter, View view) {
		super(view);
		owner = adapter;
		coverView = (ImageView) view.findViewById(R.id.civ_cover);
		titleView = (TextView) view.findViewById(R.id.tv_title);
	}
}
