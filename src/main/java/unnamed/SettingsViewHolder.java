/*
 * Caches the icon, title, value text and switch views of one settings row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SettingsViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView valueView;
    public ImageView switchView;
}
