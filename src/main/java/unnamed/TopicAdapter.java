/*
 * Backs a topic feed whose rows show the author, text, location, time, reply and like counts, plus
 * a picture grid when the topic has files. getView reuses rows through a TopicViewHolder in the
 * view tag. For topics with files it gives the grid a new PathImageAdapter and a
 * TopicPhotoClickListener for that row. A tap on a picture comes back to openPhotoViewer, which
 * opens CheckPhotoActivity with the topic's file list and the tapped index.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zalriro.flypowersmart.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.CheckPhotoActivity;
import com.zalriro.flypowersmart.beans.TopicBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic list whose rows may hold a nested picture grid. imageSize is passed through to every grid
 * adapter.
 */
public class TopicAdapter extends BaseAdapter {

	private BitmapUtils bitmapUtils;
	List<TopicBean.TopicData> topicList;
	Context context;
	private int imageSize;

	public TopicAdapter(Context context, List<TopicBean.TopicData> topicList, int imageSize) {
		this.context = context;
		this.topicList = topicList;
		this.bitmapUtils = new BitmapUtils(context);
		this.imageSize = imageSize;
	}

	/**
	 * Appends to the list passed to the constructor, since the field refers to that same list
	 * object, and then redraws.
	 */
	public void addTopics(List<TopicBean.TopicData> topicList) {
		this.topicList.addAll(topicList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topicList.size();
	}

	@Override
	public Object getItem(int position) {
		return topicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TopicViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.topic_item2, null);
			holder = new TopicViewHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.topic_avatar);

			holder.pictureGrid = (NoScrollGridView) convertView.findViewById(R.id.topic_picture_grid);
			holder.name = (TextView) convertView.findViewById(R.id.topic_name);
			holder.content = (TextView) convertView.findViewById(R.id.topic_content);
			holder.positionText = (TextView) convertView.findViewById(R.id.topic_location);
			holder.createTime = (TextView) convertView.findViewById(R.id.topic_create_time);
			holder.replyCount = (TextView) convertView.findViewById(R.id.topic_reply_count);
			holder.likeCount = (TextView) convertView.findViewById(R.id.topic_like_count);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		holder.content.setText(topicList.get(position).Content);
		holder.positionText.setText(topicList.get(position).Position);
		holder.createTime.setText(topicList.get(position).CreateTime);
		holder.replyCount.setText(topicList.get(position).responseTotal);
		holder.likeCount.setText(topicList.get(position).responseLike);
		holder.name.setText(topicList.get(position).UserName);
		// The grid is shown only for a non-null, non-empty File list. Otherwise it is hidden so a
		// recycled row does not keep the previous topic's pictures.
		if (topicList.get(position).File != null && topicList.get(position).File.size() > 0) {
			for (int i = 0; i < topicList.get(position).File.size(); i++) {
				holder.pictureGrid.setVisibility(View.VISIBLE);
				// A fresh PathImageAdapter is built on each bind, so the grid shows this topic's
				// files at the size given by imageSize.
				PathImageAdapter pathAdapter = new PathImageAdapter(topicList.get(position).File, context, imageSize);
				holder.pictureGrid.setAdapter(pathAdapter);
				// The listener captures this row's position, so a tap opens the files of the topic
				// shown in this row.
				holder.pictureGrid.setOnItemClickListener(new TopicPhotoClickListener(this, position));
			}
		} else {
			holder.pictureGrid.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(topicList.get(position).Icon, holder.avatar);
		return convertView;

	}

	final void openPhotoViewer(int photoPosition, ArrayList<String> list) {
		Intent intent = new Intent(context, CheckPhotoActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
		// an application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The viewer receives the file list under "urllist" and the tapped index under "position".
		intent.putStringArrayListExtra("urllist", list);
		intent.putExtra("position", photoPosition);
		context.startActivity(intent);
	}
}
