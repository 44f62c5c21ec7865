/*
 * Reads prizes directly from the bean's errDesc.Prizes list, so the count, items and rows follow
 * that list with no copy, and the list position doubles as the item id. Each getView reuses or
 * inflates an item_prize row, fills it, and installs a click listener that opens a PrizeDialog for
 * that position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.PrizesBean;

/**
 * Prize grid of the points page (Personage_Glod_0429): icon, name, price and stock of each of
 * bean.errDesc.Prizes. Tapping a prize opens its PrizeDialog, whose exchange button leads on to
 * FirstExchangeActivity.
 */
public class PrizeGridAdapter extends BaseAdapter {
	private final Activity activity;
	private final PrizesBean bean;

	public PrizeGridAdapter(Activity activity, PrizesBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.errDesc.Prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return bean.errDesc.Prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are reused without a holder, so every call looks the child views up again and
		// overwrites all of them, including the click listener.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_prize, null);
		}
		PrizesBean.errDesc.Prizes prize = bean.errDesc.Prizes.get(position);
		ImageLoader.getInstance().displayImage(prize.Icon, (ImageView) convertView.findViewById(R.id.iv_goods));
		((TextView) convertView.findViewById(R.id.tv_prize_name)).setText(prize.Name);
		((TextView) convertView.findViewById(R.id.tv_price)).setText(prize.Price);
		TextView amount = (TextView) convertView.findViewById(R.id.tv_amount);
		// Amount is server text, and only the exact string "0" shows as sold out. Any other value,
		// for example "12", shows the remain text, then 12, then the item2 suffix.
		if ("0".equals(prize.Amount)) {
			amount.setText(activity.getString(R.string.sold_out));
		} else {
			amount.setText(activity.getString(R.string.remain) + prize.Amount + activity.getString(R.string.item2));
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog receives the whole bean plus the position. The no-title feature is
				// requested before show because window features must be set before the dialog's
				// content is created.
				PrizeDialog dialog = new PrizeDialog(activity, R.style.CusDialog, bean, position);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
			}
		});
		return convertView;
	}
}
