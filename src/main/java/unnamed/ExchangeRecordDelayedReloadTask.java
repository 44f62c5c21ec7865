/*
 * Delayed step that ExchangeRecordHandler posts after an empty first result (what 0): shows the
 * error state, then marks the loading view as failed.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;

class ExchangeRecordDelayedReloadTask implements Runnable {
    final ExchangeRecordHandler handler;
   ExchangeRecordDelayedReloadTask(ExchangeRecordHandler handler) {
       this.handler = handler;
   }

   public void run() {
       handler.activity.showErrorState();
       ExchangeRecordActivity.getLoadingView(handler.activity).loadFailed();
   }
}
