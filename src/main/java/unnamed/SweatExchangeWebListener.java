/*
 * Receives the share and page-title callbacks raised by the web page of SweatExchangeActivity, and
 * both handlers take no action on them.
 */
package unnamed;

import android.webkit.WebView;

import com.zalriro.flypowersmart.activity.newactivity.SweatExchangeActivity;

/**
 * web listener
 */
public class SweatExchangeWebListener implements CreditWebCallback {
    final SweatExchangeActivity activity;

    public SweatExchangeWebListener(SweatExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWebShare(WebView webView, String shareTitle, String shareDescribe, String shareIcon, String shareUrl) {
    }

    @Override
    public void onWebPageTitle(WebView webView, String title) {
    }

}
