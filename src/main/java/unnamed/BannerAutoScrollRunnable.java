/*
 * Advances the host's banner pager one page per run and reposts itself to the host's handler every
 * 3 seconds, so it keeps looping. The host's banner index is its only state and holds the next
 * page to show.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_information_0608;

public class BannerAutoScrollRunnable implements Runnable {
    final NewExchange_information_0608 exchange;

    public BannerAutoScrollRunnable(NewExchange_information_0608 exchange) {
        this.exchange = exchange;
    }

    @Override
    public void run() {
        // Wraps the index by the banner count first, so with 3 banners an index of 3 becomes 0.
        // The banner list must not be empty, or the modulo throws.
        int i = NewExchange_information_0608.getBannerIndex(exchange) % NewExchange_information_0608.getNewsData(exchange).getErrDesc().getBannerInfo().size();
        NewExchange_information_0608.setBannerIndex(exchange, i);
        exchange.handler.postDelayed(this, 3000);
        NewExchange_information_0608.getBannerPager(exchange).setCurrentItem(
                NewExchange_information_0608.getBannerIndex(exchange));
        // Stores the following index unwrapped; the next run wraps it.
        NewExchange_information_0608.setBannerIndex(exchange, NewExchange_information_0608.getBannerIndex(exchange) + 1);
    }
}
