/*
 * Checks that live training survives the app being killed. A RealTimeActivity_20160801 run is
 * started with explicit extras, swung at three times and destroyed, and then
 * ContuineToTrainActivity offers to resume it. Resuming rebuilds the live screen from the intent
 * the prompt starts, with its swings restored. Quitting from a second prompt finishes that prompt
 * and leaves the member's pending flag false.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import com.zalriro.flypowersmart.SensorHost;
import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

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

/** An interrupted live training resumed with its swings, or given up. */
@RunWith(RobolectricTestRunner.class)
public class ContuineToTrainActivityTest {
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000014", "secret14");
        AppTestSupport.logIn("13800000014", "secret14");
        sensor = RealTimeActivity_20160801Test.bound();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String count(Activity a) {
        return ((TextView) a.findViewById(R.id.counts_fix)).getText().toString();
    }

    @Test
    public void interruptedTrainingResumesOrIsGivenUp() {
        // The extras describe one action plan: TypeID, a target of 20, plan and class ids, the
        // name the prompt will show, and zero finished so far.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeActivity_20160801.class)
                .putExtra("type", "action").putExtra("TypeID", "1").putExtra("target", 20)
                .putExtra("planID", "1").putExtra("classID", "1").putExtra("name", "Smash").putExtra("finishedAmount", 0);
        // Started through the shared helper so the screen works with the bound sensor. The
        // controller is kept so the lifecycle can be run down later.
        ActivityController<RealTimeActivity_20160801> fc = RealTimeActivity_20160801Test.start(intent, sensor);
        RealTimeActivity_20160801 first = fc.get();
        sensor.swing(100, 500, 30, false);
        sensor.swing(130, 500, 30, false);
        sensor.swing(160, 500, 30, false);
        SensorHost.settle();
        assertEquals("3", count(first));
        fc.pause().stop().destroy(); // the app is killed mid-training

        ActivityController<ContuineToTrainActivity> c = Robolectric.buildActivity(ContuineToTrainActivity.class).setup();
        ContuineToTrainActivity prompt = c.get();
        // The prompt names the interrupted training by its "name" extra.
        assertTrue(((TextView) prompt.findViewById(R.id.tv_continue_train_message)).getText().toString().contains("Smash"));
        prompt.findViewById(R.id.btn_continue_train).performClick();
        Intent resume = shadowOf(prompt).getNextStartedActivity();
        ActivityController<RealTimeActivity_20160801> rc = Robolectric.buildActivity(RealTimeActivity_20160801.class, resume).setup();
        // Runs the rebuilt screen's queued work before its counts are read.
        idle();
        RealTimeActivity_20160801 again = rc.get();
        assertEquals("3", count(again));
        // The count of 3 survives. i_count shows 130, which equals the mean of the three swings'
        // first arguments, (100 + 130 + 160) / 3.
        assertEquals("130", ((TextView) again.findViewById(R.id.i_count)).getText().toString());
        sensor.swing(200, 500, 30, false);
        SensorHost.settle();
        // A new swing adds to the restored count, taking it from 3 to 4.
        assertEquals("4", count(again));

        // giving up clears the pending training
        rc.pause().stop().destroy();
        ContuineToTrainActivity prompt2 = Robolectric.buildActivity(ContuineToTrainActivity.class).setup().get();
        prompt2.findViewById(R.id.btn_continue_train_quit).performClick();
        assertTrue(prompt2.isFinishing());
        // The preference keyed by the current member id reads false, the default, so no pending
        // training remains for that member.
        assertFalse(PreferenceUtils.getBoolean(prompt2, MyApplication.currentMemberId, false));
    }
}
