/*
 * Comparator that orders scan results by signal strength, strongest first, and is used to sort the
 * controller's device list.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

import java.util.Comparator;

public class RssiComparator2 implements Comparator {
    final DeviceCotroller20160729 controller;

    private RssiComparator2(DeviceCotroller20160729 controller) {
        this.controller = controller;
    }

    public RssiComparator2(DeviceCotroller20160729 controller, RssiComparator2 ignored) {
        this(controller);
    }

    public int compareRssi(BluetoothDeviceWrapper ldevice,
                           BluetoothDeviceWrapper rdevice) {
        int leftRssi = ldevice.getRssi();
        int rightRssi = rdevice.getRssi();

        // A higher RSSI sorts first. Comparing -40 with -70 returns -1, so the -40 device comes
        // before the other.
        if (leftRssi > rightRssi) {
            return -1;
        } else if (leftRssi < rightRssi) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator, so any element that is not a BluetoothDeviceWrapper causes a
        // ClassCastException.
        return compareRssi((BluetoothDeviceWrapper) lhs,
                (BluetoothDeviceWrapper) rhs);
    }
}
