/*
 * Ends the refresh animation of both the top and the bottom news lists when run, for posting to a
 * handler.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsRefreshRunnable implements Runnable {
    final NewsFragmentNew news;

    public NewsRefreshRunnable(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void run() {
        NewsFragmentNew.getTopListView(news).stopRefresh();
        NewsFragmentNew.getBottomListView(news).stopRefresh();
    }
}
