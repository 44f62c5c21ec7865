/*
 * Exercises the device screen against a simulated racket sensor placed by SensorHost and a
 * per-test server. Scanning lists the sensor, and tapping it connects and binds it both on the
 * server and in preferences. Reopening the screen reconnects as soon as the sensor advertises, and
 * the mode dialog unbinds it. MainActivity.connected and the application's connection are static
 * state that the tests read and reset directly, so each test relies on setUp clearing them first.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import sensor.RacketSensor;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;

/** The sensor found, bound, connected, found again, unbound; the low-battery prompt. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCotroller20160729Test {
    /**
     * Written with colons, as the sensor advertises it. The server row and the BINDDEVICEMAC
     * preference hold the same address without colons: "C4BE84123456".
     */
    private static final String MAC = "C4:BE:84:12:34:56";
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000011", "secret11");
        AppTestSupport.logIn("13800000011", "secret11");
        // Both are static and can keep values from earlier tests. Without this reset, the screen
        // could open already connected.
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        sensor = SensorHost.place("KU Racket", MAC);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen with an explicit intent and runs its queued start-up work before handing
     * it back.
     */
    private DeviceCotroller20160729 open() {
        ActivityController<DeviceCotroller20160729> c = Robolectric.buildActivity(DeviceCotroller20160729.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceCotroller20160729.class)).setup();
        idle();
        return c.get();
    }

    /** The app's timers (the battery is asked 1 s after the link is up) and its HTTP calls. */
    private static String status(DeviceCotroller20160729 a) {
        return ((TextView) a.findViewById(R.id.device_status)).getText().toString();
    }

    /**
     * The user id left by logIn, which the bound device row must carry as UserID.
     */
    private String userId() {
        return ProtocolUtils.userId;
    }

    @Test
    public void scanBindConnectFindAgainAndUnbind() {
        DeviceCotroller20160729 a = open();
        assertEquals(a.getString(R.string.device_finding), status(a));
        SensorHost.advertise(sensor, -60);
        // The same sensor advertises twice, yet the list holds only one row.
        SensorHost.advertise(sensor, -60);
        idle();
        ListView list = (ListView) a.findViewById(R.id.device_list);
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the only row connects. After settling, the status shows the sensor's battery
        // level, 80%.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SensorHost.settle();
        assertTrue(MainActivity.connected);
        assertEquals("80%", status(a));
        JsonObject bound = AppServer.db().one("devices", "Mac", "C4BE84123456");
        assertNotNull(bound);
        assertEquals(userId(), bound.get("UserID").getAsString());
        assertEquals("C4BE84123456", PreferenceUtils.getString(a, "BINDDEVICEMAC", ""));

        // the app starts again: the bound sensor is connected as soon as the scan hears it
        MyApplication.getInstance().connection.disconnect();
        MyApplication.getInstance().connection = null;
        MainActivity.connected = false;
        a.finish();
        sensor.battery = 64;
        DeviceCotroller20160729 b = open();
        // One advertisement is enough here, with no tap on the list, because the MAC is already
        // bound.
        SensorHost.advertise(sensor, -70);
        SensorHost.settle();
        assertTrue(MainActivity.connected);
        assertEquals("64%", status(b));

        // disconnect and unbind from the mode dialog
        AppTestSupport.tap(b.findViewById(R.id.device_connect));
        // Tapping the connect row opens a popup. Its confirm button disconnects and unbinds, which
        // clears the server row and the preference.
        DeviceCotroller20160729.getPopupWindow(b).getContentView().findViewById(R.id.device_mode_confirm).performClick();
        idle();
        assertNull(AppServer.db().one("devices", "Mac", "C4BE84123456"));
        assertEquals("", PreferenceUtils.getString(b, "BINDDEVICEMAC", ""));
        assertEquals(b.getString(R.string.disconnected), status(b));
        assertTrue(!MainActivity.connected);
    }

    @Test
    public void lowBatteryIsPrompted() {
        // The level is set to 15 before the scan, so the first battery read after connecting is
        // already low.
        sensor.battery = 15;
        DeviceCotroller20160729 a = open();
        SensorHost.advertise(sensor, -60);
        SensorHost.advertise(sensor, -60);
        idle();
        ListView list = (ListView) a.findViewById(R.id.device_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SensorHost.settle();
        assertEquals("15%", status(a));
        assertNotNull(a.lowBatteryDialog);
        assertTrue(a.lowBatteryDialog.isShowing());
        // The dialog is the screen's own lowBatteryDialog and is also the one most recently shown.
        assertTrue(ShadowDialog.getLatestDialog() == a.lowBatteryDialog);
    }
}
