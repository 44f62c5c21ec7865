/*
 * Drives paging for the trends list. A pull-to-refresh reloads page 1 one second later through
 * TrendsDelayedRefresh, and loading more bumps the page number and requests that page.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.fragment.NewExchange_Trends;

public class TrendsLoadListener implements RefreshListener2 {
    final NewExchange_Trends trends;

    public TrendsLoadListener(NewExchange_Trends trends) {
        this.trends = trends;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new TrendsDelayedRefresh(this), 1000);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request so it loads the new page, for example 2
        // becomes 3.
        NewExchange_Trends.setPageNumber(trends, NewExchange_Trends.getPageNumber(trends) + 1);
        NewExchange_Trends.triggerLoadPosts(trends);
    }
}
