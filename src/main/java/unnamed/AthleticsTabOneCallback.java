/*
 * Pull-to-refresh listener for rank request index 1: a refresh sets the popup-skipped flag and
 * then re-requests, while load-more does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

public class AthleticsTabOneCallback implements LoadListener {
    final AthleticsAdapter adapter;

    public AthleticsTabOneCallback(AthleticsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        AthleticsAdapter.setPopupSkipped(adapter, true);
        adapter.requestRank(1);
    }

    @Override
    public void onLoadMore() {
    }
}
