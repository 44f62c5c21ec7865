/*
 * Holds the shared state for a BLE device scan and the helpers around it. When isBleSupported
 * holds, startScan resets scannedDevices and stores a new ScanCallback built with the product-code
 * list and an RssiComparator. For each result, ScanResultHandler sets matchedManufacturer, checks
 * isAlreadyScanned and fills scannedDevices. configureUuids writes service and characteristic UUID
 * strings into AppConstants based on a device code, and enableBluetooth asks the adapter to turn
 * on. Every field is static, so this state is global to the process.
 */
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

public class BluetoothScanner {

    /**
     * Reset to false at the start of each ScanResultHandler run and set only by that run, so it
     * describes the most recent scan result.
     */
    static boolean matchedManufacturer = false;
    public static BluetoothAdapter.LeScanCallback scanCallback = null;
    public static List<BleScanResult> scannedDevices = null;

    /**
     * Gives the colon-free MAC form used as a preference key and for comparing against the bound
     * MAC: "AA:BB:CC" becomes "AABBCC", and null becomes "".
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
        // Missing BLE support only shows a toast; the method still goes on to look up the adapter
        // and enable it.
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
            // enable() is only a request to turn the radio on, and its boolean result is not
            // checked here.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.enable();
        }
    }

    public static boolean isBleSupported() {
        // True from JELLY_BEAN_MR2 (API 18) on, the first level with the LeScanCallback scanning
        // API.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Only prepares the list and the callback; this method does not call startLeScan. It must run
     * before any scan result is handled, because isAlreadyScanned iterates scannedDevices.
     */
    public static void startScan(Activity activity) {
        if (isBleSupported()) {
            scannedDevices = new ArrayList<>();
            List<String> productCodes = getSupportedProductCodes();
            RssiComparator comparator = new RssiComparator();
            scanCallback = new ScanCallback(activity, productCodes, comparator);
        }
    }

    public static void configureUuids(String deviceName) {
        // brandPrefix is stored even when deviceName is null; in that case, and for codes that
        // match neither branch, the UUID fields keep their previous values.
        MyApplication.getInstance().brandPrefix = deviceName;
        if (deviceName != null) {
            // The starts-with test runs first. "AM" takes the first set, while "MA" or "KU1" fall
            // through to the "ffe" set because they contain M or KU.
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
        // Linear scan that compares addresses case-insensitively; an empty list returns false.
        for (int x = 0; x < scannedDevices.size(); x++) {
            if (scannedDevices.get(x).getDevice().getAddress().equalsIgnoreCase(device.getAddress())) {
                alreadyScanned = true;
                break;
            }
        }
        return alreadyScanned;
    }

    private static List<String> getSupportedProductCodes() {
        // ScanResultHandler checks decoded codes against this list with contains, which is
        // case-sensitive, so "T0" and "t0" are separate entries.
        List<String> productCodes = new ArrayList<String>();
        productCodes.add("A1");
        productCodes.add("A2");
        productCodes.add("A3");
        productCodes.add("A4");
        productCodes.add("A5");
        productCodes.add("A6");
        productCodes.add("A7");
        productCodes.add("A8");
        productCodes.add("A9");
        productCodes.add("AA");
        productCodes.add("AB");

        productCodes.add("M1");
        productCodes.add("M2");
        productCodes.add("M4");
        productCodes.add("M5");
        productCodes.add("M6");
        productCodes.add("M7");
        productCodes.add("M8");
        productCodes.add("M9");
        productCodes.add("MA");
        productCodes.add("MB");

        productCodes.add("N1");
        productCodes.add("N2");
        productCodes.add("N4");
        productCodes.add("N5");
        productCodes.add("N6");
        productCodes.add("N7");
        productCodes.add("N8");
        productCodes.add("N9");
        productCodes.add("NA");
        productCodes.add("NB");

        productCodes.add("T0");
        productCodes.add("T1");
        productCodes.add("TS");

        productCodes.add("S0");

        productCodes.add("B0");

        productCodes.add("R0");
        productCodes.add("t0");
        return productCodes;
    }

}
