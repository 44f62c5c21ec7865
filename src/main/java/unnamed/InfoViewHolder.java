/*
 * Caches the icon, title, version text and arrow views of one info row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class InfoViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView versionView;
    public ImageView arrowView;
}
