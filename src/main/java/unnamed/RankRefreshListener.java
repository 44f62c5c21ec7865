/*
 * Refresh asks the adapter for the smash speed rank, while load-more does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankRefreshListener implements LoadListener {
     final RankAdapter0425 adapter;

    public RankRefreshListener(RankAdapter0425 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        RankAdapter0425.requestSmashSpeedRankFor(adapter);
    }

    @Override
    public void onLoadMore() {
    }
}
