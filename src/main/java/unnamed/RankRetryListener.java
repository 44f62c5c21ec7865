/*
 * On a retry, shows the number list's loading view first and then requests ranking 0 again through
 * RankAdapter0425.requestRankFor.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankRetryListener implements RefreshListener {
    final RankAdapter0425 adapter;

    public RankRetryListener(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onRefresh() {
        RankAdapter0425.getNumberLoadingState(adapter).showLoading();
        RankAdapter0425.requestRankFor(adapter, 0);
    }
}
