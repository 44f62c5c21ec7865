/*
 * Keeps link navigation inside the video WebView: each requested URL is loaded into the same view,
 * and true tells WebView the load was handled.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.activity.VedioDrecitActivity;

public class VideoWebViewClient extends WebViewClient {
    final VedioDrecitActivity activity;

    public VideoWebViewClient(VedioDrecitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
