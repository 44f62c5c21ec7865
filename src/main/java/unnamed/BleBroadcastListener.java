/*
 * Declares the callback a receiver invokes after handling each GATT broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract interface BleBroadcastListener
{
  public abstract void onBroadcastHandled(Context context, Intent intent, String address, String characteristic);
}
