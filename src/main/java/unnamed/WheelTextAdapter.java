package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * WheelView adapter whose items are one text each: an item layout is inflated and the text view in
 * it (or the layout itself when the text id is 0) gets getItemText. The wheel reports the item in
 * its middle through setSelectedIndex, and that item's text is shown selected.
 */
public abstract class WheelTextAdapter extends AbstractDataAdapter {
	private final Context context;
	private final int itemResource;
	private int itemTextResource;
	private int selectedIndex;

	protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public abstract CharSequence getItemText(int index);

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
			convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		TextView text = (TextView) (itemTextResource == 0 ? convertView
				: convertView.findViewById(itemTextResource));
		text.setText(getItemText(index));
		text.setSelected(index == selectedIndex);
		return convertView;
	}

	@Override
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
}
