package unnamed;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalriro.flypowersmart.activity.NewsDetailActivity;

/**
 * Mirrors the news WebView's load progress on the activity's progress bar. The bar is shown while
 * a page loads, hidden once progress reaches 100, and every update is logged.
 */
public class NewsProgressChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    public NewsProgressChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        NewsDetailActivity.getProgressBar(activity).setProgress(newProgress);// 设置进度值
        // Any value below 100, including the start of a new load after a finished one, shows the
        // bar again.
        if (newProgress == 100) {

            NewsDetailActivity.getProgressBar(activity).setVisibility(View.GONE);// 加载完网页进度条消失
        } else {

            NewsDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
        }
        Log.d("===================dev", "newProgress=" + newProgress);
    }
}
