/*
 * RecyclerView adapter that shows a cover image and a title for each training video and reports
 * taps through an optional OnVideoItemClickListener. onCreateViewHolder inflates through
 * createViewHolder2, and onBindViewHolder casts the holder and delegates to bindVideo. The
 * listener must be set before rows bind, because bindVideo attaches click handlers only while it
 * is non-null.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.support.v7.widget.RecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.model.TrainDetailVedio;

import java.util.List;

public class TrainDetailVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;

	private List<TrainDetailVedio> videos;

	/**
	 * Read by VideoClickListener on each tap. While it is null, newly bound rows get no click
	 * handler.
	 */
	OnVideoItemClickListener listener;

	public TrainDetailVideoAdapter(Context context,
			List<TrainDetailVedio> videos) {
		this.context = context;
		this.videos = videos;
	}

	@Override
	public int getItemCount() {
		return videos.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createViewHolder2(parent, viewType);
	}

	public void setListener(OnVideoItemClickListener listener) {
		this.listener = listener;
	}

	public void bindVideo(VideoViewHolder holder, int position) {
		if (listener != null) {
			holder.itemView.setOnClickListener(new VideoClickListener(this, position,holder));
		}
		ImageLoader.getInstance().displayImage(videos.get(position).getTmb(),
				holder.coverView);
		holder.titleView.setText(videos.get(position).getTitle());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
		
			// The cast holds because onCreateViewHolder returns only holders made by
			// createViewHolder2.
			bindVideo((VideoViewHolder) holder2, position);
		
	}

	public VideoViewHolder createViewHolder2(ViewGroup parent, int viewType) {
		// The row is inflated against parent but not attached, so the parent's layout params apply
		// and RecyclerView adds the view itself.
		return new VideoViewHolder(this, LayoutInflater.from(
				context).inflate(R.layout.item_train_video, parent,
				false));
	}

}
