/*
 * On a pull-to-refresh, shows the refreshing state and then requests both the top and the bottom
 * news again.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsRefreshListener implements RefreshListener {
    final NewsFragmentNew news;

    public NewsRefreshListener(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onRefresh() {
        NewsFragmentNew.getLoadingStateView(news).startRefresh();
        news.loadTopNews();
        news.loadBottomNews();
    }
}
