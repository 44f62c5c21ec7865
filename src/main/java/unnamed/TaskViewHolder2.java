/*
 * Caches one task row's three text views for TaskRewardAdapter.
 */
package unnamed;

import android.widget.TextView;

class TaskViewHolder2 {
    public TextView titleView;
    public TextView countView;
    public TextView pointsView;
}
