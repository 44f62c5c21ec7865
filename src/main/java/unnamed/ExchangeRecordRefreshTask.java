/*
 * Delayed step posted by ExchangeRecordHandler when both parsed lists are empty: shows the empty
 * state, then marks the loading view as failed.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;

class ExchangeRecordRefreshTask implements Runnable {
    final ExchangeRecordHandler handler;
    ExchangeRecordRefreshTask(ExchangeRecordHandler handler) {
      this.handler = handler;
    }

    public void run() {
        handler.activity.showEmptyState();
        ExchangeRecordActivity.getLoadingView(handler.activity).loadFailed();
    }
}
