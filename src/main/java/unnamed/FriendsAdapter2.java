/*
 * Backs a list of friends by binding each entry's signature, user name and icon into a recycled
 * row from the newrelation_item2 layout. Images load through the shared ImageLoader instance. A
 * holder is created once per inflated row and kept in the view's tag.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.FriendsListBean.FriendsListData;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

/**
 * 好友通用的
 */
public class FriendsAdapter2 extends BaseAdapter {

	Context context;
	List<FriendsListData> friends;
	private HttpUtils httpUtils;

	public FriendsAdapter2(Context context, List<FriendsListData> friends) {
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
	public Object getItem(int arg0) {
		return friends.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup groupView) {
		final FriendsViewHolder holder;
		// A null convertView means a new row: it is inflated, its three views are looked up once,
		// and the holder is stored in the tag so reused rows skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.newrelation_item2, null);
			holder = new FriendsViewHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_item_friend_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_item_friend_name);

			holder.signatureText = (TextView) convertView.findViewById(R.id.txt_item_friend_sign);

			convertView.setTag(holder);
		} else {
			holder = (FriendsViewHolder) convertView.getTag();
		}

		// Every field is rewritten on each call, because a recycled row still shows the previous
		// friend's text and image.
		holder.signatureText.setText(friends.get(position).Signature);

		holder.nameText.setText(friends.get(position).UserName);

		ImageLoader.getInstance().displayImage(friends.get(position).Icon, holder.avatar);

		return convertView;
	}

	

}
