/*
 * Caches the icon, title and description views of a guide row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SportGuideViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView describeView;
}
