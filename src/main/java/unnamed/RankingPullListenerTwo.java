/*
 * Sets the requesting flag before reloading ranking 2, so that RankingLoadCallback hides the
 * loading view if this request fails. Loading more does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.RankingAdapter;

public class RankingPullListenerTwo implements LoadListener {
    final RankingAdapter adapter;

    public RankingPullListenerTwo(RankingAdapter rankingAdapter) {
        adapter = rankingAdapter;
    }

    @Override
    public void onRefresh() {
        RankingAdapter.setRequesting(adapter, true);
        adapter.requestRanking(2);
    }

    @Override
    public void onLoadMore() {
    }
}
