package com.zalriro.flypowersmart.activity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.app.MyApplication;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import no.nordicsemi.android.nrftoolbox.dfu.DfuService;
import sensor.RacketSensor;

/** The firmware update from the device screen - version check, download, the image sent to the sensor. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpdateActivityTest {
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000041", "secret41");
        AppTestSupport.logIn("13800000041", "secret41");
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        sensor = SensorHost.place("KU Racket", "C4:BE:84:00:00:41");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the update screen from the device screen's "detect update" row. */
    private DeviceUpdateActivity openUpdate() {
        DeviceCotroller20160729 c = SensorHost.connect(sensor);
        while (shadowOf(c).getNextStartedActivity() != null) { } // what the login started before
        AppTestSupport.tap(c.findViewById(R.id.device_detect_update));
        Intent started = shadowOf(c).getNextStartedActivity();
        assertEquals(DeviceUpdateActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        // the sensor answers the screen's version request before the server answers its version check, as over a
        // real network: the server's requests wait for its state while the screen opens
        DeviceUpdateActivity u;
        synchronized (AppServer.db()) {
            u = Robolectric.buildActivity(DeviceUpdateActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
        return u;
    }

    /** The server publishes a firmware for a product code. */
    private static void publish(String code, String version) {
        JsonObject row = new JsonObject();
        row.addProperty("oemType", code);
        row.addProperty("Version", version);
        row.addProperty("Path", "/firmware/" + code + "_" + version + ".bin");
        row.addProperty("ForceUpdate", "1");
        AppServer.db().add("firmware", row);
    }

    private static byte[] served(AppServer server, String path) throws Exception {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Every text the view shows from now on. */
    private static List<String> watch(TextView view) {
        List<String> shown = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        return shown;
    }

    /** The next start of the DFU service the app asked Android for, or null. */
    private static Intent startedDfu() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DfuService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    private static boolean wrote(RacketSensor s, int command) {
        for (byte[] f : s.received) if (f.length > 2 && f[0] == 0x5F && (f[2] & 0xFF) == command) return true;
        return false;
    }

    @Test
    public void newerFirmwareIsDownloadedAndSentToTheSensor() throws Exception {
        publish("KU", "1.0.04");

        DeviceUpdateActivity u = openUpdate();
        TextView percent = (TextView) u.findViewById(R.id.update_progress_text);
        List<String> shown = watch(percent);
        u.findViewById(R.id.action_button).performClick();
        SensorHost.settle();

        // 1207 bytes: ten blocks after the header block, each acknowledged block shows the next step
        assertTrue(shown.toString(), shown.contains("18%") && shown.contains("54%") && shown.contains("100%"));
        assertEquals(View.GONE, percent.getVisibility());
        assertArrayEquals(served(server, "/firmware/KU_1.0.04.bin"), sensor.firmware);
        assertEquals("1.0.04", sensor.version);
        assertEquals(u.getString(R.string.update_success), ((TextView) u.findViewById(R.id.title_text)).getText().toString());

        u.findViewById(R.id.action_button).performClick();
        assertTrue(u.isFinishing());
    }

    @Test
    public void currentFirmwareIsNotSent() {
        DeviceUpdateActivity u = openUpdate();
        assertEquals(u.getString(R.string.firmware_is_latest), ShadowToast.getTextOfLatestToast());
        u.findViewById(R.id.action_button).performClick();
        idle();
        assertEquals(u.getString(R.string.first_update), ShadowToast.getTextOfLatestToast());
        assertTrue(!wrote(sensor, 0x31));
        assertNull(sensor.firmware);
    }

    /** The other update screen, as the sport tab opens it once its version check offered an update (SportFragmentNew.startUpdateActivity). */
    @Test
    public void offeredUpdateRunsOnItsOwnScreen() throws Exception {
        publish("KU", "1.0.05");
        SensorHost.connect(sensor).finish();
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), UpdateDeviceActivity.class)
                .putExtra("Flag", "update").putExtra("path", server.url() + "/firmware/KU_1.0.05.bin")
                .putExtra("fileName", "KU_1.0.05.bin").putExtra("version", "1.0.05");
        UpdateDeviceActivity u = Robolectric.buildActivity(UpdateDeviceActivity.class, offer).setup().get();
        SensorHost.settle();
        View popup = UpdateDeviceActivity.getPopupWindow(u).getContentView();
        assertEquals(u.getString(R.string.update_success), ((TextView) popup.findViewById(R.id.message_txt)).getText().toString());
        assertEquals(u.getString(R.string.finish), ((TextView) popup.findViewById(R.id.btn_finish)).getText().toString());
        assertArrayEquals(served(server, "/firmware/KU_1.0.05.bin"), sensor.firmware);
        assertEquals(u.getString(R.string.version_label) + "1.0.05", ((TextView) u.findViewById(R.id.status_txt)).getText().toString());
        assertTrue(u.isFinishing());
    }

    /** An "A" product: its boot loader is told to take over, the link dropped, and the image handed to the DFU service. */
    @Test
    public void aProductIsUpdatedThroughTheDfuService() throws Exception {
        sensor = SensorHost.place("A2 Racket", "C4:BE:84:00:00:42", "A2");
        publish("A2", "1.0.04");

        DeviceUpdateActivity u = openUpdate();
        TextView percent = (TextView) u.findViewById(R.id.update_progress_text);
        List<String> shown = watch(percent);
        u.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Android runs the service the app started on the service's own worker thread
        Robolectric.setupService(DfuService.class).onStartCommand(startedDfu(), 0, 1);
        for (long end = System.currentTimeMillis() + 20000; percent.getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 1207 bytes in 20-byte packets: 1% (the first) only stops the retries, then each packet shows its step
        assertTrue(shown.toString(), !shown.contains("1%") && shown.contains("3%") && shown.contains("51%") && shown.contains("100%"));
        assertEquals(View.GONE, percent.getVisibility());
        assertArrayEquals(served(server, "/firmware/A2_1.0.04.bin"), sensor.firmware);
        // the progress under way stopped the retries: the service is not started again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(startedDfu());
        u.findViewById(R.id.action_button).performClick();
        assertTrue(u.isFinishing());
    }
}
