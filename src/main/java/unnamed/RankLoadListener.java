/*
 * On refresh, resets the adapter's time loading state and then asks the adapter for the rank with
 * type 2.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.RankAdapter0425;

public class RankLoadListener implements RefreshListener {
     final RankAdapter0425 adapter;

    public RankLoadListener(RankAdapter0425 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        RankAdapter0425.getTimeLoadingState(adapter).reset();
        RankAdapter0425.requestRankFor(adapter, 2);
    }
}
