/*
 * Receives the bound GATT service for a BleController. On connect it casts the binder to
 * BleServiceBinder, stores the service on the owner and initializes it for the owner's device. On
 * disconnect it clears the reference, which also stops the polling loop.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class BleServiceConnection implements ServiceConnection {
    final BleController owner;

    BleServiceConnection(BleController owner) {
	this.owner = owner;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast throws ClassCastException if the service returns a binder of any other type.
        owner.gattService = ((BleServiceBinder)binder).getService();
        owner.gattService.initialize(owner.device);
	Log.w("App.TAG", "bbbbbbbbbbb gatt is init");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
	owner.gattService = null;
	Log.w("App.TAG", "bbbbbbbbbbb gatt is onServiceDisconnected");
    }
}
