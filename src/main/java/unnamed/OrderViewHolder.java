/*
 * Caches the title, icon, name, price and state views of one order row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	public TextView title;
	public ImageView icon;
	public TextView name;
	public TextView price;
	public TextView state;
}
