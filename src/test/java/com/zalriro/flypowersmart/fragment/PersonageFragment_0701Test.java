/*
 * Robolectric test of the mine tab. It creates and logs in a member, names it on the server and
 * records two days of play in the previous week, then opens MainActivity and the mine tab. The
 * whole window is measured, laid out and drawn so that on-screen positions can be compared. The
 * test finally checks the pager's tab switching and which activities the avatar and settings
 * start.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.activity.SettingActivity2;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import unnamed.ProtocolUtils;

/** The "mine" tab shows the member's name and figures, switches its pages and opens personal data and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class PersonageFragment_0701Test {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, stopped in
     * tearDown, without a setUp method.
     */
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineTabShowsMemberAndLinks() {
        AppTestSupport.newMember("13800000105", "secret105");
        AppTestSupport.logIn("13800000105", "secret105");
        AppServer.db().member(ProtocolUtils.userId).addProperty("UserName", "Drop_Shot");
        // with(MONDAY) moves to the Monday of the current week and minusWeeks(1) goes one week
        // back; on a Wednesday that is nine days earlier.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1); // two days of one week, which the sport home uploads
        RankFragment20160425Test.record(monday, 40, 60, 10, 300);
        RankFragment20160425Test.record(monday.plusDays(1), 20, 30, 5, 100);
        MainActivity m = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        AppTestSupport.idle();
        m.findViewById(R.id.rb_mine).performClick();
        AppTestSupport.idle();
        assertEquals("Drop_Shot", ((TextView) m.findViewById(R.id.mine_name)).getText().toString());
        // 150 matches 40+60+20+30, the first two figures of both records, and the duration's 15
        // minutes matches 10+5.
        assertEquals("150", ((TextView) m.findViewById(R.id.mine_batting)).getText().toString());
        assertEquals("0.25h", ((TextView) m.findViewById(R.id.mine_duration)).getText().toString()); // 15 minutes, in hours
        // the week's history lists each day in its own row, its minutes beside its date, and no unused slot
        View screen = m.getWindow().getDecorView();
        // Measuring, laying out and drawing the whole window at 720 by 1280 gives each view a real
        // position; without it every top would read 0 and the row checks below would prove
        // nothing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        screen.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        TextView date1 = (TextView) m.findViewById(R.id.course_date1), date2 = (TextView) m.findViewById(R.id.course_date2);
        // The later day comes first: date1 is the Tuesday with 5 minutes, date2 the Monday with
        // 10.
        assertEquals(monday.plusDays(1).toString(), date1.getText().toString());
        assertEquals(monday.toString(), date2.getText().toString());
        assertEquals("5.0", ((TextView) m.findViewById(R.id.course_duration1)).getText().toString());
        assertEquals("10.0", ((TextView) m.findViewById(R.id.course_duration2)).getText().toString());
        assertTrue(top(date2) >= top(date1) + date1.getHeight()); // two rows
        // A tolerance of half a row height allows a date and its duration to be aligned
        // differently inside the same row.
        assertEquals(top(date1), top(m.findViewById(R.id.course_duration1)), date1.getHeight() / 2f); // a duration beside its date
        assertEquals(top(date2), top(m.findViewById(R.id.course_duration2)), date2.getHeight() / 2f);
        assertFalse(m.findViewById(R.id.course_date3).isShown()); // no third day played

        ViewPager pager = (ViewPager) m.findViewById(R.id.mine_pager);
        m.findViewById(R.id.mine_tab_sweat).performClick();
        // The sweat tab shows pager page 2 and the trends tab page 1.
        assertEquals(2, pager.getCurrentItem());
        m.findViewById(R.id.mine_tab_trends).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Clears the activities started earlier, so the next check sees only the avatar's intent.
        shadowOf(m).clearNextStartedActivities();
        m.findViewById(R.id.mine_avatar).performClick();
        assertEquals(PersonaldataActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        m.findViewById(R.id.mine_settings).performClick();
        assertEquals(SettingActivity2.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Top edge in window coordinates, the y value from getLocationInWindow; it means something
     * only after layout.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
