/*
 * Tests the ranking tab built from several members' records that the app has uploaded. setUp
 * starts an AppServer for each test. member logs each member in, stores their days through record
 * and opens MainActivity, and the test then works on the third member's screen. The test reads
 * ProtocolUtils.userId right after each member call to capture that member's id, so each read must
 * stay next to its call. The helpers row, likeArea and pageWithList find rows and pager pages
 * while allowing for header views and for the order of the pager's children.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.MainTable;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import unnamed.ProtocolUtils;
import unnamed.TimeUtils;

/** The ranking tab: several members' records uploaded by the app, the member's own row, a like, a member's page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankFragment20160425Test {
    /**
     * There is one server per test: setUp starts it and tearDown stops it, so each test talks to
     * its own instance.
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

    /** A day total as the device sync stores it (not yet uploaded); the sport home uploads it. */
    public static void record(LocalDate d, int smash, int clear, int minutes, int calories) {
        // Every column is stored as a string, and the columns the app reads are all filled in.
        MainTable t = new MainTable();
        String date = d.toString();
        // The date column holds the epoch-day count, so 1970-01-11 is stored as "10", while
        // sportDate keeps the ISO text.
        t.setdate(Integer.toString((int) d.toEpochDay()));
        t.setSportDate(date);
        // The week key is the year and TimeUtils' week number joined by a dash.
        t.setWeekofYear(TimeUtils.getYear(date) + "-" + TimeUtils.getWeekOfYear(date));
        t.setSportDuration(Integer.toString(minutes));
        t.setCarolineTotal(Integer.toString(calories));
        t.setSession("1");
        t.setSmashTimes(Integer.toString(smash));
        t.setHighFarTimes(Integer.toString(clear));
        // The other stroke kinds are zero, so the total in the next step is just smash plus clear.
        t.setParryTimes("0"); t.setPickTimes("0"); t.setEmptyTimes("0"); t.setDriveTimes("0"); t.setCutTimes("0");
        // For example, a smash of 100 and a clear of 200 give "300".
        t.setTotalTimes(Integer.toString(smash + clear));
        t.setMaxSpeed("150");
        t.setSmashSpeed("0");
        t.setIsNeedRefreshDetial("0");
        // A day flag of "0" is the not-yet-uploaded state the Javadoc speaks of, while the detail
        // flag is already "1".
        t.setIsUpLoaded("0");
        t.setIsDetialUpLoaded("1");
        DataBaseUtils.insert(t);
    }

    /** Logs a member in and opens the main screen once, which uploads the member's stored days. */
    static ActivityController<MainActivity> member(String phone, int[][] days) {
        // Every member gets the same password; only the phone differs between calls.
        AppTestSupport.newMember(phone, "secret12");
        AppTestSupport.logIn(phone, "secret12");
        // Row i of days is {smash, clear, minutes, calories} for the day i days before today. For
        // example, {{100,200,30,300},{50,50,20,100}} stores 300 strokes today and 100 yesterday,
        // 400 in all. The days are stored after log-in and before MainActivity is built, which is
        // when they are uploaded.
        for (int i = 0; i < days.length; i++) record(LocalDate.now().minusDays(i), days[i][0], days[i][1], days[i][2], days[i][3]);
        // The controller is returned so the caller can either tear this screen down or keep using
        // it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        return c;
    }

    @Test
    public void rankingShowsMembersByStrokesWithOwnRowAndLikes() {
        // Strokes per member: 100+200+50+50 = 400, then 20+30 = 50, then 60+90 = 150. The first
        // two screens are destroyed before the next member logs in.
        member("13800000001", new int[][]{{100, 200, 30, 300}, {50, 50, 20, 100}}).pause().stop().destroy();   // 400 strokes
        String leader = ProtocolUtils.userId;
        member("13800000002", new int[][]{{20, 30, 10, 50}}).pause().stop().destroy();                          // 50 strokes
        String second = ProtocolUtils.userId;
        MainActivity main = member("13800000003", new int[][]{{60, 90, 25, 200}}).get();                        // 150 strokes
        // Four daily rows: two for the first member and one each for the other two, so every
        // stored day reached the server.
        assertEquals(4, AppServer.db().t("daily").size());

        main.findViewById(R.id.rb_data).performClick();
        AppTestSupport.idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_rank);
        pager.setCurrentItem(1, false);
        AppTestSupport.idle();
        // The strokes page is looked up by its adapter class, not by the pager index that was set.
        View page = pageWithList(pager, unnamed.RankAdapter2.class);
        // With 150 strokes, between 400 and 50, the current member ranks second.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("150", ((TextView) page.findViewById(R.id.tv_rank_content_val)).getText().toString());
        ListView list = (ListView) page.findViewById(R.id.rank_list);
        // The list gets a 720-pixel-wide layout so that it has laid-out children, which likeArea
        // needs later.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        // Header and footer views are left out of the count, leaving one row per member.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View first = row(list, 0);
        assertEquals("400", ((TextView) first.findViewById(R.id.ranklist_item_battingtimes)).getText().toString());
        // Rows run from most strokes to fewest: index 0 has 400 and index 2 has 50.
        assertEquals("50", ((TextView) row(list, 2).findViewById(R.id.ranklist_item_battingtimes)).getText().toString());

        // like the leader: the count goes up on screen and on the server, once
        TextView likes = (TextView) first.findViewById(R.id.ranklist_item_like_count);
        assertEquals("0", likes.getText().toString());
        // The first tap raises the count from "0" to "1", read from a newly built row.
        AppTestSupport.tap(likeArea(list, 0, R.id.topic_like_count));
        AppTestSupport.idle();
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.ranklist_item_like_count)).getText().toString());
        // The second tap must not add a second rankLikes entry for the leader's id.
        AppTestSupport.tap(likeArea(list, 0, R.id.topic_like_count));
        AppTestSupport.idle();
        assertEquals(1, AppServer.db().where("rankLikes", "LikeID", leader).size());

        // the time ranking (10 minutes, last): its like area likes that member
        pager.setCurrentItem(2, false);
        AppTestSupport.idle();
        // Minutes per member are 30+20 = 50, 10 and 25, so the member with 10 minutes sits last,
        // at index 2.
        ListView times = (ListView) pageWithList(pager, unnamed.LikeRankAdapter.class).findViewById(R.id.rank_list);
        AppTestSupport.tap(likeArea(times, 2, R.id.ll_sport));
        AppTestSupport.idle();
        assertEquals("1", ((TextView) row(times, 2).findViewById(R.id.tv_check)).getText().toString());
        assertEquals(1, AppServer.db().where("rankLikes", "LikeID", second).size());

        // the sort popup: each row shows its label, the current sort ticked; a row picks its sort
        main.findViewById(R.id.layout_rank_filter).performClick();
        // The popup's content view comes from Robolectric's latest popup window. It is measured so
        // that the row height checked below is real.
        View popup = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        View row = popup.findViewById(R.id.rank_layout_strikeout_counts);
        assertEquals(main.getString(R.string.text_peep_world), ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString());
        // A positive height shows the row was laid out, and a background on the strokes image
        // marks the current sort.
        assertEquals(true, row.getMeasuredHeight() > 0 && popup.findViewById(R.id.rank_img_battinglayout).getBackground() != null);
        // Clicking the row selects that sort, and after idle the filter label on the main screen
        // shows its text.
        row.performClick();
        AppTestSupport.idle();
        assertEquals(main.getString(R.string.text_peep_world), ((TextView) main.findViewById(R.id.txt_rank_filter)).getText().toString());

        // the leader's row opens that member's page
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        android.content.Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PersonmainActiviityNew.class.getName(), next.getComponent().getClassName());
        // The member page receives the leader's id in the "ID" extra.
        assertEquals(leader, next.getStringExtra("ID"));
    }

    private static View row(ListView list, int i) {
        // Each call builds a new row view with no convertView, so it shows the adapter's current
        // data rather than what is on screen.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Row i's like area (id), on a phone's screen with the list scrolled as a member would until the row shows. */
    private static View likeArea(ListView list, int i, int id) {
        // setSelection scrolls the row into view and layOut lays it out; children are counted from
        // the first visible position. For example, with one header, i = 0 gives position 1, and if
        // position 1 is the first visible one, that is child 0.
        int position = i + list.getHeaderViewsCount();
        list.setSelection(position);
        AppTestSupport.layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    /** The ranking page whose list shows rows of the given adapter (RankAdapter2: strokes, LikeRankAdapter: time). */
    private static View pageWithList(ViewPager pager, Class<?> rows) {
        // The pager's children are searched rather than indexed, because the order of children
        // need not match page numbers.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.rank_list);
            android.widget.ListAdapter a = list.getAdapter();
            // A list that has headers or footers wraps its adapter, so the wrapped one is checked.
            if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
            if (rows.isInstance(a)) return pager.getChildAt(i);
        }
        // If no page shows that adapter, the test fails here.
        throw new AssertionError("no page of " + rows.getSimpleName());
    }
}
