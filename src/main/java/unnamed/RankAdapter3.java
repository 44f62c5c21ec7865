/*
 * Binds a ranking list of TimeOhterBean entries to item_rank rows, marking the first three places
 * with a badge and an extra icon and numbering the rest. Views are cached in a RankHolder stored
 * in each row's tag. setItems replaces the list and redraws.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.TimeMyBean;
import com.zalriro.flypowersmart.views.CircleImageView;

import java.util.List;

public class RankAdapter3 extends BaseAdapter {
	private List<TimeMyBean.TimeOhterBean> items;
	/**
	 * Set anew on every getView call, so it holds only the holder of the row bound last and
	 * carries no state between rows.
	 */
	private RankHolder holder;
	private Context context;

	public RankAdapter3(Context context, List<TimeMyBean.TimeOhterBean> items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setItems(List<TimeMyBean.TimeOhterBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds the holder only for a new row; a recycled row supplies its holder through getTag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_rank, null);
			holder = new RankHolder(this);
			holder.rankView = (TextView) convertView.findViewById(R.id.iv_num);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.rankIcon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.signatureView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_position);
			holder.tagView = (TextView) convertView.findViewById(R.id.tv_time_tag);
			holder.durationView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (RankHolder) convertView.getTag();
		}
		TimeMyBean.TimeOhterBean bean = items.get(position);
		ImageLoader.getInstance().displayImage(bean.Icon, holder.avatarView);
		// 复用的视图可能来自隐藏了图标的行
		holder.rankIcon.setVisibility(View.VISIBLE);
		// Positions 0 to 2 get their own badge background and icon, with empty text. From position
		// 3 on, the icon is INVISIBLE, which keeps its space in the layout. The text is the
		// 1-based place, so position 7 shows "8", and background 0 removes a badge from a recycled
		// row.
		if (position == 0) {
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.icon_ranking_e);
			holder.rankIcon.setImageResource(R.drawable.ranking_star);
		} else if (position == 1) {
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.icon_ranking_yi);
			holder.rankIcon.setImageResource(R.drawable.ranking_crown);
		} else if (position == 2) {
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.icon_ranking_p);
			holder.rankIcon.setImageResource(R.drawable.ranking_crown_wrath);
		} else {
			holder.rankIcon.setVisibility(View.INVISIBLE);
			holder.rankView.setText("" + (position + 1));
			holder.rankView.setBackgroundResource(0);
		}
		holder.nameView.setText(bean.UserName);
		holder.signatureView.setText(bean.Signature);
		holder.addressView.setText(bean.Address);
		// The unit label is always "h" here, with no language choice.
		holder.tagView.setText("h");
		holder.durationView.setText(bean.Duration);

		return convertView;
	}

}
