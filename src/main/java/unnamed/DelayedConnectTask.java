/*
 * Runnable posted with a delay once a scan result matches the bound device. It stores a new
 * BleConnection in the application field and connects it with the scanning controller.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.app.MyApplication;

class DelayedConnectTask implements Runnable {

    final ScanResultTask parent;
    private final BluetoothDevice device;

    DelayedConnectTask(ScanResultTask parent, BluetoothDevice device) {
        this.parent = parent;
        this.device = device;
    }

    @Override
    public void run() {
        MyApplication.getInstance().connection = new BleConnection(
                MyApplication.getInstance(), device);
        // The controller is reached through the scan task's listener, because this task holds only
        // the scan task and the device.
        MyApplication.getInstance().connection.connect(parent.scanner
                .controller);
    }
}
