/*
 * Posted by the error-code path after Bluetooth is disabled. When run, it re-enables the default
 * adapter and then finishes the owner receiver's activity.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

class DfuRetryRestartRunnable implements Runnable {
	final DfuBroadcastReceiver2 owner;
	DfuRetryRestartRunnable(DfuBroadcastReceiver2 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		BluetoothAdapter.getDefaultAdapter().enable();
		owner.activity.finish();
	}
}
