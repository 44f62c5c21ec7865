/*
 * Runnable that asks the default Bluetooth adapter to switch on when it runs.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

public class BluetoothEnableTask implements Runnable {
    final DeviceCotroller20160729 controller;

    public BluetoothEnableTask(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // enable() only starts switching the adapter on, and it returns before the adapter is
        // ready.
        BluetoothAdapter.getDefaultAdapter().enable();
    }
}
