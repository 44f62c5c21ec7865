/*
 * Backs LikelistActivity's list of users. Each row shows an avatar loaded by ImageLoader, the user
 * name and the CreateTime string as received. Items are read live from the activity's users list.
 * LikelistResponseHandler creates this adapter once and calls notifyDataSetChanged after later
 * changes to that list.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.LikelistActivity;
import com.zalriro.flypowersmart.beans.LikelistBean;
import com.zalriro.flypowersmart.views.CircleImageView;

public class LikelistAdapter extends BaseAdapter{
	
	final LikelistActivity likelistActivity;
	
	LikelistAdapter(LikelistActivity likelistActivity){
		super();
		this.likelistActivity = likelistActivity;
	}

	@Override
	public int getCount() {
		// Count and items index the activity's users list directly.
		return likelistActivity.users.size();
	}

	@Override
	public Object getItem(int arg0) {
		return likelistActivity.users.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row id is just the position.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		LikelistViewHolder holder = null;
		// Inflation and view lookup happen only when there is no recycled view. Otherwise the
		// holder comes back from the tag.
		if (convertView == null) {
			convertView = View.inflate(likelistActivity, R.layout.list_item_likelist, null);
			holder = new LikelistViewHolder(likelistActivity);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_likelist_item_sex);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_likelist_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_likelist_item_time);
			convertView.setTag(holder);
		} else {
			holder = (LikelistViewHolder) convertView.getTag();
		}
		LikelistBean.UserData data = likelistActivity.users.get(arg0);
		// Image loading is asynchronous, and the text fields are overwritten on every bind.
		ImageLoader.getInstance().displayImage(data.Icon, holder.avatar);
		holder.nameText.setText(data.UserName);
		holder.timeText.setText(data.CreateTime);
		return convertView;
	}
}
