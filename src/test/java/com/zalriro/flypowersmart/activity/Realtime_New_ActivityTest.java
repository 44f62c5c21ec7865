/*
 * Runs the older live-swing screen under Robolectric against an in-process app server. A member is
 * registered and logged in, and a simulated racket sensor is placed and connected before the
 * activity is built. Three swings are then fed through the sensor, and the screen's forehand and
 * backhand counters and its status text are read back. The server is started for each test
 * instance and stopped after the test.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.app.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import sensor.RacketSensor;

/** The older live screen (Realtime_New_Activity, from the sweat-point awards) counts the connected sensor's forehand and backhand swings. */
@RunWith(RobolectricTestRunner.class)
public class Realtime_New_ActivityTest {
    /**
     * The field initializer starts a new server for each test instance, because JUnit builds one
     * instance per test method; tearDown stops it.
     */
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Realtime_New_Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void liveSwingsAreCountedBySide() {
        AppTestSupport.newMember("13800000106", "secret106");
        AppTestSupport.logIn("13800000106", "secret106");
        // Resets the static connected flag and the application-wide connection, so nothing left by
        // an earlier test in the same JVM reaches this screen.
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        // finish() completes the connection before the screen is built, so the screen starts with
        // the sensor already connected.
        RacketSensor sensor = SensorHost.place("KU Racket", "C4:BE:84:00:01:06");
        SensorHost.connect(sensor).finish();

        Realtime_New_Activity a = Robolectric.buildActivity(Realtime_New_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Realtime_New_Activity.class)).setup().get();
        // Lets pending sensor and UI work run before the sound button is clicked.
        SensorHost.settle();
        a.findViewById(R.id.imgbtnsound).performClick(); // muted: the host JVM can't play the asset clips
        // Two swings have the last argument false and one has it true. The counters below expect
        // (2) front and (1) back, so false is counted on the front side.
        sensor.swing(120, 500, 30, false);
        sensor.swing(130, 600, 40, true);
        sensor.swing(140, 700, 50, false);
        SensorHost.settle();
        assertEquals("(2)", text(a, R.id.frontNumText));
        assertEquals("(1)", text(a, R.id.backNumText));
        // The status shows the frontward string after the last swing, which had its last argument
        // false.
        assertEquals(a.getString(R.string.frontward), text(a, R.id.upFrontStatus));
    }
}
