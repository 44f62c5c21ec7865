/*
 * Loads each link the page follows into the same WebView and returns true, so followed links stay
 * in the web screen instead of opening another app.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.activity.WebActivity;

public class WebViewClient2 extends WebViewClient {

    final WebActivity activity;

    public WebViewClient2(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
