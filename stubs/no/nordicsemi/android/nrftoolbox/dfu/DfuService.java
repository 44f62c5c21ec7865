// Stand-in for the Nordic DFU service (no.nordicsemi.android.nrftoolbox.dfu), a device update that
// no registry serves. It reads the firmware file it is handed (EXTRA_FILE_PATH or EXTRA_FILE_URI),
// connects to the device at EXTRA_DEVICE_ADDRESS and sends it over the device's DFU service (legacy
// Nordic DFU: control point 01 start with the image size on the packet characteristic, 03 receive,
// the image in 20-byte packets, 04 validate, 05 activate and reset), each write awaited, and reports,
// through local broadcasts as the library does, the connecting and starting states, the progress
// 0..100 % as the packets go out, and completion (-6); a missing or empty file, an unreachable
// device or one without the DFU service is reported as an error. An EXTRA_ACTION broadcast pauses
// (0), resumes (1) or aborts (2).
package no.nordicsemi.android.nrftoolbox.dfu;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DfuService extends IntentService {
    private static final String P = "no.nordicsemi.android.dfu.";
    public static final String BROADCAST_PROGRESS = P + "broadcast.BROADCAST_PROGRESS";
    public static final String BROADCAST_ERROR = P + "broadcast.BROADCAST_ERROR";
    public static final String BROADCAST_LOG = P + "broadcast.BROADCAST_LOG";
    public static final String BROADCAST_ACTION = P + "broadcast.BROADCAST_ACTION";
    public static final String EXTRA_DEVICE_ADDRESS = P + "extra.EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_FILE_PATH = P + "extra.EXTRA_FILE_PATH";
    public static final String EXTRA_FILE_URI = P + "extra.EXTRA_FILE_URI";
    public static final String EXTRA_DATA = P + "extra.EXTRA_DATA";
    public static final String EXTRA_PART_CURRENT = P + "extra.EXTRA_PART_CURRENT";
    public static final String EXTRA_PARTS_TOTAL = P + "extra.EXTRA_PARTS_TOTAL";
    public static final String EXTRA_LOG_INFO = P + "extra.EXTRA_LOG_INFO";
    public static final String EXTRA_ACTION = P + "extra.EXTRA_ACTION";
    public static final int PROGRESS_CONNECTING = -1;
    public static final int PROGRESS_STARTING = -2;
    public static final int PROGRESS_VALIDATING = -4;
    public static final int PROGRESS_DISCONNECTING = -5;
    public static final int PROGRESS_COMPLETED = -6;
    public static final int PROGRESS_ABORTED = -7;
    public static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
    public static final int ERROR_FILE_NOT_FOUND = 0x1001;
    public static final int ERROR_FILE_INVALID = 0x1003;
    public static final int ERROR_FILE_IO_EXCEPTION = 0x1004;
    public static final int ERROR_SERVICE_NOT_FOUND = 0x1006;
    private static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    private static final UUID DFU_CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    private static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    private static final int PACKET = 20;
    private static final long MILLIS_PER_PERCENT = 10;

    private volatile boolean paused;
    private volatile boolean aborted;
    private String address;
    /** What the link reports: "connected", "disconnected", "discovered", "written", "failed". */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            events.add(newState == BluetoothProfile.STATE_CONNECTED ? "connected" : "disconnected");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            events.add(status == BluetoothGatt.GATT_SUCCESS ? "discovered" : "failed");
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            events.add(status == BluetoothGatt.GATT_SUCCESS ? "written" : "failed");
        }
    };

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0 and pauses. Any value other than 0 and 2 resumes and
            // clears the abort flag, whereas the library acts only on its three action codes.
            int action = intent.getIntExtra(EXTRA_ACTION, 0);
            paused = action == 0;
            aborted = action == 2;
        }
    };

    public DfuService() {
        super("DfuService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        paused = false;
        aborted = false;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.registerReceiver(actionReceiver, new IntentFilter(BROADCAST_ACTION));
        try {
            update(intent);
        } finally {
            manager.unregisterReceiver(actionReceiver);
        }
    }

    private void update(Intent intent) {
        progress(PROGRESS_CONNECTING);
        log("Connecting to " + address);
        byte[] image;
        try {
            image = read(intent);
        } catch (FileNotFoundException e) {
            error(ERROR_FILE_NOT_FOUND, "File not found: " + e.getMessage());
            return;
        } catch (IOException e) {
            error(ERROR_FILE_IO_EXCEPTION, "Reading the file failed: " + e.getMessage());
            return;
        }
        if (image.length == 0) {
            error(ERROR_FILE_INVALID, "The firmware file is empty");
            return;
        }
        events.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            error(ERROR_DEVICE_DISCONNECTED, "No device at " + address);
            return;
        }
        BluetoothGatt gatt = adapter.getRemoteDevice(address).connectGatt(this, false, link);
        if (gatt == null) {
            error(ERROR_DEVICE_DISCONNECTED, "Bluetooth is off");
            return;
        }
        try {
            if (!await("connected") || !gatt.discoverServices() || !await("discovered")) {
                error(ERROR_DEVICE_DISCONNECTED, "Connecting to " + address + " failed");
                return;
            }
            BluetoothGattService dfu = gatt.getService(DFU_SERVICE);
            if (dfu == null || dfu.getCharacteristic(DFU_CONTROL) == null || dfu.getCharacteristic(DFU_PACKET) == null) {
                error(ERROR_SERVICE_NOT_FOUND, "DFU service not found");
                return;
            }
            send(gatt, dfu, image);
        } finally {
            gatt.disconnect();
            gatt.close();
        }
    }

    private void send(BluetoothGatt gatt, BluetoothGattService dfu, byte[] image) {
        BluetoothGattCharacteristic control = dfu.getCharacteristic(DFU_CONTROL), packet = dfu.getCharacteristic(DFU_PACKET);
        byte[] size = new byte[12];
        for (int i = 0; i < 4; i++) {
            size[8 + i] = (byte) (image.length >> (8 * i));
        }
        progress(PROGRESS_STARTING);
        log("Sending " + image.length + " bytes");
        // Only the write callbacks are awaited here: no notifications are enabled on the control
        // point, no init packet (op code 02) is sent, and the device's replies are never read. The
        // legacy Nordic DFU library waits for the device's response notification after start and
        // after receive.
        if (!write(gatt, control, 0x01, 0x04) || !write(gatt, packet, size) || !write(gatt, control, 0x03)) {
            error(ERROR_DEVICE_DISCONNECTED, "Starting DFU failed");
            return;
        }
        int reported = -1;
        for (int sent = 0; sent < image.length;) {
            if (aborted) {
                log("Upload aborted");
                progress(PROGRESS_ABORTED);
                return;
            }
            if (paused) {
                sleep(50);
                continue;
            }
            int end = Math.min(image.length, sent + PACKET);
            // Each 20-byte packet waits for its own write callback before the next goes out. The
            // library writes packets without response and paces them by the device's packet
            // receipt notifications.
            if (!write(gatt, packet, Arrays.copyOfRange(image, sent, end))) {
                error(ERROR_DEVICE_DISCONNECTED, "Sending packet at " + sent + " failed");
                return;
            }
            sent = end;
            int percent = (int) (100L * sent / image.length);
            if (percent != reported) {
                reported = percent;
                progress(percent);
                // This delay is not in the library. Worked example: a 20000-byte image goes out in
                // 1000 packets, and the percent changes every 10 packets. That gives 100 pauses of
                // 10 ms, so the upload takes about 1 s longer.
                sleep(MILLIS_PER_PERCENT);
            }
        }
        progress(PROGRESS_VALIDATING);
        // Activate (05) is written as soon as validate (04) is written. The library first waits
        // for the device's validation result.
        if (!write(gatt, control, 0x04) || !write(gatt, control, 0x05)) {
            error(ERROR_DEVICE_DISCONNECTED, "Validating the image failed");
            return;
        }
        // DISCONNECTING and COMPLETED are broadcast back to back, before the link is closed in
        // update's finally block. The library reports completion only after the device has
        // disconnected.
        progress(PROGRESS_DISCONNECTING);
        log("Upload completed");
        progress(PROGRESS_COMPLETED);
    }

    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic c, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        return write(gatt, c, value);
    }

    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
        c.setValue(value);
        return gatt.writeCharacteristic(c) && await("written");
    }

    /** Waits (at most 10 s) for the link's next report; true when it is the one expected. */
    private boolean await(String expected) {
        try {
            return expected.equals(events.poll(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * The file's bytes are sent exactly as read. The library converts Intel HEX files to binary
     * and unpacks ZIP distribution packets, and this stub does neither.
     */
    private byte[] read(Intent intent) throws IOException {
        String path = intent.getStringExtra(EXTRA_FILE_PATH);
        Uri uri = intent.getParcelableExtra(EXTRA_FILE_URI);
        InputStream in = path != null ? new FileInputStream(path)
                : uri != null ? getContentResolver().openInputStream(uri) : null;
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void progress(int value) {
        Intent i = new Intent(BROADCAST_PROGRESS);
        i.putExtra(EXTRA_DATA, value);
        i.putExtra(EXTRA_DEVICE_ADDRESS, address);
        i.putExtra(EXTRA_PART_CURRENT, 1);
        i.putExtra(EXTRA_PARTS_TOTAL, 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    private void error(int code, String message) {
        log(message);
        Intent i = new Intent(BROADCAST_ERROR);
        i.putExtra(EXTRA_DATA, code);
        i.putExtra(EXTRA_DEVICE_ADDRESS, address);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    private void log(String message) {
        Intent i = new Intent(BROADCAST_LOG);
        i.putExtra(EXTRA_LOG_INFO, message);
        i.putExtra(EXTRA_DEVICE_ADDRESS, address);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }
}
