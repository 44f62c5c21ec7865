/*
 * Refresh listener for ExchangeRecordActivity that puts the loading view into its loading state
 * and then asks the activity to reload its orders.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;

public class ExchangeRecordRefreshListener implements RefreshListener {

    final ExchangeRecordActivity activity;

    public ExchangeRecordRefreshListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ExchangeRecordActivity.getLoadingView(activity).startLoading();
        ExchangeRecordActivity.reloadOrders(activity);
    }
}
