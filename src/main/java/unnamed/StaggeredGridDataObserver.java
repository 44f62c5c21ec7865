/*
 * Reacts to adapter data changes on a staggered grid. It flags the data as changed, refreshes the
 * item count and drops transient views. Unless the layout is preserved, it also clears the layout
 * records, recycles all views and resets column tops to their starts. If the first visible
 * position is past the new end or now holds a different item ID, the grid goes back to the top,
 * and then layout is requested.
 */
package unnamed;

import android.database.DataSetObserver;

import com.zalriro.flypowersmart.views.StaggeredGridView;

import java.util.Arrays;

public class StaggeredGridDataObserver extends DataSetObserver {
	final StaggeredGridView grid;
	private StaggeredGridDataObserver(StaggeredGridView grid) {
		this.grid = grid;
	}

	public StaggeredGridDataObserver(StaggeredGridView grid, StaggeredGridDataObserver unused) {
		this(grid);
	}
	
	@Override
    public void onChanged() {
		StaggeredGridView.setDataChanged(this.grid, true);
		StaggeredGridView.setItemCount(this.grid, StaggeredGridView.getListAdapter(this.grid).getCount());
		StaggeredGridView.getRecycleBin(this.grid).clearTransientViews();

        if (!StaggeredGridView.isLayoutPreserved(this.grid)) {
            StaggeredGridView.getLayoutRecords(this.grid).clear();
            StaggeredGridView.recycleAllViews(this.grid);
            int n = StaggeredGridView.getColumnCount(this.grid);
            for (int i = 0; i < n; i++) {
                // Copying each column's start into its top restarts that column's fill from its
                // start offset.
                StaggeredGridView.getColumnTops(this.grid)[i] = StaggeredGridView.getColumnStarts(this.grid)[i];
            }
        }

        // Because of the short-circuit, getItemId is called only when the first position is still
        // below the new count. For example, with 5 items and first position 7, the grid resets
        // without the lookup.
        if (StaggeredGridView.getFirstPosition(this.grid) > StaggeredGridView.getItemCount(this.grid) - 1
                || StaggeredGridView.getListAdapter(this.grid).getItemId(StaggeredGridView.getFirstPosition(this.grid)) != StaggeredGridView.getFirstAdapterId(this.grid)) {
            StaggeredGridView.setFirstPosition(this.grid, 0);
            Arrays.fill(StaggeredGridView.getColumnStarts(this.grid), 0);
            Arrays.fill(StaggeredGridView.getColumnTops(this.grid), 0);
            if (StaggeredGridView.getRestoreOffsets(this.grid) != null) {
                Arrays.fill(StaggeredGridView.getRestoreOffsets(this.grid), 0);
            }
        }

        this.grid.requestLayout();
	}

    @Override
    public void onInvalidated() {

    }
}
