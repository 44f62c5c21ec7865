/*
 * Stops the refresh indicator of the fragment owned by the NewsInfoCallback that posted this after
 * an error.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Information;

class NewsInfoHideRunnable implements Runnable {
    final NewsInfoCallback owner;

    NewsInfoHideRunnable(NewsInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewExchange_Information.getLoadingView(owner.exchange).stopRefresh();
    }
}
