/*
 * Backs a guest ranking list, showing guests in the order of the list given to the constructor.
 * getView inflates a row once and caches its views in a GuestViewHolder set as the tag. Each bind
 * fills rank, name, signature and total batting from the guest at that position and starts an
 * avatar load through the shared ImageLoader.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zalriro.flypowersmart.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.guestBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

public class GuestAdapter extends BaseAdapter {

	List<guestBean> guests;
	Context context;
	HttpUtils httpUtils;

	public GuestAdapter(Context context, List<guestBean> guests) {
		super();
		this.guests = guests;
		this.context = context;
		this.httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return guests.size();
	}

	@Override
	public Object getItem(int position) {
		return guests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		GuestViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.guest_rank_list_item, null);
			holder = new GuestViewHolder(this);
			holder.container=(RelativeLayout) convertView.findViewById(R.id.guest_rank_list_item_container);
			holder.rank=(TextView) convertView.findViewById(R.id.guest_rank_list_item_rank);
			holder.name=(TextView) convertView.findViewById(R.id.topic_name);
			holder.signature=(TextView) convertView.findViewById(R.id.topic_content);
			holder.extra=(TextView) convertView.findViewById(R.id.guest_rank_list_item_extra);
			holder.totalBatting=(TextView) convertView.findViewById(R.id.guest_rank_list_item_total_hit);
			holder.score=(TextView) convertView.findViewById(R.id.guest_rank_list_item_score);
			holder.avatar=(CircleImageView) convertView.findViewById(R.id.topic_avatar);
			holder.crown=(ImageView) convertView.findViewById(R.id.guest_rank_list_item_crown);
			convertView.setTag(holder);
		} else {
			holder = (GuestViewHolder) convertView.getTag();
		}

		
		// Only the first row shows the crown. Other rows hide it explicitly because a recycled
		// view may come from row 0 with the crown still visible.
		if (position==0) {
			holder.crown.setVisibility(View.VISIBLE);
		} else {
			holder.crown.setVisibility(View.GONE);
		}
		 
		// Rank is the one-based row position, so position 0 shows "1"; it follows list order, not
		// any field of the guest.
		holder.rank.setText(Integer.toString(position+1));
		holder.name.setText(guests.get(position).UserName);
		holder.signature.setText(guests.get(position).Signature);
		holder.totalBatting.setText(guests.get(position).TotalBatting);
		// The placeholder icon is set before the asynchronous load so a recycled row does not keep
		// showing the previous guest's picture while the new one downloads.
		holder.avatar.setImageResource(R.drawable.head_icon);
		ImageLoader.getInstance().displayImage(guests.get(position).Icon, holder.avatar);
		
		return convertView;

	}

}
