/*
 * Deferred task from NewsShareJsBridge.jumpClientOrder that starts ExchangeRecordActivity with the
 * bridge's stored context, not the finishing share activity.
 */
package unnamed;

import android.content.Intent;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;

class StartExchangeRecordRunnable implements Runnable {
	final NewsShareJsBridge holder;
	
	StartExchangeRecordRunnable(NewsShareJsBridge holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(holder.context, ExchangeRecordActivity.class);
		holder.context.startActivity(intent);
	}
}
