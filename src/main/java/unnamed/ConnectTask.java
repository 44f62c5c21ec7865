/*
 * Runnable that opens a BLE connection to the given device by storing a new BleConnection in the
 * application-wide connection field and starting it with the controller.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.app.MyApplication;

public class ConnectTask implements Runnable {
    final DeviceCotroller20160729 controller;
    private final BluetoothDevice device;

    public ConnectTask(DeviceCotroller20160729 controller, BluetoothDevice device) {
        this.controller = controller;
        this.device = device;
    }

    @Override
    public void run() {
        // The new connection replaces any earlier one in the shared field, which the pager adapter
        // and the data handler also read.
        MyApplication.getInstance().connection = new BleConnection(
                MyApplication.getInstance(), device);
        MyApplication.getInstance().connection.connect(controller);
    }
}
