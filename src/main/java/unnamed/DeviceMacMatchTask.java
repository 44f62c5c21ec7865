package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;
import com.lidroid.xutils.util.LogUtils;

/**
 * Runs for each scanned device and connects only when its address matches the MAC saved under
 * "BINDDEVICEMAC".
 */
class DeviceMacMatchTask implements Runnable {
    final DeviceLeScanCallback owner;
    private final BluetoothDevice device;
    // Time at which a matching task last stopped the scan; tasks created earlier belong to that scan.
    private static volatile long lastScanStopNanos = Long.MIN_VALUE;
    private final long createdNanos = System.nanoTime();

    DeviceMacMatchTask(DeviceLeScanCallback owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    public void run() {
        // Falls back to "" when nothing is bound, and the empty check below then rejects every
        // device.
        String boundMac = PreferenceUtils.getString(owner.activity.getApplicationContext(), "BINDDEVICEMAC", "");
        LogUtils.w("==mac地址比对===" + boundMac + ":::::::::" + device.getAddress());
        // Connect only to the device whose address matches the bound one
        if(!boundMac.isEmpty() && boundMac.contentEquals(owner.activity.stripColons(this.device.getAddress()))
                && createdNanos > lastScanStopNanos) {
            // Scanning stops before the connection is made, and results queued before the stop are
            // skipped, so later scan results can't create a second BleConnection.
            lastScanStopNanos = System.nanoTime();
            BluetoothAdapter.getDefaultAdapter().stopLeScan(DeviceUpdateActivity.getScanCallback(owner.activity));
            DeviceUpdateActivity.getApp(owner.activity).connection = new BleConnection(owner.activity, this.device);
            DeviceUpdateActivity.getApp(owner.activity).connection.connect(owner.activity);
        }

    }
}
