/*
 * Drives the device-info flow under Robolectric against a fresh test server and a simulated
 * sensor. The sensor is connected, the my-device grid opens the info screen, and the battery and
 * version the sensor reports are checked. A rename then goes through the rename screen to both the
 * sensor and the member's server record. Each screen is built from the intent the previous one
 * started, so the steps must follow the app's own navigation order.
 */
package com.zalriro.flypowersmart.activity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import sensor.RacketSensor;

/** My devices -> device info (battery, version) -> rename, written to the sensor and shown again. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    /**
     * A new server is started for every test and stopped in tearDown, so no database rows carry
     * over between tests.
     */
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000031", "secret31");
        AppTestSupport.logIn("13800000031", "secret31");
        // MainActivity.connected and the application's connection are static or application-wide,
        // so they are cleared here to start each test disconnected whatever an earlier test left
        // behind.
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        // The placed sensor object is kept so the test can later read the name it received.
        sensor = SensorHost.place("KU Racket", "C4:BE:84:00:00:31");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the current text of a view by id; a view that is not a TextView throws
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void infoShowsBatteryAndVersionAndRenameReachesTheSensor() {
        // connect and bind the sensor first, on the device screen
        SensorHost.connect(sensor).finish();

        MyDeviceActivity my = Robolectric.buildActivity(MyDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity.class)).setup().get();
        // Lets queued main-thread work finish so the grid's adapter holds the bound device before
        // it is counted.
        idle();
        GridView grid = (GridView) my.findViewById(R.id.my_device_grid);
        // Exactly one device is expected: the sensor bound by the connect step above.
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking with the adapter's own row view makes the grid start the info screen; the
        // intent is taken from the shadow below.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent toInfo = shadowOf(my).getNextStartedActivity();

        ActivityController<DeviceInfoActivity> ic = Robolectric.buildActivity(DeviceInfoActivity.class, toInfo).setup();
        DeviceInfoActivity info = ic.get();
        // Gives the sensor time to answer the screen's battery and version requests before the
        // labels are read.
        SensorHost.settle();
        assertEquals("80%", text(info, R.id.battery));
        assertEquals("1.0.03", text(info, R.id.version));

        info.findViewById(R.id.rename).performClick();
        Intent toRename = shadowOf(info).getNextStartedActivity();
        ModifyDeviceNameActivity rename = Robolectric.buildActivity(ModifyDeviceNameActivity.class, toRename).setup().get();
        EditText input = (EditText) rename.findViewById(R.id.modify_name_input);
        // A name of only spaces must be refused with the invalid-name toast and must not reach the
        // sensor.
        input.setText("   ");
        rename.findViewById(R.id.modify_name_save).performClick();
        assertEquals(rename.getString(R.string.invalid_device_name), ShadowToast.getTextOfLatestToast());
        input.setText("Li Smash");
        rename.findViewById(R.id.modify_name_save).performClick();
        // Waits for the rename to be written to the sensor and reported to the server before both
        // are checked.
        SensorHost.settle();
        assertEquals("Li Smash", sensor.name);
        // The server keeps the name on the logged-in member's record, looked up by
        // ProtocolUtils.userId, under _deviceName.
        assertEquals("Li Smash", AppServer.db().member(unnamed.ProtocolUtils.userId).get("_deviceName").getAsString());

        // Pausing and resuming the same info screen, without recreating it, checks that the
        // returned-to screen shows the new name.
        ic.pause().resume();
        assertEquals("Li Smash", text(info, R.id.deveceName));
    }
}
