/*
 * Mirrors the video page's load progress, 0 to 100, onto the activity's progress bar, so the bar
 * follows each reported step of a page load.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalriro.flypowersmart.activity.VedioDrecitActivity;

public class VideoChromeClient extends WebChromeClient {
    final VedioDrecitActivity activity;

    public VideoChromeClient(VedioDrecitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Every report, including 100, updates the bar's value before its visibility is decided.
        VedioDrecitActivity.getProgressBar(activity).setProgress(newProgress);
        // The bar hides at 100 and shows for any lower value.
        if (newProgress == 100) {
            VedioDrecitActivity.getProgressBar(activity).setVisibility(View.GONE);
        } else {
            VedioDrecitActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        }
    }
}
