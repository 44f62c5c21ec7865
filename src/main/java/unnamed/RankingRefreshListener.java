package unnamed;

import com.zalriro.flypowersmart.adapter.RankingAdapter;

public class RankingRefreshListener implements RefreshListener {
    final RankingAdapter adapter;

    public RankingRefreshListener(RankingAdapter rankingAdapter) {
        adapter = rankingAdapter;
    }

    @Override
    public void onRefresh() {
        // One retry reloads both rankings, 0 then 2, each on its own page's loading view.
        RankingAdapter.getLoadingStateView(adapter).showLoading();
        adapter.requestRanking(0);
        adapter.requestRanking(2);
    }
}
