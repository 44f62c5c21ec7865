/*
 * Binds a ranking list of TimeOhterBean entries to item_rank2 rows, with badges for the first
 * three places and a like counter on each row. getView fills an ItemHolder that is cached in each
 * row's tag. It also attaches a SelectClickListener that receives this adapter, the holder, the
 * position and the bean. addLike raises the local like count at once, then posts the like using
 * the shared ProtocolUtils cookie store. setItems replaces the whole list and redraws.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.DataCompareAvctivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.TimeMyBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class LikeRankAdapter extends BaseAdapter {

	private Context context;
	private List<TimeMyBean.TimeOhterBean> items;

	public LikeRankAdapter(Context context, List<TimeMyBean.TimeOhterBean> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Static, so callers need no adapter instance; the id travels under the extra key "ID".
	 */
	public static void openDataCompare(Context context, String id) {
		Intent intent = new Intent(context, DataCompareAvctivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
	}


	/**
	 * Updates the row before the server is contacted. The like count string is parsed, increased
	 * by one and stored back, so "4" becomes "5", and isLike becomes "1" so getView draws the
	 * counter selected. A count that is not an integer throws NumberFormatException before any
	 * request is sent. The POST body carries bean.ID as likeuid.
	 */
	final void addLike(TextView view, int position, TimeMyBean.TimeOhterBean bean) {
		view.setSelected(true);
		items.get(position).setLikes(
				Integer.toString((Integer.parseInt(items.get(position)
						.getLikes()) + 1)));
		items.get(position).setIsLike("1");
		notifyDataSetChanged();
		HttpUtils utils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("likeuid", bean.ID);
		utils.configCookieStore(ProtocolUtils.cookieStore);
		utils.send(HttpMethod.POST,
				"http://appserv.example/SportController/addRankLike", params,
				new LogRequestCallBack(this));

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
		// Inflates and looks up views only for a new row; a recycled convertView brings its
		// ItemHolder back through the tag.
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_rank2, null);
			holder = new ItemHolder(this);
			holder.rankView = (TextView) convertView.findViewById(R.id.iv_num);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_position);
			holder.unitView = (TextView) convertView
					.findViewById(R.id.tv_time_tag);
			holder.durationView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_sport);
			holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_check);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		TimeMyBean.TimeOhterBean bean = items.get(position);
		// Resets the avatar to the placeholder before loading, so a recycled row does not keep the
		// previous picture while the new one loads.
		holder.avatarView.setImageResource(R.drawable.info_img);
		ImageLoader.getInstance().displayImage(bean.Icon,
				holder.avatarView);
		// Positions 0 to 2 show a badge drawable and no text. From position 3 on, the text is the
		// 1-based place, so position 3 shows "4", and background 0 clears a badge left on a
		// recycled row.
		if (position == 0) {
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.like_ranking_first);
		} else if (position == 1) {
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.like_ranking_second);
		} else if (position == 2) {
			holder.rankView.setText("");
			holder.rankView.setBackgroundResource(R.drawable.like_ranking_third);
		} else {
			holder.rankView.setText("" + (position + 1));
			holder.rankView.setBackgroundResource(0);
		}
		holder.nameView.setText(bean.UserName);
		holder.contentView.setText(bean.Signature);
		holder.addressView.setText(bean.Address);
		if (MyApplication.getInstance().isIndonesia) {
			holder.unitView.setText("jam");
		}else{
			holder.unitView.setText("h");
		}
		holder.durationView.setText(bean.Duration);
		holder.likeCountView.setText(bean.getLikes());
		// Only the exact string "0" leaves the counter unselected; any other value draws it
		// selected, and a null isLike throws NullPointerException.
		if (bean.getIsLike().equals("0")) {
			holder.likeCountView.setSelected(false);
		} else {
			holder.likeCountView.setSelected(true);
		}
		
		// A new listener is set on every bind, so it carries this row's current position and bean
		// rather than those of the row the view was recycled from.
		holder.layout.setOnClickListener(new SelectClickListener(this,holder,position,bean));
		return convertView;
	}
}
