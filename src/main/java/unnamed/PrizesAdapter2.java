/*
 * Lists the prizes of one PrizesBean in item_prize rows: icon, name, price, and a stock line whose
 * text and colour depend on the remaining amount. The row count is the size of
 * bean.errDesc.Prizes, and each row keeps a PrizeHolder in its view tag.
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

import com.zalriro.flypowersmart.beans.PrizesBean;

public class PrizesAdapter2 extends BaseAdapter {
	private Context context;
	private PrizesBean bean;

	public PrizesAdapter2(Context context, PrizesBean bean) {
		super();
		this.context = context;
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.errDesc.Prizes.size();
	}

	/**
	 * Returns the position itself, not the prize object.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a row is first inflated; later binds reuse the PrizeHolder
		// from the tag.
		PrizeHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_prize, null);
			holder = new PrizeHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_goods);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_prize_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		}else{
			holder = (PrizeHolder) convertView.getTag();
		}
		
		if(bean.errDesc.Prizes.size() > 0){
			ImageLoader.getInstance().displayImage(bean.errDesc.Prizes.get(position).Icon, holder.iconView);
			holder.nameView.setText(bean.errDesc.Prizes.get(position).Name);
			holder.priceView.setText(bean.errDesc.Prizes.get(position).Price);
			// An Amount of exactly "0" shows sold_out in red. A value above 10, e.g. "25", shows
			// remain + amount + item2. Ten or less, e.g. "3", shows only_remain + amount + item2.
			// Each branch sets the colour, so a recycled red row turns gray again.
			if("0".equals(bean.errDesc.Prizes.get(position).Amount)){
				holder.amountView.setText(context.getString(R.string.sold_out));
				holder.amountView.setTextColor(context.getResources().getColor(R.color.red));
			}else if(NumberUtils.toInt(bean.errDesc.Prizes.get(position).Amount) > 10){
				holder.amountView.setText(context.getString(R.string.remain)+
						bean.errDesc.Prizes.get(position).Amount+
						context.getString(R.string.item2));
				holder.amountView.setTextColor(context.getResources().getColor(R.color.gray));
			}else{
				holder.amountView.setText(context.getString(R.string.only_remain)+
						bean.errDesc.Prizes.get(position).Amount+
						context.getString(R.string.item2));
				holder.amountView.setTextColor(context.getResources().getColor(R.color.gray));
			}
		}
		return convertView;
	}

}
