/*
 * Sets up a member with recorded days, one of them eight days back, and builds the main screen
 * once. It then opens the personal course screen and checks that two weeks are listed, the first
 * labelled with today's ISO week number. Clicking that week opens the course detail, whose pager
 * has two pages; the next arrow moves to the second page and changes the date range shown. Each
 * test starts a fresh server, and the looper is paused, so idle follows each step that waits on
 * the network.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CourseDetialActivity;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PersonBadmintonCourseActivity;

import java.time.LocalDate;
import java.time.temporal.WeekFields;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** My courses: the member's uploaded days grouped by week; a week opens its detail pages (CouseDetailFragment). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouseDetailFragmentTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void weeksListedAndOpenedByWeek() {
        // The helper's controller is torn down at once; only the member and the figures it
        // recorded are needed from it.
        RankFragment20160425Test.member("13800000034", new int[][]{{100, 200, 30, 300}}).pause().stop().destroy();
        // Eight days back always falls in an earlier ISO week than today, because a week has seven
        // days, so the list must show two weeks.
        LocalDate before = LocalDate.now().minusDays(8);
        RankFragment20160425Test.record(before, 40, 60, 20, 100);
        // Built after the days are recorded; idle lets its startup work finish before the course
        // screen reads anything.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();

        PersonBadmintonCourseActivity mine = Robolectric.buildActivity(PersonBadmintonCourseActivity.class).setup().get();
        AppTestSupport.idle();
        ListView weeks = (ListView) mine.findViewById(R.id.lay_personbad_historylist);
        int head = weeks.getHeaderViewsCount();
        // Only data rows are counted: the header and footer views are subtracted from the
        // adapter's count.
        assertEquals(2, weeks.getAdapter().getCount() - head - weeks.getFooterViewsCount());
        // Today's ISO week number; the label shows it in Chinese or English depending on the app's
        // country flag.
        int thisWeek = LocalDate.now().get(WeekFields.ISO.weekOfWeekBasedYear());
        View first = weeks.getAdapter().getView(head, null, weeks);
        boolean china = com.zalriro.flypowersmart.app.MyApplication.getInstance().isChinaCountry;
        assertEquals(china ? "第" + thisWeek + "周" : thisWeek + "th week", text(first, R.id.course_progress_circle_week));

        weeks.performItemClick(first, head, 0);
        Intent open = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(CourseDetialActivity.class.getName(), open.getComponent().getClassName());
        CourseDetialActivity detail = Robolectric.buildActivity(CourseDetialActivity.class, open).setup().get();
        AppTestSupport.idle();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.vp_course_week);
        assertEquals(2, pager.getAdapter().getCount());
        // The first page shows 300, the last figure in the member's row of recorded figures.
        assertEquals("300", text(pager.getChildAt(0), R.id.release_time_first_text));
        String range = text(detail.getWindow().getDecorView(), R.id.tv_course_date);
        // The next arrow moves the pager to page 1, and the date range label changes with it.
        detail.findViewById(R.id.iv_course_next).performClick();
        AppTestSupport.idle();
        assertEquals(1, pager.getCurrentItem());
        assertNotEquals(range, text(detail.getWindow().getDecorView(), R.id.tv_course_date));
    }
}
