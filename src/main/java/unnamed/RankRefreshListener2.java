/*
 * On a refresh request, shows the kill-rank loading view first and then asks RankAdapter0425 to
 * fetch the smash-speed ranking again.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankRefreshListener2 implements RefreshListener {
    final RankAdapter0425 adapter;

    public RankRefreshListener2(RankAdapter0425 rankAdapter0425) {
        adapter = rankAdapter0425;
    }

    @Override
    public void onRefresh() {
        RankAdapter0425.getKillLoadingState(adapter).showLoading();
        RankAdapter0425.requestSmashSpeedRankFor(adapter);
    }
}
