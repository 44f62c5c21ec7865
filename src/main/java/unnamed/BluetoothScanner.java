package unnamed;

import com.zalriro.flypowersmart.R;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.zalriro.flypowersmart.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan state is static and shared. ScanResultHandler reads and writes it on the UI thread.
 */
public class BluetoothScanner {

    static boolean matchedManufacturer = false;
    public static BluetoothAdapter.LeScanCallback scanCallback = null;
    public static List<BleScanResult> scannedDevices = null;

    /**
     * Example: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", and null gives "". The stripped form is
     * the key for saved per-device flags and for the bound MAC.
     */
    public static String stripColons(String addr) {
        if (addr != null)
            return addr.replaceAll(":", "");
        else
            return "";
    }

    public static void enableBluetooth(Activity activity) {
        if (!isBleSupported()) return;
        String errorMessage = ResourceUtils.getString(activity.getApplicationContext(), R.string.deviceNotSupport);
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            String errorMessage2 = ResourceUtils.getString(activity.getApplicationContext(), R.string.deviceNotSupportBle);
            Toast.makeText(activity, errorMessage2, Toast.LENGTH_SHORT).show();
        }
        BluetoothManager bluetoothManager =
                (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // enable() turns the radio on without asking the user and needs the BLUETOOTH_ADMIN
            // permission.
            adapter.enable();
        }
    }

    public static boolean isBleSupported() {
        // BLE scanning APIs exist from API 18, the first level above JELLY_BEAN_MR1.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Only prepares a fresh result list and the callback; it never calls startLeScan, so whoever
     * starts the scan must pass scanCallback. Each call discards earlier results.
     */
    public static void startScan(Activity activity) {
        if (isBleSupported()) {
            scannedDevices = new ArrayList<>();
            List<String> deviceNames = getSupportedDeviceNames();
            RssiComparator comparator = new RssiComparator();
            ScanCallback handler = new ScanCallback(activity, deviceNames, comparator);
            scanCallback = handler;
        }
    }

    public static void configureUuids(String deviceName) {
        MyApplication.getInstance().brandPrefix = deviceName;
        if (deviceName != null) {
            // Order matters: a name starting with "A" or "N" gets the first set even if it also
            // contains "KU" or "M". Any other name, or null, leaves the previous AppStorage values
            // in place.
            if (deviceName.startsWith("A") || deviceName.startsWith("N")) {
                AppConstants.serviceUuid = "1000";
                AppConstants.notifyUuid = "3000";
                AppConstants.dataCharacteristic = "0003";
                AppConstants.writeServiceUuid = "1000";
                AppConstants.writeUuid = "2000";
            } else if (deviceName.contains("KU") || deviceName.contains("M")) {
                AppConstants.serviceUuid = "ffe0";
                AppConstants.notifyUuid = "ffe4";
                AppConstants.writeServiceUuid = "ffe5";
                AppConstants.writeUuid = "ffe9";
                AppConstants.dataCharacteristic = "ffe4";
            }
        }
    }

    static boolean isAlreadyScanned(BluetoothDevice device) {
        boolean alreadyScanned = false;
        // Addresses are compared case-insensitively. scannedDevices starts out null, so startScan
        // must run first.
        for (int x = 0; x < scannedDevices.size(); x++) {
            if (scannedDevices.get(x).getDevice().getAddress().equalsIgnoreCase(device.getAddress())) {
                alreadyScanned = true;
                break;
            }
        }
        return alreadyScanned;
    }

    private static List<String> getSupportedDeviceNames() {
        // These are the two-character codes compared with the code read from manufacturer data.
        // Matching is case-sensitive, so "T0" and "t0" are separate entries.
        List<String> mBleList = new ArrayList<String>();
        mBleList.add("A1");
        mBleList.add("A2");
        mBleList.add("A3");
        mBleList.add("A4");
        mBleList.add("A5");
        mBleList.add("A6");
        mBleList.add("A7");
        mBleList.add("A8");
        mBleList.add("A9");
        mBleList.add("AA");
        mBleList.add("AB");

        mBleList.add("M1");
        mBleList.add("M2");
        mBleList.add("M4");
        mBleList.add("M5");
        mBleList.add("M6");
        mBleList.add("M7");
        mBleList.add("M8");
        mBleList.add("M9");
        mBleList.add("MA");
        mBleList.add("MB");

        mBleList.add("N1");
        mBleList.add("N2");
        mBleList.add("N4");
        mBleList.add("N5");
        mBleList.add("N6");
        mBleList.add("N7");
        mBleList.add("N8");
        mBleList.add("N9");
        mBleList.add("NA");
        mBleList.add("NB");

        mBleList.add("T0");
        mBleList.add("T1");
        mBleList.add("TS");

        mBleList.add("S0");

        mBleList.add("B0");

        mBleList.add("R0");
        mBleList.add("t0");
        return mBleList;
    }

}
