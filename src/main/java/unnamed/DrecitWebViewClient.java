/*
 * Keeps link navigation inside the same WebView: each URL the page tries to open is logged and
 * loaded into that view, and returning true tells the WebView the load has been handled here.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalriro.flypowersmart.fragment.NewExchange_DrecitSeeding;

public class DrecitWebViewClient extends WebViewClient {

    final NewExchange_DrecitSeeding seeding;

    public DrecitWebViewClient(NewExchange_DrecitSeeding seeding) {

        this.seeding = seeding;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.info("========================", "调用成功myWebViewClient");
        view.loadUrl(url);
        return true;
    }
    
}
