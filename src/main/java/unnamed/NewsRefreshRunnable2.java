/*
 * Delayed error step for NewsListCallback that switches the news fragment's loading state view to
 * its error display.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

class NewsRefreshRunnable2 implements Runnable {
  final NewsListCallback callback;

  NewsRefreshRunnable2(NewsListCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    NewsFragmentNew.getLoadingStateView(callback.newsFragment).showError();
  }
}
