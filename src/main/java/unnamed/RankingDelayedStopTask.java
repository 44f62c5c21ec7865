package unnamed;

import com.zalriro.flypowersmart.adapter.RankingAdapter;

/**
 * Posted 2000 ms after an error by RankingLoadCallback; it shows the error on the loading view of
 * the request's page.
 */
class RankingDelayedStopTask implements Runnable {
    final RankingLoadCallback owner;

    RankingDelayedStopTask(RankingLoadCallback rankingLoadCallback) {
        owner = rankingLoadCallback;
    }

    @Override
    public void run() {
        RankingAdapter.getLoadingStateView(owner.adapter, owner.sortMode).showError();
    }
}
