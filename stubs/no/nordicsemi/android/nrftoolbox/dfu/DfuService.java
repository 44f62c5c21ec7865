// Stand-in for the Nordic DFU service (no.nordicsemi.android.nrftoolbox.dfu), a device update that
// no registry serves. It reads the firmware file it is handed (EXTRA_FILE_PATH or EXTRA_FILE_URI)
// and reports, through local broadcasts as the library does, the connecting and starting states,
// the progress 0..100 % as the image goes out in packets, and completion (-6); a missing or empty
// file is reported as an error. An EXTRA_ACTION broadcast pauses (0), resumes (1) or aborts (2).
package no.nordicsemi.android.nrftoolbox.dfu;

import android.app.IntentService;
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
    public static final int ERROR_FILE_NOT_FOUND = 0x1001;
    public static final int ERROR_FILE_INVALID = 0x1003;
    public static final int ERROR_FILE_IO_EXCEPTION = 0x1004;
    private static final int PACKET = 20;
    private static final long MILLIS_PER_PERCENT = 10;

    private volatile boolean paused;
    private volatile boolean aborted;
    private String address;

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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
        progress(PROGRESS_STARTING);
        log("Sending " + image.length + " bytes");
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
            sent = Math.min(image.length, sent + PACKET);
            int percent = (int) (100L * sent / image.length);
            if (percent != reported) {
                reported = percent;
                progress(percent);
                sleep(MILLIS_PER_PERCENT);
            }
        }
        progress(PROGRESS_VALIDATING);
        progress(PROGRESS_DISCONNECTING);
        log("Upload completed");
        progress(PROGRESS_COMPLETED);
    }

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
