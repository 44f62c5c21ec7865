/*
 * Deferred task from NewsShareJsBridge.jumpClientAddress that starts SecondExchangeActivity with
 * the bridge's stored context rather than the share activity, which is finishing.
 */
package unnamed;

import android.content.Intent;

import com.zalriro.flypowersmart.activity.SecondExchangeActivity;

class StartSecondExchangeRunnable implements Runnable {
	final NewsShareJsBridge holder;
	
	StartSecondExchangeRunnable(NewsShareJsBridge holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(holder.context, SecondExchangeActivity.class);
		holder.context.startActivity(intent);
	}
}
