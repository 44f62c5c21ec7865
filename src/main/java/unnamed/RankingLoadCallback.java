/*
 * Handles the reply to one RankingAdapter request for the sortMode given at construction. On
 * success it clears the has-more and requesting flags, hides that page's loading view and empties
 * rawResults. It then shows the empty layout, parses the JSON and rebuilds the list for sortMode.
 * On error it ends refresh on both lists. When more data was expected, it clears that flag and
 * schedules RankingDelayedStopTask two seconds later.
 */
package unnamed;

import android.view.View;
import android.os.Handler;

import com.zalriro.flypowersmart.adapter.RankingAdapter;

public class RankingLoadCallback extends ResultHandler {
    final RankingAdapter adapter;
    /**
     * Chooses the list to update and the page's loading view; parsing is always called with 0.
     */
    final int sortMode;

    public RankingLoadCallback(RankingAdapter rankingAdapter, int i) {
        adapter = rankingAdapter;
        sortMode = i;
    }

    @Override
    public void onError() {
        RankingAdapter.getTimeList(adapter).finishRefresh();
        RankingAdapter.getNumberList(adapter).finishRefresh();
        if (RankingAdapter.hasMoreData(adapter)) {
            RankingAdapter.setHasMore(adapter, false);
            new Handler().postDelayed(new RankingDelayedStopTask(this), 2000L);
        }
        // The loading view is hidden only while a request is flagged; the flag is cleared right
        // after, whatever its value.
        if (RankingAdapter.isRequesting(adapter)) {
            RankingAdapter.getLoadingStateView(adapter, sortMode).hideLoading();
        }
        RankingAdapter.setRequesting(adapter, false);
        super.onError();
    }

    @Override
    public void onSuccess(String result) {
        RankingAdapter.setHasMore(adapter, false);
        RankingAdapter.setRequesting(adapter, false);
        RankingAdapter.getLoadingStateView(adapter, sortMode).hideLoading();
        adapter.rawResults.clear();
        RankingAdapter.getEmptyLayout(adapter).setVisibility(View.VISIBLE);
        RankingAdapter.parseRankingJsonFor(adapter, result, 0);
        RankingAdapter.updateRankingListFor(adapter, sortMode);
    }
}
