/*
 * Binds topic posts to list rows: content, position, time, reply and like counts, the avatar, and
 * an optional photo grid. Each row's grid gets a PathImageAdapter over that topic's files, plus an
 * ImageGridClickListener2 that calls back into openPhotos with the tapped index. The name on every
 * row comes from preferences, not from the topic. addTopics appends to the shared list and
 * refreshes.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.CheckPhotoActivity;
import com.zalriro.flypowersmart.beans.TopicBean.TopicData;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for topics; imageSize is passed unchanged to each row's PathImageAdapter.
 */
public class TopicAdapter2 extends BaseAdapter {

	/**
	 * Used both to inflate rows and to start the gallery activity.
	 */
	Context context;
	List<TopicData> topics;
	private int imageSize;

	public TopicAdapter2(Context context, List<TopicData> topics, int imageSize) {
		this.context = context;
		this.topics = topics;
		this.imageSize = imageSize;
	}

	// 打开相片画廊
	final void openPhotos(int position, ArrayList<String> list2) {
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity. The
		// extras carry the URL list and the index to open first.
		Intent in = new Intent(context, CheckPhotoActivity.class);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putStringArrayListExtra("urllist", list2);
		in.putExtra("position", position);
		context.startActivity(in);

	}

	public void addTopics(List<TopicData> tpList2) {
		// This appends to the list given to the constructor, so the caller's list grows too.
		topics.addAll(tpList2);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TopicHolder holder = null;
		if (convertView == null) {

			convertView = View.inflate(context,
					R.layout.item_topic_post, null);
			holder = new TopicHolder(this);

			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.civ_item_topic_avatar);

			holder.gridView = (NoScrollGridView) convertView
					.findViewById(R.id.grid_show);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_item_title);

			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_item_topic_list_content);

			holder.positionView = (TextView) convertView
					.findViewById(R.id.tv_item_topic_list_position);

			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_time_text);

			holder.totalView = (TextView) convertView
					.findViewById(R.id.tv_item_topic_list_total);

			holder.likeView = (TextView) convertView
					.findViewById(R.id.tv_item_topic_list_praise);

			convertView.setTag(holder);

		} else {
			// A recycled row brings back its holder from the tag, and every field below is
			// overwritten.
			holder = (TopicHolder) convertView.getTag();
		}

		holder.contentView.setText(topics.get(position).Content);

		holder.positionView.setText(topics.get(position).Position);
		holder.timeView.setText(topics.get(position).CreateTime);
		LogUtils.i("=================================================" + topics.get(position).CreateTime);
		holder.totalView.setText(topics.get(position).responseTotal);
		holder.likeView.setText(topics.get(position).responseLike);
		// Every row shows the same stored name, which defaults to an empty string when none is
		// saved.
		holder.nameView.setText(PreferenceUtils.get(context, "name", ""));
		LogUtils.i("~~~~~~~~~" + topics.get(position).Icon);
		ImageLoader.getInstance().displayImage(topics.get(position).Icon,
				holder.avatarView);
		
		// A null or empty file list hides the grid. Otherwise the grid is shown and rebound,
		// because a recycled row may still carry another topic's adapter.
		if (topics.get(position).File != null
				&& topics.get(position).File.size() > 0) {

			// The grid keeps the adapter and listener from the last pass. Each pass builds them
			// from the whole file list, not from file j.
			for (int j = 0; j < topics.get(position).File.size(); j++) {

				holder.gridView.setVisibility(View.VISIBLE);
				PathImageAdapter pia = new PathImageAdapter(
						topics.get(position).File, context, imageSize);

				holder.gridView.setAdapter(pia);
				// The listener keeps the row position so that, on a tap, it can fetch this topic's
				// file list.
				holder.gridView.setOnItemClickListener(new ImageGridClickListener2(this,pia,position));
							}
		} else {
			// GONE also removes the grid's space from the row layout.
			holder.gridView.setVisibility(View.GONE);
		}

		return convertView;
	}

	
}
