/*
 * Backs a ranking list that shows each user's avatar, rank, profile fields, batting times and like
 * count, and lets the viewer like an entry. getView binds a row through a RankViewHolder2 kept as
 * the view tag and attaches a fresh RankLikeClickListener carrying that row's holder, position and
 * bean. A click on an unliked row reaches addLike, which updates the bean in rankList and redraws
 * at once. It then posts the liked user's ID with the cookies from ProtocolUtils, and the response
 * only goes to LikeRequestCallback for logging.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.NumberMyBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class RankAdapter2 extends BaseAdapter {

	private List<NumberMyBean.NumberOhterBean> rankList;
	private Context context;


	public RankAdapter2(Context context, List<NumberMyBean.NumberOhterBean> rankList) {
		this.context = context;
		this.rankList = rankList;
	}

	/**
	 * Keeps the given list reference instead of copying it, so later changes to the caller's list
	 * show up here on the next redraw.
	 */
	public void setData(List<NumberMyBean.NumberOhterBean> list) {
		this.rankList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rankList.size();
	}

	@Override
	public Object getItem(int i) {
		return rankList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		RankViewHolder2 holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.ranklist_item, null);
			holder = new RankViewHolder2(this);
			holder.rank = (TextView) convertView.findViewById(R.id.ranklist_item_ranknum);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.ranklist_item_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.ranklist_item_name);
			holder.signature = (TextView) convertView.findViewById(R.id.ranklist_item_signature);
			holder.address = (TextView) convertView.findViewById(R.id.ranklist_item_address);
			holder.battingUnit = (TextView) convertView.findViewById(R.id.ranklist_item_battingspeedunit);
			holder.battingTimes = (TextView) convertView.findViewById(R.id.ranklist_item_battingtimes);
			holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.topic_like_count);
			holder.likeCount = (TextView) convertView.findViewById(R.id.ranklist_item_like_count);
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder2) convertView.getTag();
		}
		NumberMyBean.NumberOhterBean mBean = rankList.get(position);

		holder.avatar.setImageResource(R.drawable.head_icon);
		ImageLoader.getInstance().displayImage(mBean.Icon, holder.avatar);
		// The top three rows show medal drawables with empty text. Other rows show the one-based
		// rank, so position 3 shows "4".
		if (position == 0) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.icon_first);
		} else if (position == 1) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.icon_second);
		} else if (position == 2) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.icon_third);
		} else {
			holder.rank.setText(String.valueOf(position + 1));
			// Resource 0 clears a medal background left on a recycled row from positions 0 to 2.
			holder.rank.setBackgroundResource(0);
		}
		holder.name.setText(mBean.UserName);
		holder.signature.setText(mBean.Signature);
		holder.address.setText(mBean.Address);
		holder.battingUnit.setText(ResourceUtils.getString(context, R.string.concept_batting));
		holder.battingTimes.setText(mBean.BattingTimes);
		holder.likeCount.setText(mBean.getLikes());
		// Any isLike value other than "0" counts as liked. The selected state decides whether
		// RankLikeClickListener acts on a tap.
		if(mBean.getIsLike().equals("0")){
			holder.likeCount.setSelected(false);

		}else{
			holder.likeCount.setSelected(true);
		}
		
		// A new listener is set on each bind so its captured position and bean always match the
		// row currently shown.
		holder.likeLayout.setOnClickListener(new RankLikeClickListener(this, holder, position, mBean));
		
		return convertView;
	}

	/**
	 * Updates the local data before sending the request. The like count string is parsed and
	 * incremented, so "12" becomes "13", and isLike is set to "1" so the rebind keeps the row
	 * selected and further taps are ignored. Integer.parseInt throws NumberFormatException if
	 * Likes is not a plain integer. A failed request is only logged, so the incremented count
	 * stays on screen.
	 */
	final void addLike(TextView view, int position, NumberMyBean.NumberOhterBean mBean) {
		view.setSelected(true);
		rankList.get(position).setLikes(Integer.toString(Integer.parseInt(rankList.get(position).getLikes())+1));
		rankList.get(position).setIsLike("1");
		notifyDataSetChanged();
		HttpUtils httpUtils=new HttpUtils();
		RequestParams requestParams=new RequestParams();
		// The server receives the liked user's ID as the likeuid body parameter.
		requestParams.addBodyParameter("likeuid", mBean.ID);
		// The request carries the cookies held in ProtocolUtils.cookieStore.
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://appserv.example/SportController/addRankLike", requestParams,
				new LikeRequestCallback(this));
	}


}
