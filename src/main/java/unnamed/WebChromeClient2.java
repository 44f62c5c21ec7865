/*
 * Shows the web screen's page load progress on its progress bar, hiding the bar once progress
 * reaches 100, and writes every value to the debug log.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalriro.flypowersmart.activity.WebActivity;

public class WebChromeClient2 extends WebChromeClient {

    final WebActivity activity;

    public WebChromeClient2(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        super.onProgressChanged(view, newProgress);

        // The value is set before the visibility change, so the bar holds 100 when it hides.
        WebActivity.getProgressBar(activity).setProgress(newProgress);
        if (newProgress == 100) {
            WebActivity.getProgressBar(activity).setVisibility(View.GONE);
        } else {
            WebActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        }
        Log.d("===================robin", "newProgress=" + newProgress);
    }
}
