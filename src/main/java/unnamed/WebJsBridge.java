/*
 * Exposes methods to the page's JavaScript, and these calls arrive off the UI thread. UI work is
 * therefore posted to a Handler: the activity's handler for address and invite, and a Handler
 * created on the calling thread for order. Runnables posted before finish() still run afterwards
 * and use the stored context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class WebJsBridge
{

    public WebJsBridge(DataWebActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @JavascriptInterface
    public void jumpClientAddress()
    {
        DataWebActivity.getHandler(activity).postDelayed(new OpenSecondExchangeRunnable(this), 100L);
        activity.finish();
    }

    @JavascriptInterface
    public void jumpClientGetScore()
    {
        activity.finish();
    }

    @JavascriptInterface
    public void jumpClientOrder()
    {
        (new Handler()).postDelayed(new OpenExchangeRecordRunnable(this), 1L);
        activity.finish();
    }

    @JavascriptInterface
    public void jumpInvite(String url, String date, String title)
    {
        // The arguments reach DataWebRevealTask in the order (url, title, date), not in call order.
        DataWebActivity.getHandler(activity).postDelayed(new DataWebRevealTask(this, url, title, date), 100L);
    }

    final DataWebActivity activity;
    Context context;
}
