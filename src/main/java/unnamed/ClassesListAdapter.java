/*
 * Shows one row per ClassesListData item, with an index label, title, description and amount.
 * getView either inflates a row and caches its views in a ClassesItemHolder tag, or takes the
 * holder from a recycled row. It then fills each view from the item at that position.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.ClassesListData;

import java.util.List;

public class ClassesListAdapter extends BaseAdapter {
	private List<ClassesListData> items;
	private Context context;

	/**
	 * The list is stored as given, and count and rows read it directly on each call.
	 */
	public ClassesListAdapter(final Context context, final List<ClassesListData> mData) {
		this.context = context;
		items = mData;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		ClassesItemHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_class, null);
			holder = new ClassesItemHolder(this);
			holder.indexText = (TextView) view.findViewById(R.id.class_item_index);
			holder.titleText = (TextView) view.findViewById(R.id.class_item_title);
			holder.describeText = (TextView) view.findViewById(R.id.class_item_describe);
			holder.amountText = (TextView) view.findViewById(R.id.class_item_amount);
			holder.divider = view.findViewById(R.id.class_item_divider);
			view.setTag(holder);
		} else {
			holder = (ClassesItemHolder) view.getTag();
		}
		// Row 0 leaves the divider as inflated. Later rows set it visible.
		if (position != 0) {
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.amountText.setTypeface(MyApplication.getInstance().textFont);
		// The label is the prefix string, the one-based position, then the suffix string; position
		// 2 gives prefix + "3" + suffix.
		holder.indexText.setText(this.context.getString(R.string.class_index_prefix) + (position + 1) + this.context
				.getString(R.string.class_index_suffix));
		holder.titleText.setText(this.items.get(position).getTitle());
		holder.describeText.setText(this.items.get(position).getDescribe());
		// finished items get a marker drawable left of the title
		if (!this.items.get(position).getFinished().contentEquals("0")) {
			final Drawable drawable = this.context.getResources().getDrawable(R.drawable.class_finished_mark);
			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.titleText.setCompoundDrawables(drawable, null, null, null);
		} else {
			// Clearing matters for recycled rows, which may still show the marker from a finished
			// item.
			holder.titleText.setCompoundDrawables(null, null, null, null);
		}
		holder.amountText.setText(this.items.get(position).getAmount());
		return view;
	}
}
