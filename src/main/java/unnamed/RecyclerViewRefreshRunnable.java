/*
 * Runnable that calls a() on the RecyclerView's e member when it is non-null, then passes the view
 * and false to RecyclerView.a.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewRefreshRunnable implements Runnable {
	final RecyclerView recyclerView;

	public RecyclerViewRefreshRunnable(final RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void run() {
		if (recyclerView.e != null) {
			recyclerView.e.a();
		}
		RecyclerView.a(recyclerView, false);
	}
}
