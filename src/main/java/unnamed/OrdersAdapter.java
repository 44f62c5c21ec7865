/*
 * Lists two kinds of orders in one list: lottery prizes first, then exchange orders, with getCount
 * giving their combined size. getView maps each position to one of the two lists and fills a
 * cached OrderViewHolder with the entry's time, icon, name and state. It shows a price only for
 * exchange orders.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.OrdersBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.OrdersBean.Order.ExchangeListData;
import com.zalriro.flypowersmart.beans.OrdersBean.Order.LotteryListData;

import java.util.List;

public class OrdersAdapter extends BaseAdapter {

	private Context context;
	private List<OrdersBean.Order.ExchangeListData> exchanges;
	private List<OrdersBean.Order.LotteryListData> lotteries;
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	private OrderViewHolder holder = null;

	public OrdersAdapter(Context context, List<OrdersBean.Order.ExchangeListData> exchanges, List<OrdersBean.Order.LotteryListData> lotteries) {
		this.context = context;
		this.exchanges = exchanges;
		this.lotteries = lotteries;
	}

	@Override
	public int getCount() {
		// Example: 2 lotteries and 3 exchanges give 5 rows, with positions 0 to 1 for lotteries
		// and 2 to 4 for exchanges.
		return exchanges.size() + lotteries.size();
	}

	@Override
	public Object getItem(int position) {
		return exchanges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order, null);
			holder = new OrderViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tt_evaulate_list_title_tv);
			holder.icon = (ImageView) convertView.findViewById(R.id.tt_shopping_list_item_icon_iv);
			holder.name = (TextView) convertView.findViewById(R.id.tt_shopping_list_item_name_tv);
			holder.price = (TextView) convertView.findViewById(R.id.tt_shopping_list_item_price_tv);
			holder.state = (TextView) convertView.findViewById(R.id.tt_order_state_tv);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		if (lotteries.size() > position) {
			holder.title.setText(lotteries.get(position).CreateTime);
			ImageLoader.getInstance().displayImage(lotteries.get(position).PrizeIcon, holder.icon);
			holder.name.setText(lotteries.get(position).PrizeName);
			// Lottery rows hide the price; exchange rows set it visible again because a recycled
			// row may have come from a lottery.
			holder.price.setVisibility(View.GONE);
			// State must be a numeric string or parseInt throws; codes 0 to 4 pick a state text,
			// and any other number leaves the text from the row's earlier use.
			switch (Integer.parseInt(lotteries.get(position).State)) {
			case 0:
				holder.state.setText(context.getString(R.string.order_state_pending));
				break;
			case 1:
				holder.state.setText(context.getString(R.string.order_state_confirmed));
				break;
			case 2:
				holder.state.setText(context.getString(R.string.order_state_shipped));
				break;
			case 3:
				holder.state.setText(context.getString(R.string.order_state_delivered));
				break;
			case 4:
				holder.state.setText(context.getString(R.string.order_state_cancelled));
				break;
			default:
				break;
			}
		} else {
			// Shifts past the lottery entries: with 2 lotteries, position 3 maps to exchange index
			// 1.
			int i = position - lotteries.size();
			holder.title.setText(exchanges.get(i).CreateTime);
			ImageLoader.getInstance().displayImage(exchanges.get(i).PrizeIcon, holder.icon);
			holder.price.setVisibility(View.VISIBLE);
			holder.name.setText(exchanges.get(i).PrizeName);
			holder.price.setText(exchanges.get(i).Price);
			// Uses the same state codes as the lottery branch, with the same rule for non-numeric
			// and unknown values.
			switch (Integer.parseInt(exchanges.get(i).State)) {
			case 0:
				holder.state.setText(context.getString(R.string.order_state_pending));
				break;
			case 1:
				holder.state.setText(context.getString(R.string.order_state_confirmed));
				break;
			case 2:
				holder.state.setText(context.getString(R.string.order_state_shipped));
				break;
			case 3:
				holder.state.setText(context.getString(R.string.order_state_delivered));
				break;
			case 4:
				holder.state.setText(context.getString(R.string.order_state_cancelled));
				break;
			default:
				break;
			}
		}
		return convertView;
	}
}
