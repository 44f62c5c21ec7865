package unnamed;

import com.zalriro.flypowersmart.adapter.RankingAdapter;

/**
 * Posted 2000 ms after an error by RankingLoadCallback; it only shows the shared error view.
 */
class RankingDelayedStopTask implements Runnable {
    final RankingLoadCallback owner;

    RankingDelayedStopTask(RankingLoadCallback rankingLoadCallback) {
        owner = rankingLoadCallback;
    }

    @Override
    public void run() {
        RankingAdapter.getLoadingStateView(owner.adapter).showError();
    }
}
