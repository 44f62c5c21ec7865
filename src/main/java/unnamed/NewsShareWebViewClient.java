/*
 * Keeps link navigation inside this WebView and shows the title of each finished page in the
 * activity's title view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.activity.newsShareActivity;

public class NewsShareWebViewClient extends WebViewClient {
	final newsShareActivity activity;

	public NewsShareWebViewClient(newsShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		newsShareActivity.getTitleView(activity).setText(view.getTitle());
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps it from being handed to another app.
		view.loadUrl(url);
		return true;
	}
}
