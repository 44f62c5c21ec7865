/*
 * Tests the older rankings: NewAthleticsFragment's ranking tab and AthleticsFragment. It reuses
 * RankFragment20160425Test.member to seed three members with 400, 50 and 150 strokes. Each
 * fragment is placed into MainActivity's share_draw container by show, not reached through the
 * tabs. The checks cover the member's own rank and value, the order of rows, and a row click that
 * opens PersonmainActiviity1 with the leader's id.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PersonmainActiviity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import unnamed.ProtocolUtils;

/** The older rankings (NewAthleticsFragment's ranking tab, RankingFragment; AthleticsFragment) from members' uploaded records. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankingFragmentTest {
    /**
     * There is one server per test, stopped in tearDown.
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

    /**
     * Reads the text of a TextView found by id under v.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View show(MainActivity main, Fragment f) {
        // added where the tabs' pages stand, and the only one shown, as MainActivity.onPageSelected shows a tab's page
        FragmentTransaction shown = main.getSupportFragmentManager().beginTransaction().add(R.id.share_draw, f);
        // Every other fragment in share_draw is hidden, so f is the only one visible.
        for (Fragment other : main.getSupportFragmentManager().getFragments()) if (other.getId() == R.id.share_draw) shown.hide(other);
        shown.commitNow();
        AppTestSupport.idle();
        return f.getView();
    }

    /** The page of a pager whose list (listId) shows rows of the given adapter class. */
    private static View page(ViewPager pager, int listId, Class<?> rows) {
        // This works like pageWithList in RankFragment20160425Test, but takes the list's id,
        // because these pages use ranking_lv.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListAdapter a = ((ListView) pager.getChildAt(i).findViewById(listId)).getAdapter();
            if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
            if (rows.isInstance(a)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page of " + rows.getSimpleName());
    }

    private static View row(ListView list, int i) {
        // The header count offsets the position, and the null convertView gives a new row each
        // time.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void rankingsShowMembersByStrokes() {
        RankFragment20160425Test.member("13800000041", new int[][]{{100, 200, 30, 300}, {50, 50, 20, 100}}).pause().stop().destroy();
        // The leader's id is read before the next member logs in.
        String leader = ProtocolUtils.userId;
        RankFragment20160425Test.member("13800000042", new int[][]{{20, 30, 10, 50}}).pause().stop().destroy();
        MainActivity main = RankFragment20160425Test.member("13800000043", new int[][]{{60, 90, 25, 200}}).get();

        View athletics = show(main, new NewAthleticsFragment());
        // Tapping the worldwide tab moves page_ranking to item 1.
        AppTestSupport.tap(athletics.findViewById(R.id.worldwide_kourse_tab));
        AppTestSupport.idle();
        assertEquals(1, ((ViewPager) athletics.findViewById(R.id.page_ranking)).getCurrentItem());
        ViewPager weeks = (ViewPager) athletics.findViewById(R.id.viewpage_ranking);
        View count = page(weeks, R.id.ranking_lv, unnamed.RankAdapter2.class);
        assertEquals("2", text(count, R.id.ranking_rank));
        // ranking_my_masterID shows the member's own value, 150 strokes, beside rank 2.
        assertEquals("150", text(count, R.id.ranking_my_masterID));
        // the duration page's own loading ends too
        assertEquals(View.GONE, page(weeks, R.id.ranking_lv, unnamed.LikeRankAdapter.class).findViewById(R.id.loading_stateview).getVisibility());
        ListView list = (ListView) count.findViewById(R.id.ranking_lv);
        // Header and footer views are excluded, leaving three member rows.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("400", text(row(list, 0), R.id.ranklist_item_battingtimes));
        assertEquals("50", text(row(list, 2), R.id.ranklist_item_battingtimes));
        // The position passed includes the headers, as a real click would.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PersonmainActiviity1.class.getName(), next.getComponent().getClassName());
        assertEquals(leader, next.getStringExtra("ID"));

        // the older athletics tab: the member's own place and the three members
        View old = show(main, new AthleticsFragment());
        // This takes the pager's first child view, where the rank, value and list are found.
        View numbers = ((ViewPager) old.findViewById(R.id.vp_athletics)).getChildAt(0);
        assertEquals("2", text(numbers, R.id.athletics_item_rank));
        assertEquals("150", text(numbers, R.id.athletics_item_value));
        ListView all = (ListView) numbers.findViewById(R.id.lv_athletics);
        assertEquals(3, all.getAdapter().getCount() - all.getHeaderViewsCount() - all.getFooterViewsCount());
    }
}
