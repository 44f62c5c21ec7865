/*
 * Robolectric test of two settings screens for a logged-in member. On the goal screen, a filled
 * field is saved to preferences and a blank one gets its default. The week target screen refuses
 * to save with no hours chosen. A touch on its vertical bar picks 4 hours, which are saved to the
 * server and shown again by a new instance.
 */
package com.zalriro.flypowersmart.activity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.LeftTips;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;

/** The daily goals (kept on the phone) and the week target (saved to the server and shown again). */
@RunWith(RobolectricTestRunner.class)
public class WeekTargetActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000104", "secret104");
        AppTestSupport.logIn("13800000104", "secret104");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void goalsAndWeekTargetAreKept() {
        SettinggoalActivity g = Robolectric.buildActivity(SettinggoalActivity.class).setup().get();
        ((EditText) g.findViewById(R.id.calori_goal_value)).setText("500");
        g.findViewById(R.id.savegoal_button).performClick();
        // Saving returns RESULT_OK and stores 500 for the calorie goal.
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        assertEquals(500, (int) PreferenceUtils.get(g, "calori_goal", 0));
        assertEquals(2, (int) PreferenceUtils.get(g, "sporttimes_goal", 0)); // left blank: the default

        WeekTargetActivity w = Robolectric.buildActivity(WeekTargetActivity.class).setup().get();
        idle();
        w.findViewById(R.id.btnSave).performClick(); // no hours chosen: refused
        assertEquals(w.getString(R.string.plan_settting_prompt), ShadowToast.getTextOfLatestToast());
        View bar = w.findViewById(R.id.seek_week_target);
        // r is the thumb's radius: half the bar's width, capped at 12 dp.
        float r = Math.min(bar.getWidth() / 2f, 12 * w.getResources().getDisplayMetrics().density);
        // The thumb travels from height - r at the bottom to r at the top, and y is 40% of that
        // travel up; with a height of 400 and r of 12, y is 400 - 12 - 0.4 * 376 = 237.6.
        float y = bar.getHeight() - r - 0.4f * (bar.getHeight() - 2 * r); // 40 % of the bar: 4 hours
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 100 ms apart, set the value without a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        w.findViewById(R.id.btnSave).performClick();
        idle();
        // The server record for the logged-in member holds a duration of 4 hours, within 0.01.
        JsonObject target = AppServer.db().one("weekTargets", "UserID", ProtocolUtils.userId);
        assertEquals(4.0, target.get("Duration").getAsDouble(), 0.01);

        // A new instance loads the target from the server, not from the first screen.
        WeekTargetActivity again = Robolectric.buildActivity(WeekTargetActivity.class).setup().get();
        idle();
        assertEquals(4.0f, ((LeftTips) again.findViewById(R.id.left_tips)).getValue(), 0.01f); // shown again as saved
    }
}
