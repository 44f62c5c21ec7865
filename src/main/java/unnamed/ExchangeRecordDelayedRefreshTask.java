/*
 * Delayed step that ExchangeRecordHandler posts after a failed first load: shows the activity's
 * error state, then marks the loading view as failed.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;

class ExchangeRecordDelayedRefreshTask implements Runnable {
    final ExchangeRecordHandler handler;

    ExchangeRecordDelayedRefreshTask(ExchangeRecordHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.activity.showErrorState();
        ExchangeRecordActivity.getLoadingView(handler.activity).loadFailed();
    }
}
