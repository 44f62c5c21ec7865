/*
 * Starts SecondExchangeActivity with an explicit intent built on the bridge's context;
 * WebJsBridge.jumpClientAddress posts it with a 100 ms delay and then finishes the web screen.
 */
package unnamed;

import android.content.Intent;

import com.zalriro.flypowersmart.activity.SecondExchangeActivity;

class OpenSecondExchangeRunnable
    implements Runnable
{

    OpenSecondExchangeRunnable(WebJsBridge bridge)
    {
        this.bridge = bridge;
    }

    public void run()
    {
        Intent intent = new Intent(bridge.context, SecondExchangeActivity.class);
        bridge.context.startActivity(intent);
    }

    final WebJsBridge bridge;
}
