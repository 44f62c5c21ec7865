/*
 * Delayed step of a trends refresh: it stops the list's refresh indicator, then reloads the
 * fragment's data.
 */
package unnamed;

class TrendsRefreshRunnable implements Runnable {
    final TrendsRefreshListener outer;

    TrendsRefreshRunnable(TrendsRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.listView.stopRefresh();
        outer.fragment.loadData();
    }
}
