package com.zalriro.flypowersmart.activity;

import com.zalriro.flypowersmart.SensorHost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import sensor.RacketSensor;

/** Action training: the stages stepped through, the chosen one practised with the sensor. */
@RunWith(RobolectricTestRunner.class)
public class ActionTrainingActivityTest {
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        // The server must be up before the member registers and logs in, since both steps go
        // through it.
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000032", "secret32");
        AppTestSupport.logIn("13800000032", "secret32");
        sensor = StartEntryTest.connected();
    }

    @After
    public void tearDown() {
        // Each test starts its own server, so each one is stopped here.
        server.stop();
    }

    /**
     * Asserts the stage label's text and that, of the five charts, only the given one is visible.
     */
    private static void shows(ActionTrainingActivity a, int label, int chart) {
        assertEquals(a.getString(label), ((TextView) a.findViewById(R.id.textView6)).getText().toString());
        int[] charts = { R.id.chart1, R.id.chart2, R.id.chart3, R.id.chart4, R.id.chart5 };
        for (int c : charts) assertEquals(c == chart, a.findViewById(c).getVisibility() == View.VISIBLE);
    }

    @Test
    public void stagesSteppedAndPractised() {
        ActionTrainingActivity a = Robolectric.buildActivity(ActionTrainingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActionTrainingActivity.class)).setup().get();
        View right = a.findViewById(R.id.imageButton2), left = a.findViewById(R.id.imageButton1);
        right.performClick(); // basic -> professional
        shows(a, R.string.action_training_prof, R.id.chart3);
        right.performClick();
        right.performClick(); // the arrows go round stages 1 to 5
        shows(a, R.string.action_training_soft, R.id.chart5);
        // One step past soft wraps round to short and chart1; the left arrow then steps back to
        // soft.
        right.performClick();
        shows(a, R.string.action_training_short, R.id.chart1);
        left.performClick();
        shows(a, R.string.action_training_soft, R.id.chart5);
        a.findViewById(R.id.textView5).performClick();
        shows(a, R.string.action_training_soft, R.id.chart5);
        // textView1 picks short before button1 starts the practice; the started intent carries
        // that stage's label as "type".
        a.findViewById(R.id.textView1).performClick();
        a.findViewById(R.id.button1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StartEntry.class.getName(), next.getComponent().getClassName());
        assertEquals(a.getString(R.string.action_training_short), next.getStringExtra("type"));

        StartEntry e = StartEntryTest.open(next);
        sensor.swing(6, 150, 500, 30, false); // a stroke of another kind is refused
        SensorHost.settle();
        TextView error = (TextView) StartEntry.getStatusText(e);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(a.getString(R.string.connect_error), error.getText().toString());
        // With four curve points, the swing is sampled evenly: speed 200 gives 50, 100, 150 and
        // 200, and force 800 ends at 80.
        sensor.curvePoints = 4;
        sensor.swing(7, 200, 800, 30, false);
        SensorHost.settle();
        assertEquals(Arrays.asList(50f, 100f, 150f, 200f), StartEntryTest.chart(e, R.string.curve_speed));
        assertEquals(Arrays.asList(20f, 40f, 60f, 80f), StartEntryTest.chart(e, R.string.curve_force));
        // The stored line point's Type is 7, the kind of the swing that was accepted.
        assertEquals("7", AppServer.db().one("linePoints").getAsJsonObject("Point").get("Type").getAsString());
    }
}
