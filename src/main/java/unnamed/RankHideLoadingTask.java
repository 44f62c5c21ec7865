package unnamed;

import android.view.View;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;

/**
 * Runs 2000 ms after a load error: shows the error view, removes the layout, ends
 * refresh.
 */
class RankHideLoadingTask implements Runnable {
    final RankLoadCallback owner;

    RankHideLoadingTask(RankLoadCallback rankLoadCallback) {
        owner = rankLoadCallback;
    }

    @Override
    public void run() {
        RankAdapter0425.getKillLoadingState(owner.adapter).showError();
        RankAdapter0425.getKillLayout(owner.adapter).setVisibility(View.GONE);
        RankAdapter0425.getKillList(owner.adapter).finishRefresh();
    }
}
