/*
 * Shows each entry of prizes.errDesc.Prizes as a row with an icon, name, price and an action
 * button. Tapping the button opens that prize's dialog through PrizeClickListener. context and
 * prizes are package-private fields that PrizeClickListener reads directly.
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
import com.zalriro.flypowersmart.beans.PrizesBean;

public class PrizesAdapter extends BaseAdapter {

	Context context;
	PrizesBean prizes;

	public PrizesAdapter(Context context, PrizesBean prizes) {
		this.context = context;
		this.prizes = prizes;
	}
	
	@Override
	public int getCount() {
		
		return this.prizes.errDesc.Prizes.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself, not the prize object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PrizeViewHolder2 holder = null;
		if(view == null){
			view = View.inflate(context, R.layout.layout_item_prize, null);
			holder = new PrizeViewHolder2(this);
			holder.iconView = (ImageView)view.findViewById(R.id.award_icon_iv);
			holder.nameView = (TextView)view.findViewById(R.id.award_name_tv);
			holder.priceView = (TextView)view.findViewById(R.id.award_piece_tv);
			holder.actionView = (TextView)view.findViewById(R.id.award_action_tv);
			
			view.setTag(holder);
		}else{
			holder = (PrizeViewHolder2)view.getTag();
		}
		if(prizes.errDesc.Prizes.size() >0){
			ImageLoader.getInstance().displayImage(prizes.errDesc.Prizes.get(position).Icon, holder.iconView);
			holder.nameView.setText(prizes.errDesc.Prizes.get(position).Name);
			// The price is shown followed by the text of the aggregate string resource.
			holder.priceView.setText(prizes.errDesc.Prizes.get(position).Price+context.getString(R.string.aggregate));
			// A new listener on every bind ties the button to the current position, because a
			// recycled row may earlier have shown a different prize.
			holder.actionView.setOnClickListener(new PrizeClickListener(this, position));
		}
		return view;
	}

}
