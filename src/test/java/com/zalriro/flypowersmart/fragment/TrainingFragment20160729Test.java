/*
 * Tests the training tab for a newly logged-in member. trainingTab clicks the tab button and
 * returns the view of the visible TrainingFragment20160729. The test checks that the new member's
 * counts are zero, that two courses come from the server, and that clicking a course starts
 * TraningDetailActivity with its ID, Name and Level. openCourse puts the same steps behind one
 * call for other tests.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The training tab: the member's summary and the course list from the server; a course opens its detail. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrainingFragment20160729Test {
    /**
     * There is one server per test; tearDown stops it.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The training tab of a main screen opened for a logged-in member. */
    static View trainingTab(MainActivity main) {
        // rb_device switches MainActivity to the training tab.
        main.findViewById(R.id.rb_device).performClick();
        AppTestSupport.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TrainingFragment20160729 && f.isVisible()) return f.getView();
        // If no visible training fragment exists, the test fails.
        throw new AssertionError("no training tab");
    }

    /** Logs a new member in, opens the training tab and clicks the course at index i; returns the Intent it starts. */
    public static Intent openCourse(String phone, int i) {
        // Each call needs an unused phone, since it registers a new member first.
        AppTestSupport.newMember(phone, "secret12");
        AppTestSupport.logIn(phone, "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        ListView list = (ListView) trainingTab(main).findViewById(R.id.training_detail_list);
        int head = list.getHeaderViewsCount();
        // i counts courses from 0; the header count is added so both the view and the click
        // position match the list's own positions.
        list.performItemClick(list.getAdapter().getView(head + i, null, list), head + i, 0);
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsSummaryAndCoursesAndOpensOne() {
        AppTestSupport.newMember("13800000031", "secret12");
        AppTestSupport.logIn("13800000031", "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        View tab = trainingTab(main);
        // A new member has finished nothing, so both counts read "0".
        assertEquals("0", ((TextView) tab.findViewById(R.id.finished_count)).getText().toString());
        assertEquals("0", ((TextView) tab.findViewById(R.id.training_times)).getText().toString());

        ListView list = (ListView) tab.findViewById(R.id.training_detail_list);
        int head = list.getHeaderViewsCount();
        // Only course rows are counted, with header and footer views excluded.
        assertEquals(2, list.getAdapter().getCount() - head - list.getFooterViewsCount());
        View first = list.getAdapter().getView(head, null, list);
        View second = list.getAdapter().getView(head + 1, null, list);
        assertEquals("新手七日课", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("进阶杀球课", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());

        // Clicking the second course sends "2" as ID and as Level, along with its name.
        list.performItemClick(second, head + 1, 0);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TraningDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("ID"));
        assertEquals("进阶杀球课", next.getStringExtra("Name"));
        assertEquals("2", next.getStringExtra("Level"));
    }
}
