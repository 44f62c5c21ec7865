package unnamed;

import com.zalriro.flypowersmart.views.StaggeredGridView;

/**
 * Told when a StaggeredGridView scrolls (WarterFallActivity loads the next page at its end).
 */
public interface StaggeredScrollListener {
	void onScrollStateChanged(StaggeredGridView view, int scrollState);

	void onScroll(StaggeredGridView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
