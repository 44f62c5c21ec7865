/*
 * Exposes methods to page JavaScript through @JavascriptInterface; each one finishes the share
 * activity, schedules a Runnable that opens another screen or shows the invite panel, or does
 * both.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.zalriro.flypowersmart.activity.newsShareActivity;

public class NewsShareJsBridge {
	final newsShareActivity activity;
	Context context;
	
	public NewsShareJsBridge(newsShareActivity ac, Context context) {
		this.activity = ac;
		this.context = context;
	}
	
    @JavascriptInterface
	public void jumpClientAddress() {
		// The runnable starts the next activity from the stored context 100 ms later, after this
		// activity has already been asked to finish.
		newsShareActivity.getHandler(activity).postDelayed(new StartSecondExchangeRunnable(this), 100);
		activity.finish();
	}
    
    @JavascriptInterface
	public void jumpClientGetScore() {
		activity.finish();
	}
    
    @JavascriptInterface
	public void jumpClientOrder() {
		final Handler handler = new Handler();
		handler.postDelayed(new StartExchangeRecordRunnable(this), 1);
		activity.finish();
	}
	
	@JavascriptInterface
	public void jumpInvite(String title, String id, String info) {
		newsShareActivity.getHandler(activity).postDelayed(new ShowInviteRunnable(this, title, info, id), 100);
	}
}
