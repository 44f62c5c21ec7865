package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.activity.NewsDetailActivity;

/**
 * Keeps link navigation in the news WebView by loading each requested URL itself.
 */
public class NewsUrlOverrideWebClient extends WebViewClient {
    final NewsDetailActivity activity;

    public NewsUrlOverrideWebClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Open links inside this WebView instead of an external browser
        view.loadUrl(url);
        // Returning true tells the WebView the host handled the URL, so only the loadUrl call
        // above loads it.
        return true;
    }
}
