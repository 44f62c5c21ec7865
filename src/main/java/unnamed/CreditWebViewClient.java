/*
 * Lets the activity decide each navigation: a true result from shouldOverrideUrl stops the WebView
 * loading the URL itself, and false lets it load.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.activity.newactivity.CreditActivity;

public class CreditWebViewClient extends WebViewClient {
	
	final CreditActivity activity;
	
	public CreditWebViewClient(CreditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return activity.shouldOverrideUrl(view,url);
	}
}
