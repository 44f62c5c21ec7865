/*
 * Drives a polling loop for a BleController: each what=0 message asks the GATT service to poll the
 * device, then re-posts itself after 2000 ms. The loop stops once the device or service is null;
 * other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BleGattHandler extends Handler {
    final BleController owner;

    BleGattHandler(BleController owner) {
	this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 0:
	    if ((owner.device != null) && (owner.gattService != null)) {
		owner.gattService.pollDevice( owner.device);
		owner.handler.sendEmptyMessageDelayed(0, 2000L);
	    }
	default:
	    return;
	}
    }
}
