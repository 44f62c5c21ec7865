/*
 * WebView client that keeps every link inside the same WebView: it loads the url itself and
 * returns true, so the system does not open it elsewhere.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class DataWebViewClient extends WebViewClient {

	final DataWebActivity activity;
	public DataWebViewClient(DataWebActivity dataWebActivity) {
		activity = dataWebActivity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	
}
