/*
 * Mirrors WebView load progress into the activity's progress bar, which stays visible while
 * progress is below 100 and is hidden once the page reports 100.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalriro.flypowersmart.activity.newsShareActivity;

public class NewsShareProgressClient extends WebChromeClient {
	final newsShareActivity	activity;

	public NewsShareProgressClient(newsShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		newsShareActivity.getProgressBar(activity).setProgress(newProgress);
		// Example: a value of 45 sets the bar to 45 and keeps it visible, while 100 hides it.
		if (newProgress == 100) {
			newsShareActivity.getProgressBar(activity).setVisibility(View.GONE);
		} else {
			newsShareActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		}
	}
}
