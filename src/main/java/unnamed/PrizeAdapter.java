/*
 * List adapter for prize exchange rows that shows each prize's icon, price, name and remaining
 * amount, plus an exchange button. It keeps the user's coin balance from construction so the
 * button's click listener can compare it with the prize price. Rows reuse a PrizeViewHolder cached
 * as the view tag.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PrizesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.PrizesBean.errDesc.Prizes;

import java.util.List;

//Prize奖品
public class PrizeAdapter extends BaseAdapter {

	private PrizeViewHolder holder = null;
	Context context;
	List<PrizesBean.errDesc.Prizes> prizes;
	/**
	 * The balance is held as text and is parsed as an integer only when an exchange button is
	 * clicked.
	 */
	String coins;

	public PrizeAdapter(Context context, List<PrizesBean.errDesc.Prizes> prizes,String coins) {
		this.context = context;
		this.prizes = prizes;
		this.coins = coins;
	}

	@Override
	public int getCount() {
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_prize_exchange, null);
			holder = new PrizeViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.prize_icon);
			holder.name = (TextView) convertView.findViewById(R.id.prize_name);
			holder.price = (TextView) convertView.findViewById(R.id.prize_price);
			holder.exchangeButton = (TextView) convertView.findViewById(R.id.prize_exchange_button);
			holder.remaining = (TextView) convertView.findViewById(R.id.prize_remaining);
			convertView.setTag(holder);
		}else{
			holder = (PrizeViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(prizes.get(position).Icon, holder.icon);
		holder.price.setText(prizes.get(position).Price);
		holder.name.setText(prizes.get(position).Name);
		
		// 根据数量显示 还剩多少份
		String storage = ResourceUtils.getString(context, R.string.prize_in_stock);
		// Outside China the localized stock string is appended to the amount, so an amount of 3
		// shows "3" followed by that string. In China a fixed Chinese phrase wraps the amount
		// instead.
		if(!MyApplication.getInstance().isChinaCountry){
			holder.remaining.setText(prizes.get(position).Amount+storage);
		}else{
			holder.remaining.setText("还剩"+prizes.get(position).Amount+"款");
		}

		// A new listener is set on every bind and replaces the one a recycled row had, so the
		// button acts on the position now shown.
		holder.exchangeButton.setOnClickListener(new PrizeExchangeClickListener(this,position));
		
		return convertView;
	}

}
