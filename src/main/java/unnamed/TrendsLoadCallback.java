/*
 * Refresh listener for the trends screen. It puts the refresh view into its loading state first,
 * then starts loading news through the fragment.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.TrendsFragment;

public class TrendsLoadCallback implements RefreshListener {
    final TrendsFragment fragment;

    public TrendsLoadCallback(TrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TrendsFragment.getRefreshView(fragment).showLoading();
        TrendsFragment.loadNews(fragment);
    }
}
