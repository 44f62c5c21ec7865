/*
 * Mirrors the web view's load progress on the activity's progress bar. The bar is hidden at 100
 * and shown for any other value, so a new page load brings it back.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class WebProgressClient extends WebChromeClient
{

    public WebProgressClient(DataWebActivity activity)
    {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        DataWebActivity.getProgressBar(activity).setProgress(newProgress);
        // Only exactly 100 hides the bar; 99 keeps it visible.
        if (newProgress == 100)
        {
            DataWebActivity.getProgressBar(activity).setVisibility(View.GONE);
            return;
        } else
        {
            DataWebActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            return;
        }
    }

    final DataWebActivity activity;
}
