package unnamed;

import com.zalriro.flypowersmart.views.StaggeredGridView;

/**
 * Clicks the item at one position of a StaggeredGridView when run (after its tap has shown).
 */
public class PerformClickRunnable implements Runnable {
	final StaggeredGridView grid;
	private final int position;

	public PerformClickRunnable(StaggeredGridView grid, int position) {
		this.grid = grid;
		this.position = position;
	}

	@Override
	public void run() {
		StaggeredGridView.performItemClick(grid, position);
	}
}
