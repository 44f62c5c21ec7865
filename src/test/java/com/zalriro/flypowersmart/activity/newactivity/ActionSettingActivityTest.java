/*
 * Drives the action-setting screen and then the live-training screen it starts, with a simulated
 * racket sensor bound through RealTimeActivity_20160801Test's helper. The values picked on the
 * first screen travel as the TypeID, target and name extras to the second. There, swings of
 * another kind are refused with a hint and matching ones are counted.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import com.zalriro.flypowersmart.SensorHost;
import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import sensor.RacketSensor;

/** An action and a speed picked, live training started with that action. */
@RunWith(RobolectricTestRunner.class)
public class ActionSettingActivityTest {
    private AppServer server;
    private RacketSensor sensor;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000013", "secret13");
        AppTestSupport.logIn("13800000013", "secret13");
        // Binding the simulated sensor here is what lets the live screen count its swings later.
        sensor = RealTimeActivity_20160801Test.bound();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedActionAndSpeedLeadIntoLiveTraining() {
        ActionSettingActivity a = Robolectric.buildActivity(ActionSettingActivity.class).setup().get();
        idle();
        // Draws the window into an offscreen 1080 by 1920 bitmap, so the views' drawing code runs
        // both before and after the wheel moves.
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        a.getWindow().getDecorView().draw(screen);
        ((SeekBar) a.findViewById(R.id.action_progesssb)).setProgress(6);
        // Progress 6 shows a speed of 400, and that same value later arrives as the "target"
        // extra.
        assertEquals("400", ((TextView) a.findViewById(R.id.action_speed)).getText().toString());
        // the member drags the wheel up onto the second action, and the screen is drawn again
        WheelView wheel = (WheelView) a.findViewById(R.id.action_loop);
        // Presses on the wheel's last pixel row, drags up to row 1 and releases: an upward drag of
        // nearly the wheel's full height, with every event at time 0.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1, 0));
        a.getWindow().getDecorView().draw(screen);
        // txt3 starts the live screen and finishes this one, as the next two checks confirm.
        a.findViewById(R.id.txt3).performClick();
        Intent live = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());
        assertEquals("13", live.getStringExtra("TypeID"));
        assertEquals(400, live.getIntExtra("target", 0));
        assertEquals(a.getString(R.string.liangBu), live.getStringExtra("name"));

        RealTimeActivity_20160801 r = RealTimeActivity_20160801Test.open(live, sensor);
        TextView count = (TextView) r.findViewById(R.id.counts_fix);
        // a forehand step is not this action: refused with a hint
        sensor.swing(0x04, 90, 300, 20, false);
        SensorHost.settle();
        assertEquals("0", count.getText().toString());
        assertEquals(r.getString(R.string.action_type_mismatch), ShadowToast.getTextOfLatestToast());
        sensor.swing(0x04, 90, 300, 20, true);
        sensor.swing(0x04, 110, 500, 30, true);
        SensorHost.settle();
        assertEquals("2", count.getText().toString());
        // The two matching swings give a count of 2. i_count shows 100, which equals the mean of
        // their second arguments, (90 + 110) / 2; the refused swing adds nothing to the count.
        assertEquals("100", ((TextView) r.findViewById(R.id.i_count)).getText().toString());
    }
}
