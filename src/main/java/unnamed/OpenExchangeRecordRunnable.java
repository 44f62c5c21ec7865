/*
 * Starts ExchangeRecordActivity from the bridge's stored context and logs the launch;
 * WebJsBridge.jumpClientOrder posts it just before finishing the web activity.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;

class OpenExchangeRecordRunnable
    implements Runnable
{

    OpenExchangeRecordRunnable(WebJsBridge bridge)
    {
        this.bridge = bridge;
    }

    public void run()
    {
        Intent intent = new Intent(bridge.context, ExchangeRecordActivity.class);
        bridge.context.startActivity(intent);
        Log.d("===================jordan", "\u8FD0\u884CExchangeRecordActivity");
    }

    final WebJsBridge bridge;
}
