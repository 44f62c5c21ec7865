/*
 * Walks adapter positions for a RecyclerView layout: nextView fetches the view at the current
 * position and advances by step; isInRange checks that position against the layout state's item
 * count.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewCursor {
    public int headerCount;
    public int index = 0;
    public int position;
    public int step;
    public int total;

    public ViewCursor() {
    }

    public View nextView(RecyclerView.Recycler recycler) {
        View v = recycler.getViewForPosition(this.position);
        this.position += this.step;
        return v;
    }

    public boolean isInRange(LayoutState layoutState) {
        return this.position >= 0 && this.position < layoutState.getItemCount();
    }
}
