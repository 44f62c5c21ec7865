/*
 * Binds friend records to list rows, setting the gender icon, signature and name. Each avatar is
 * loaded from a per-friend cache file, or downloaded into that file when it is missing. The
 * download callback gets this adapter, the row's holder and the position, and reads the friends
 * list back to check that the row has not been rebound in the meantime. One HttpUtils instance
 * serves all downloads.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.SearchFriendBean.FriendslistData;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.List;

public class FriendsListAdapter extends BaseAdapter {

	/**
	 * Package-visible so AvatarDownloadCallback can look up the friend at a given position.
	 */
	List<FriendslistData> friends;
	Context context;
	private HttpUtils httpUtils;

	public FriendsListAdapter(Context context, List<FriendslistData> friends) {
		super();
		this.friends = friends;
		this.context = context;
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		FriendViewHolder2 holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_friends, null);
			holder = new FriendViewHolder2();
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.imv_avatar);
			holder.genderView = (ImageView) convertView
					.findViewById(R.id.imv_gender);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_userName);
			holder.signatureView = (TextView) convertView
					.findViewById(R.id.friend_item_signature);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder2) convertView.getTag();
		}

		holder.genderView.setVisibility(View.VISIBLE);

		// A Sex value of "1" selects the boy icon; any other value selects the other drawable.
		if (friends.get(position).Sex.contentEquals("1")) {
			holder.genderView.setImageResource(R.drawable.sex_boy);
		} else {
			holder.genderView.setImageResource(R.drawable.progress_indeterminate_holo2);
		}
		holder.signatureView.setText(friends.get(position).Signature);
		holder.nameView.setText(friends.get(position).UserName);

		// Tagging the avatar with the Icon URL object lets the callback detect that this row now
		// shows someone else.
		holder.avatarView.setTag(friends.get(position).Icon);
		// The cache path is CACHE_DIR + "bitmap/" + ID, and the download below writes to that same
		// path, so the next bind of this friend reads the image from disk.
		File file = new File(AppConstants.CACHE_DIR + "bitmap/"
				+ friends.get(position).ID);
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(AppConstants.CACHE_DIR
					+ "bitmap/" + friends.get(position).ID);
			holder.avatarView.setImageBitmap(bitmap);
		} else {
			httpUtils.download(friends.get(position).Icon, file
					.getAbsolutePath(), new AvatarDownloadCallback(this,
					holder, position));
		}

		return convertView;
	}

}
