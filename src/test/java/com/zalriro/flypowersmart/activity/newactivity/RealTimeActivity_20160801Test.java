/*
 * Tests live training against a simulated racket sensor. setUp logs in a member and marks a sensor
 * as bound but not connected. open builds the live screen, gives it window focus and lets the
 * sensor advertise so the screen's scan connects it. Swings fed to the sensor must update the
 * count and the mean speed, force and radian shown. Finishing below the target of 10 opens a
 * prompt and keeps the session; finishing at 10 saves local rows and uploads a history record. The
 * bound, open and start helpers are shared with other live-training tests.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.BatTableTwo;
import com.zalriro.flypowersmart.model.TrainTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import sensor.RacketSensor;
import unnamed.PreferenceUtils;

/** Live training with the bound sensor: each swing shown, the session saved and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeActivity_20160801Test {
    /**
     * bound stores this without colons as the bound-device preference and passes it unchanged to
     * the simulated sensor.
     */
    static final String MAC = "C4:BE:84:12:34:57";
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000012", "secret12");
        AppTestSupport.logIn("13800000012", "secret12");
        sensor = bound();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A sensor the member bound earlier (its MAC kept by the app), not yet connected. */
    static RacketSensor bound() {
        // The static connection state is reset so the later connected assertion reflects this
        // test's connection, not one left by an earlier test.
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        MyApplication.getInstance().isFirstRun = true;
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "BINDDEVICEMAC", MAC.replace(":", ""));
        // The sensor is returned to callers, who advertise it later so the live screen can find
        // it.
        return SensorHost.place("KU Racket", MAC);
    }

    /** Opens the live screen with the intent given; the bound sensor is heard by its scan and connected. */
    static RealTimeActivity_20160801 open(Intent intent, RacketSensor sensor) {
        return start(intent, sensor).get();
    }

    /**
     * Window focus is given after setup and before the advertisement, and settle lets the scan and
     * connection finish before the controller is returned.
     */
    static ActivityController<RealTimeActivity_20160801> start(Intent intent, RacketSensor sensor) {
        ActivityController<RealTimeActivity_20160801> c = Robolectric.buildActivity(RealTimeActivity_20160801.class, intent).setup();
        c.windowFocusChanged(true);
        SensorHost.advertise(sensor, -60);
        SensorHost.settle();
        return c;
    }

    private static String text(RealTimeActivity_20160801 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void swingsShownSavedAndUploaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeActivity_20160801.class)
                .putExtra("type", "action").putExtra("TypeID", "1").putExtra("target", 10)
                .putExtra("planID", "1").putExtra("classID", "1").putExtra("name", "swing").putExtra("finishedAmount", 0);
        RealTimeActivity_20160801 a = open(intent, sensor);
        assertTrue(MainActivity.connected);
        assertTrue(sensor.isConnected());

        // Speeds 100, 120 and 140 average to 120; forces 500, 600 and 700 average to 600, shown as
        // 60 after dividing by 10; the third values 30, 40 and 50 average to 40.
        sensor.swing(100, 500, 30, false);
        sensor.swing(120, 600, 40, true);
        sensor.swing(140, 700, 50, false);
        SensorHost.settle();
        assertEquals("3", text(a, R.id.counts_fix));
        assertEquals("120", text(a, R.id.i_count)); // mean speed
        assertEquals("60", text(a, R.id.s_count)); // mean force / 10
        assertEquals("40", text(a, R.id.r_count)); // mean radian

        // too few swings to finish: the prompt opens and the session goes on
        a.findViewById(R.id.btn_finish).performClick();
        idle();
        // Three swings against a target of 10 is too few, so finish must start the not-enough
        // prompt instead of closing.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BatUnEnoughActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!a.isFinishing());

        // Seven more swings bring the count to the target of 10; their speeds of 150 to 210 make
        // 210 the top speed checked in the upload.
        for (int i = 0; i < 7; i++) sensor.swing(150 + i * 10, 800, 60, false);
        SensorHost.settle();
        assertEquals("10", text(a, R.id.counts_fix));
        // Each swing is stored as a local row keyed by type, class and plan, so ten rows are
        // expected.
        assertEquals(10, DataBaseUtils.selectForrowTrain(BatTableTwo.class, "S", "TypeID=? and ClassID=? and PlanID=?",
                new String[] { "1", "1", "1" }).size());
        a.findViewById(R.id.btn_finish).performClick();
        idle();
        assertTrue(a.isFinishing());
        // A single train row with amount 10 for this type shows the session was saved once.
        assertEquals(java.util.Arrays.asList("10"), DataBaseUtils.selectForrowTrain(TrainTable.class, "Amount", "TypeID=? and Type=?",
                new String[] { "1", "action" }));
        JsonObject h = AppServer.db().one("trainHistory", "TypeID", "1");
        assertNotNull(h);
        assertEquals("10", h.get("Amount").getAsString());
        assertEquals("210", h.get("MaxSpeed").getAsString());
        assertEquals(10, h.getAsJsonArray("Detail").size());
        // With the amount at the target of 10, the uploaded record is marked finished as 1.
        assertEquals("1", h.get("Finished").getAsString());
    }
}
