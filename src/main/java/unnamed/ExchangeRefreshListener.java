/*
 * On a pull-to-refresh, shows the host's refreshing state and asks the host to load its data
 * again.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.NewExchange_Information;

public class ExchangeRefreshListener implements RefreshListener {
    final NewExchange_Information exchange;

    public ExchangeRefreshListener(NewExchange_Information exchange) {
        this.exchange = exchange;
    }

    @Override
    public void onRefresh() {
        // Started before the request so the indicator shows during loading; NewsInfoCallback calls
        // refreshFinished when a response arrives.
        NewExchange_Information.getLoadingView(exchange).startRefresh();
        exchange.loadData();
        //请求数据
    }
}
