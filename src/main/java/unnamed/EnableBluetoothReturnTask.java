/*
 * Second half of the Bluetooth off-on cycle: re-enables the adapter, reports result code 100 to
 * the caller and closes the update screen.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

class EnableBluetoothReturnTask implements Runnable {
    final DisableBluetoothTask owner;

    EnableBluetoothReturnTask(DisableBluetoothTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BluetoothAdapter.getDefaultAdapter().enable();
        owner.owner.setResult(100);
        owner.owner.finish();
    }
}
