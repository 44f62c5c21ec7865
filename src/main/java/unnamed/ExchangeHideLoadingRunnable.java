/*
 * Ends the host's pull-to-refresh animation when run, for posting to a handler after a delay.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_information_0608;

public class ExchangeHideLoadingRunnable implements Runnable {
    final NewExchange_information_0608 exchange;

    public ExchangeHideLoadingRunnable(NewExchange_information_0608 exchange) {
        this.exchange = exchange;
    }

    @Override
    public void run() {
        NewExchange_information_0608.getLoadingView(exchange).stopRefresh();
    }
}
