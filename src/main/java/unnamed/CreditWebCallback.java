/*
 * Contract through which the credit page reports page titles and share requests to its host.
 */
package unnamed;

import android.webkit.WebView;

public abstract interface CreditWebCallback {
	public abstract void onWebPageTitle(WebView webView,
			String url);

	public abstract void onWebShare(WebView webView, String shareUrl,
			String shareImage, String shareTitle, String shareText);
}
