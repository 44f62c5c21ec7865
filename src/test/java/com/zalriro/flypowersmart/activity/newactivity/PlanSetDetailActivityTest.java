/*
 * Walks a training plan through its life. A course detail opened for a member leads to the
 * plan-setting screen, which refuses a save with no days, saves Monday and Wednesday to the
 * server, and finishes. Reopening the same course then shows a hint row that leads to the plan
 * view. That view lists the days and deletes the plan, which empties the server's plans table and
 * clears a local plan flag. The course helper idles after setup because the looper is paused.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.TrainingFragment20160729Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** A plan for a course: days picked (none refused), saved on the server, shown again from the course and deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlanSetDetailActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and sets up the course detail, then runs queued work so its data has arrived before
     * callers look at views.
     */
    private static TraningDetailActivity course(Intent intent) {
        TraningDetailActivity detail = Robolectric.buildActivity(TraningDetailActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return detail;
    }

    @Test
    public void setsShowsAndDeletesAPlan() {
        // The same intent is reused later, so the second detail opens the same course after the
        // plan is saved.
        Intent intent = TrainingFragment20160729Test.openCourse("13800000033", 0);
        TraningDetailActivity detail = course(intent);
        AppTestSupport.tap(detail.findViewById(R.id.train_start_layout));
        Intent set = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PlanSetDetailActivity.class.getName(), set.getComponent().getClassName());

        PlanSetDetailActivity plan = Robolectric.buildActivity(PlanSetDetailActivity.class, set).setup().get();
        AppTestSupport.tap(plan.findViewById(R.id.ll_confirm));
        // Confirm with no day checked must give the no-day toast; the single saved plan found
        // later shows this attempt stored nothing.
        assertEquals(plan.getString(R.string.plan_no_one_day), ShadowToast.getTextOfLatestToast());
        plan.findViewById(R.id.cb_monday).performClick();
        plan.findViewById(R.id.cb_wednesday).performClick();
        ListView days = (ListView) plan.findViewById(R.id.lv_interval);
        // Header rows are subtracted so only list items are counted; three are expected after two
        // days are checked.
        assertEquals(3, days.getAdapter().getCount() - days.getHeaderViewsCount());
        AppTestSupport.tap(plan.findViewById(R.id.ll_confirm));
        AppTestSupport.idle();
        assertTrue(plan.isFinishing());
        assertEquals(1, AppServer.db().t("plans").size());
        JsonObject saved = AppServer.db().t("plans").get(0);
        assertEquals("1", saved.get("TrainID").getAsString());
        // Days are stored as a comma list of numbers, Monday as 1 and Wednesday as 3, in week
        // order.
        assertEquals("1,3", saved.get("Week").getAsString());

        // the course now follows the plan; its hint opens the plan, which shows the days and deletes it
        TraningDetailActivity again = course(intent);
        // getView(0, null, null) inflates the first row outside any list layout, and the hint is
        // then found inside that row.
        TextView hint = (TextView) ((ListView) again.findViewById(R.id.class_list)).getAdapter().getView(0, null, null)
                .findViewById(R.id.tv_hint_training_train);
        hint.performClick();
        Intent open = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(TraningPlanSetActivity.class.getName(), open.getComponent().getClassName());
        TraningPlanSetActivity shown = Robolectric.buildActivity(TraningPlanSetActivity.class, open).setup().get();
        AppTestSupport.idle();
        assertEquals("周一 周三", ((TextView) shown.findViewById(R.id.tv_week_set)).getText().toString().trim());
        AppTestSupport.tap(shown.findViewById(R.id.add_plan_layout));
        AppTestSupport.idle();
        assertTrue(shown.isFinishing());
        assertEquals(0, AppServer.db().t("plans").size());
        // The default is true, so this passes only if the flag is really stored as false.
        assertFalse(unnamed.PreferenceUtils.getBoolean(shown, "HAVAPLAN", true));
    }
}
