/*
 * Pull-to-refresh listener for rank request index 0: a refresh sets the popup-skipped flag and
 * then re-requests, while load-more does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

public class AthleticsTabZeroCallback implements LoadListener {
    final AthleticsAdapter adapter;

    public AthleticsTabZeroCallback(AthleticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        AthleticsAdapter.setPopupSkipped(adapter, true);
        adapter.requestRank(0);
    }

    @Override
    public void onLoadMore() {
    }
}
