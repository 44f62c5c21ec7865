/*
 * Checks that a swing made during swing-detail practice counts in the speed-detail statistics. One
 * swing is taken on the live screen, the swing-detail screen is opened from it, and a second swing
 * is made. The speed-detail screen must then report two swings, with ranges spanning both. The
 * live-training helpers from RealTimeActivity_20160801Test set up the bound sensor and open the
 * connected live screen.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import sensor.RacketSensor;

/** A swing practised from live training's swing detail counts in its statistics. */
@RunWith(RobolectricTestRunner.class)
public class Realtime_child1ActivityTest {
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000029", "secret29");
        AppTestSupport.logIn("13800000029", "secret29");
        // The bound-sensor setup is reused, so this test starts from the same bound, unconnected
        // state.
        sensor = RealTimeActivity_20160801Test.bound();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Realtime_child4Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void practisedSwingCountsInStatistics() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeActivity_20160801.class)
                .putExtra("type", "action").putExtra("TypeID", "1").putExtra("target", 10)
                .putExtra("planID", "1").putExtra("classID", "1").putExtra("name", "swing").putExtra("finishedAmount", 0);
        RealTimeActivity_20160801 live = RealTimeActivity_20160801Test.open(intent, sensor);
        sensor.swing(214, 900, 60, false);
        SensorHost.settle();
        live.findViewById(R.id.tv_first).performClick(); // swing detail: the racket in practice mode
        SensorHost.settle();
        // The started intent is built into a real activity so the mode it sets is in force for the
        // next swing.
        Robolectric.buildActivity(Realtime_child1Activity.class, shadowOf(live).getNextStartedActivity()).setup();
        SensorHost.settle();
        sensor.swing(150, 500, 30, false);
        SensorHost.settle();
        live.findViewById(R.id.tv_fourth).performClick(); // speed detail: the statistics of both swings
        SensorHost.settle();
        Realtime_child4Activity s = Robolectric.buildActivity(Realtime_child4Activity.class, shadowOf(live).getNextStartedActivity()).setup().get();
        SensorHost.settle();
        // Two swings: speeds 214 and 150 give the range 150 - 214, and the third values 60 and 30
        // give 30 - 60, so the smaller value is shown first.
        assertEquals("2", text(s, R.id.tv_child4_count));
        assertEquals("150 - 214", text(s, R.id.tv_child4_speed_range));
        assertEquals("30 - 60", text(s, R.id.tv_child4_power_range));
    }
}
