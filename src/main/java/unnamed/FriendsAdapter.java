/*
 * List adapter for friends that shows each entry's signature, user name and avatar from the list
 * passed in. A row is inflated once, and its views are cached in a FriendViewHolder stored as the
 * row's tag. A recycled row reuses that holder and only has its content replaced.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.BeFriendsListBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.BeFriendsListBean.BeFriendsListData;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

//朋友Friend
public class FriendsAdapter extends BaseAdapter {

	List<BeFriendsListBean.BeFriendsListData> friends;
	Context context;
	private HttpUtils httpUtils;
	
	public FriendsAdapter(Context context, List<BeFriendsListBean.BeFriendsListData> friends) {
		this.friends = friends;
		this.context = context;
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so edits made by the caller change this count directly.
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FriendViewHolder holder;
		
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_friend, null);
			holder = new FriendViewHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_head_icon);
			holder.icon = (ImageView) convertView.findViewById(R.id.friend_icon);
			holder.userName = (TextView) convertView.findViewById(R.id.iten_name);
			holder.signature = (TextView) convertView.findViewById(R.id.item_txt);
			convertView.setTag(holder);
		}else{
			holder = (FriendViewHolder) convertView.getTag();
		}
		
		// Every bound field is overwritten on each call, so a recycled row keeps no text from the
		// friend it showed before.
		holder.signature.setText(friends.get(position).Signature);	
		holder.userName.setText(friends.get(position).UserName);
		//加载头像
		ImageLoader.getInstance().displayImage(friends.get(position).Icon, holder.avatar);
		
		return convertView;
	}
}
