/*
 * Cycles the top banner pager one page every 3 seconds and moves the bottom pager too while its
 * tab is selected. The host's tabIndex holds the next page.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerAutoScrollRunnable implements Runnable {
    final NewsFragmentNew news;

    public NewsBannerAutoScrollRunnable(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void run() {
        // Wraps the index: with 4 pages an index of 4 becomes 0. The page count must be above
        // zero.
        news.tabIndex %= NewsFragmentNew.getTopPageCount(news);
        news.handler.postDelayed(this, 3000);
        NewsFragmentNew.getTopPager(news).setCurrentItem(news.tabIndex);

        if (news.tabTwoSelected) {
            NewsFragmentNew.getBottomPager(news).setCurrentItem(news.tabIndex);
        }

        news.tabIndex++;
    }
}
