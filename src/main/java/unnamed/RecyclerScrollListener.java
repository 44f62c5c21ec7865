package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Every method has an empty default, so a subclass overrides only the callbacks it needs.
 */
public abstract class RecyclerScrollListener {
    /**
     * Called when the RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * Called when the RecyclerView has been scrolled.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
