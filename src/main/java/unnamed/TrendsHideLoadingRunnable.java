/*
 * Stops the refresh indicator of the trends fragment whose TrendsResponseCallback posted this
 * after an error.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Trends;

class TrendsHideLoadingRunnable implements Runnable {
    final TrendsResponseCallback owner;

    TrendsHideLoadingRunnable(TrendsResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewExchange_Trends.getLoadingView(owner.trends).stopRefresh();
    }
}
