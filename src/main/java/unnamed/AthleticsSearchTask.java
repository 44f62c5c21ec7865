/*
 * Result callback for a rank request. On failure it closes the loading popup if one is open. On
 * success it clears the adapter's raw rank list, passes the reply to the adapter's parser and
 * refreshes the tab index it was built with.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

public class AthleticsSearchTask extends ResultHandler {
    final AthleticsAdapter adapter;
    private final int tabIndex;

    public AthleticsSearchTask(AthleticsAdapter adapter, int tabIndex) {
        this.adapter = adapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onError() {
        super.onError();
        if (AthleticsAdapter.getPopupWindow(adapter) != null) {
            AthleticsAdapter.getPopupWindow(adapter).dismiss();
            AthleticsAdapter.getLoadingView(adapter).setVisibility(View.GONE);
            // Dropping the reference means a later error finds no popup and skips the dismiss.
            AthleticsAdapter.setPopupWindow(adapter, null);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Clearing first keeps the new reply from being added to rows from an earlier request.
        adapter.rankListRaw.clear();
        AthleticsAdapter.parseRankList(adapter, result, 0);
        AthleticsAdapter.refreshTabByType(adapter, tabIndex);
    }
}
