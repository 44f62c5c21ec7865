/*
 * Cursor for filling a list during layout: position is the next adapter position and step is the
 * direction. nextView serves views either from a supplied children list or from the recycler,
 * moving position by step each time.
 */
package unnamed;

import android.view.View;

import java.util.List;

public class ScrollLayoutState {
    public int position;
    public int mainStart;
    public int mainEnd;
    public boolean recycling = true;
    public int offset = 0;
    public int step;
    public List<ItemViewHolder> children = null;
    public int minPosition;
    public int maxPosition;
    public boolean includeDisabled = false;

    // Picks the closest child ahead of the current position in the step direction
    private View findNearestChild() {
        int minPosition = Integer.MAX_VALUE;
        ItemViewHolder start = null;
        int p = children.size();
        int i = 0;
        while (i < p) {
            ItemViewHolder child = (ItemViewHolder) children.get(i);
            // Removed children are skipped unless includeDisabled is set.
            if (includeDisabled || !child.isRemoved()) {
                // Distance is (layoutPosition - position) * step, so negative values lie behind
                // the cursor. Example: position 5, step -1, children at 3, 4 and 7 give 2, 1 and
                // -2, so 4 is chosen and position becomes 3. If nothing lies ahead, the result is
                // null.
                int position = (child.getLayoutPosition() - this.position) * this.step;
                if (position >= 0 && position < minPosition) {
                    start = child;
                    minPosition = position;
                    if (position == 0) {
                        break;
                    }
                }
            }
            i++;
        }
        View view = null;
        if (start != null) {
            this.position = start.getLayoutPosition() + this.step;
            view = start.itemView;
        }
        return view;
    }

    public View nextView(ItemRecycler recycler) {
        if (this.children != null) {
            return findNearestChild();
        }
        View view = recycler.getViewForPosition(this.position);
        this.position += this.step;
        return view;
    }

    /**
     * True when position lies in the range 0 to itemCount - 1; stepping back past the first item
     * gives -1, which fails.
     */
    public boolean hasPosition(ItemState state) {
        return this.position >= 0 && this.position < state.getItemCount();
    }
}
