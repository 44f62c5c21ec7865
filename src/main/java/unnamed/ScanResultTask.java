/*
 * Processes one BLE scan result on the UI thread. It searches the advertisement record for a
 * two-byte device type code and flags a code missing from the controller's list. During normal
 * scanning, it adds a new named device with such a code to the results, sorted by signal. Right
 * after a return from another activity, it instead connects if the device matches the stored bound
 * MAC.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

import java.util.Collections;

class ScanResultTask implements Runnable {
    final BleScanListener scanner;
    private final byte[] scanRecord;
    private final BluetoothDevice device;
    private final int rssi;

    ScanResultTask(BleScanListener scanner, byte[] scanRecord, BluetoothDevice device, int rssi) {
        this.scanner = scanner;
        this.scanRecord = scanRecord;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        String deviceType = null;

        // The flag is reset for each result, so a code seen in an earlier result does not carry
        // over.
        DeviceCotroller20160729.setUnlistedTypeFound(scanner.controller, false);

        // Looks for a byte 0xFF, which is -1 as a signed byte, directly after a byte of 7 or 13.
        // The two bytes after it, taken in reverse order, form the type string: 07 FF 41 42 gives
        // "BA". The loop bound keeps i + 2 in range.
        for (int i = 1; i < scanRecord.length - 2; i++) {
            if (scanRecord[i] == -1
                    && (scanRecord[i - 1] == 7 || scanRecord[i - 1] == 13)) {
                deviceType = new String(new byte[]{scanRecord[i + 2],
                        scanRecord[i + 1]});

                // If several matches occur, deviceType keeps the last one, and the flag is set if
                // any of them is missing from the list.
                if (scanner.controller.deviceTypeCodes.contains(deviceType)) {
                } else {
                    DeviceCotroller20160729.setUnlistedTypeFound(scanner.controller, true);
                }
            }
        }

        // Reads the bound MAC saved under "BINDDEVICEMAC", or an empty string when none is saved.
        DeviceCotroller20160729.setSelectedMac(scanner.controller, PreferenceUtils.getString(scanner.controller
                .getApplicationContext(), "BINDDEVICEMAC", ""));

        if (!DeviceCotroller20160729.isResultFromActivity(scanner.controller)) {
            // A result is added only when the device is not yet listed, has a non-null name and
            // carried a code missing from the list. The list is sorted again after each addition.
            if (!DeviceCotroller20160729.isDeviceInList(scanner.controller, device) && device != null
                    && device.getName() != null && DeviceCotroller20160729.isUnlistedTypeFound(scanner.controller)) {
                BluetoothDeviceWrapper bd = new BluetoothDeviceWrapper(device, rssi, deviceType);
                DeviceCotroller20160729.getScanResults(scanner.controller).add(bd);
                // 按rssi由大到小排序
                Collections.sort(DeviceCotroller20160729.getScanResults(scanner.controller),
                        DeviceCotroller20160729.getRssiComparator(scanner.controller));
                // If the adapter does not exist yet, the list still grows but no refresh is sent.
                if (DeviceCotroller20160729.getDeviceListAdapter(scanner.controller) != null) {
                    DeviceCotroller20160729.getDeviceListAdapter(scanner.controller).notifyDataSetChanged();
                }

            }
        } else {
            // The first result after a return clears the flag whether or not it matches, so later
            // results take the normal path.
            DeviceCotroller20160729.setResultFromActivity(scanner.controller, false);
            // An empty stored MAC never matches. Otherwise, the device address passed through
            // formatMac must equal it exactly.
            if (DeviceCotroller20160729.isUnlistedTypeFound(scanner.controller)
                    && !DeviceCotroller20160729.getSelectedMac(scanner.controller).isEmpty()
                    && DeviceCotroller20160729.getSelectedMac(scanner.controller).contentEquals(
                    DeviceCotroller20160729.formatMac(scanner.controller, device.getAddress()))) {
                // 返回时蓝牙mac与之前绑定成功的一致,做连接操作
                BluetoothAdapter.getDefaultAdapter().stopLeScan(DeviceCotroller20160729.getScanCallback(scanner.controller));
                scanner.controller.setOemType(deviceType);
                // The connection starts 500 ms later through DelayedConnectTask, while
                // bindUserOemType runs at once, before that connection starts.
                scanner.controller.uiHandler.postDelayed(new DelayedConnectTask(this, device), 500);
                scanner.controller.bindUserOemType(deviceType, device);
            }
        }
    }
}
