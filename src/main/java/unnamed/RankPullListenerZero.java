/*
 * A pull to refresh reloads ranking 0 through RankAdapter0425.requestRankFor. Loading more is a
 * no-op, so this list only refreshes.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankPullListenerZero implements LoadListener {
    final RankAdapter0425 adapter;

    public RankPullListenerZero(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onRefresh() {
        RankAdapter0425.requestRankFor(adapter, 0);
    }

    @Override
    public void onLoadMore() {
    }
}
