/*
 * Keeps link navigation inside the same WebView. Each requested URL is loaded into the view, and
 * returning true stops the default handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.activity.RecommentTopWeb;

public class RecommendWebViewClient extends WebViewClient {
    final RecommentTopWeb web;

    public RecommendWebViewClient(RecommentTopWeb web) {
        this.web = web;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
