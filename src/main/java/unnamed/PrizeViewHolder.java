/*
 * Caches the five views of one prize row and keeps a reference to the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PrizeViewHolder {
    public TextView exchangeButton;
    public ImageView icon;
    public TextView name;
    public TextView price;
    public TextView remaining;
    final PrizeAdapter adapter;

    PrizeViewHolder(PrizeAdapter adapter) {
        this.adapter = adapter;
    }
}
