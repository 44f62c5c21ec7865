/*
 * List adapter for a ranking that shows each entry's rank, avatar, medal, name, signature, address
 * and a value labelled "Cal". The first three positions get a medal image and a styled rank
 * background with no number. Every later position shows its 1-based rank as text. Rows cache their
 * views in a RankViewHolder stored as the view tag.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CaloriMyBean;
import com.zalriro.flypowersmart.beans.CaloriMyBean.CaloriOhterBean;
import com.zalriro.flypowersmart.views.CircleImageView;

import java.util.List;

public class RankAdapter extends BaseAdapter {

	private Context context;
	private List<CaloriMyBean.CaloriOhterBean> rankings;
	
	public RankAdapter(Context context, List<CaloriMyBean.CaloriOhterBean> rankings) {
		this.context = context;
		this.rankings = rankings;
	}

	/**
	 * Swaps in the new list by reference and asks the list view to redraw, so a fresh ranking
	 * shows without building a new adapter.
	 */
	public void setData(List<CaloriMyBean.CaloriOhterBean> rankings) {
		this.rankings = rankings;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private RankViewHolder holder;  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_rank_medal, null);
			holder = new RankViewHolder();
	        holder.rank = (TextView) convertView.findViewById(R.id.item_rank);
	        holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_avatar);
			holder.medal = (ImageView) convertView.findViewById(R.id.item_medal);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
	        holder.signature = (TextView) convertView.findViewById(R.id.item_signature);
	        holder.address = (TextView) convertView.findViewById(R.id.item_address);
	        holder.calorieLabel = (TextView) convertView.findViewById(R.id.item_label);
	        holder.calories = (TextView) convertView.findViewById(R.id.item_calorie);
	        convertView.setTag(holder);  
		}else{
			holder = (RankViewHolder) convertView.getTag();
		}
		
		CaloriMyBean.CaloriOhterBean ranking = rankings.get(position);
		
		// 头像
		ImageLoader.getInstance().displayImage(ranking.Icon, holder.avatar);
		
		// 复用的条目可能已被隐藏奖牌
		holder.medal.setVisibility(View.VISIBLE);
		// The top three rows clear the rank text because a recycled row may still hold a number
		// from a lower position.
		if (position == 0) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.rank_bg_first);
			holder.medal.setImageResource(R.drawable.medal_gold);
		} else if (position == 1) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.rank_bg_second);
			holder.medal.setImageResource(R.drawable.medal_silver);
		} else if (position == 2) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.rank_bg_third);
			holder.medal.setImageResource(R.drawable.medal_bronze);
		} else {
			// INVISIBLE, unlike GONE, keeps the medal's space in the layout.
			holder.medal.setVisibility(View.INVISIBLE);
			// Position 3 shows "4". Resource 0 clears the background so a recycled row loses any
			// top-three style.
			holder.rank.setText(String.valueOf(position+1));
			holder.rank.setBackgroundResource(0);
		}
		
		// 名字
		holder.name.setText(ranking.UserName);

		// 签名
		holder.signature.setText(ranking.Signature);

		// 地址
		holder.address.setText(ranking.Address);

		// 成绩
		holder.calorieLabel.setText("Cal");
		holder.calories.setText(ranking.Caroline);

		return convertView;
	}
}
