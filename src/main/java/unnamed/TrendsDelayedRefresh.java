/*
 * After the refresh delay, stops the list's refresh animation, resets paging to page 1 and
 * reloads. Because the page is 1, TrendsResponseCallback replaces the list instead of appending.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Trends;

class TrendsDelayedRefresh implements Runnable {
    final TrendsLoadListener owner;

    TrendsDelayedRefresh(TrendsLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewExchange_Trends.getListView(owner.trends).stopRefresh();
        NewExchange_Trends.setPageNumber(owner.trends, 1);
        NewExchange_Trends.triggerLoadPosts(owner.trends);
    }
}
