/*
 * Registers two members, stores their days locally, and lets a MainActivity lifecycle upload them
 * to the test server. It then opens DataCompareAvctivity as the second, logged-in member against
 * the first member's id. Each list row pairs the member's own figure (compare_title) with the
 * other's (compare_value_right). The first member's id has to be captured from
 * ProtocolUtils.userId before the second login replaces it.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import unnamed.ProtocolUtils;

/** The 30-day compare: two members' uploaded days side by side (the member's own figures and the other's). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DataCompareAvctivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A member's stored days, uploaded by the sport home as the app does. */
    private static void member(String phone, int[][] days) {
        // Each call creates and logs in its member, so the member last passed in is the one logged
        // in afterwards.
        AppTestSupport.newMember(phone, "secret12");
        AppTestSupport.logIn(phone, "secret12");
        // Row i is stored i days before today; its columns are smash, clear, minutes, calories and
        // top speed, and the session count is fixed at 1.
        for (int i = 0; i < days.length; i++) {
            CheckHistoryActivityNewTest.day(LocalDate.now().minusDays(i), days[i][0], days[i][1], days[i][2], days[i][3], 1, days[i][4]);
        }
        // MainActivity is carried from setup through destroy so its upload of the stored days
        // runs, and the idle lets that upload finish.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        AppTestSupport.idle();
    }

    @Test
    public void comparesThirtyDaysOfTwoMembers() {
        member("13800000031", new int[][]{{100, 200, 30, 300, 190}, {50, 50, 20, 100, 170}, {10, 10, 5, 20, 150}});
        // Read right after the first login; the next member call overwrites userId with the second
        // member's id.
        String other = ProtocolUtils.userId;
        member("13800000032", new int[][]{{60, 90, 25, 200, 160}});
        // Three days from the first member plus one from the second give four daily rows on the
        // server.
        assertEquals(4, AppServer.db().t("daily").size());

        // as the ranking's row opens it (LikeRankAdapter.openDataCompare)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataCompareAvctivity.class).putExtra("ID", other);
        DataCompareAvctivity compare = Robolectric.buildActivity(DataCompareAvctivity.class, intent).setup().get();
        AppTestSupport.idle();

        ListView list = (ListView) compare.findViewById(R.id.lv_compare);
        assertEquals(6, list.getAdapter().getCount());
        // Row 1 traced: own strokes 60 + 90 = 150; the other's 300 + 100 + 20 = 420 over their
        // three days.
        assertEquals("150", mine(list, 1));
        assertEquals("420", theirs(list, 1));
        // Row 3: the other's best day is 100 + 200 = 300 strokes, against the member's single day
        // of 150.
        assertEquals("300", theirs(list, 3));     // the other's best day
        assertEquals("150", mine(list, 3));
        // Row 4 shows the other's top speed over the period, 190, with the unit text attached.
        assertEquals("190 Km/h", theirs(list, 4));
        AppTestSupport.tap(compare.findViewById(R.id.iv_back));
        // The back button finishes the activity instead of starting another screen.
        assertTrue(compare.isFinishing());
    }

    private static String mine(ListView list, int row) {
        return cell(list, row, R.id.compare_title);
    }

    private static String theirs(ListView list, int row) {
        return cell(list, row, R.id.compare_value_right);
    }

    /**
     * Builds the row view from the adapter directly, so rows are read without any layout pass.
     */
    private static String cell(ListView list, int row, int id) {
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
