/*
 * Forwards each page title reported by the WebView to the activity's onReceivedTitle, so the
 * activity decides how the title is used.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalriro.flypowersmart.activity.newactivity.CreditActivity;

public class CreditWebChromeClient extends WebChromeClient {
	
	final CreditActivity activity;
	
	public CreditWebChromeClient(CreditActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.onReceivedTitle(view,title);
	}
}
