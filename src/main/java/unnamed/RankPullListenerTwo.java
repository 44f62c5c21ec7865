/*
 * A pull to refresh reloads ranking 2 through RankAdapter0425.requestRankFor. Loading more is a
 * no-op, so this list only refreshes.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankPullListenerTwo implements LoadListener {
    final RankAdapter0425 adapter;

    public RankPullListenerTwo(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onRefresh() {
        RankAdapter0425.requestRankFor(adapter, 2);
    }

    @Override
    public void onLoadMore() {
    }
}
