/*
 * Robolectric tests of the gossip and information news lists and of the older news page. Each list
 * fragment is hosted alone in a plain FragmentActivity through host, while the older news page is
 * reached from MainActivity. Rows are read with NewExchangeFragmentTest.rows, and each tab must
 * show its own titles and lack the other tab's. Loading more is called directly on the fragment,
 * and the rows afterwards must equal the rows before, so a second page repeats nothing.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.views.RefreshListView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The gossip and information tabs, each hosted in an activity: news by type, a news opening, loading more. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewExchange_GosiipTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // commitNow adds the fragment at once; idle then runs the loading and list updates queued
        // on the paused looper.
        AppTestSupport.idle();
    }

    @Test
    public void tabsShowTheirNewsAndLoadMore() {
        NewExchange_Information info = new NewExchange_Information();
        host(info);
        List<String> news = NewExchangeFragmentTest.rows(NewExchange_Information.getListView(info));
        assertTrue(news.toString(), news.contains("羽毛球握拍的基本方法") && news.contains("杀球发力要点"));
        // This title appears only in the gossip list below, so each tab shows its own news.
        assertFalse(news.contains("运动前的热身"));

        NewExchange_Gosiip gossip = new NewExchange_Gosiip();
        host(gossip);
        RefreshListView list = NewExchange_Gosiip.getListView(gossip);
        List<String> rows = NewExchangeFragmentTest.rows(list);
        assertTrue(rows.toString(), rows.contains("运动前的热身") && rows.contains("如何选择球拍"));
        assertFalse(rows.contains("羽毛球握拍的基本方法"));
        // Position 2 is expected to be the news whose title and id 4 go into the extras of the
        // opened share screen.
        list.performItemClick(null, 2, 2);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(newsShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("如何选择球拍", open.getStringExtra("sharetitle"));
        assertEquals("4", open.getStringExtra("newsId"));

        // the list's end reached: page 2 is asked for, and adds nothing twice
        gossip.onLoadMore();
        AppTestSupport.idle();
        assertEquals(rows, NewExchangeFragmentTest.rows(list));
    }

    @Test
    public void olderNewsPageShowsBothTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting page 9 of the main pages makes NewsFragmentNew the current fragment.
        main.onPageSelected((ViewGroup) main.findViewById(R.id.share_draw), 9);
        AppTestSupport.idle();
        NewsFragmentNew news = (NewsFragmentNew) main.currentFragment;
        List<String> top = NewExchangeFragmentTest.rows(NewsFragmentNew.getTopListView(news));
        // The top list must hold one title and lack the one that the bottom list carries.
        assertTrue(top.toString(), top.contains("杀球发力要点") && !top.contains("如何选择球拍"));
        assertTrue(NewExchangeFragmentTest.rows(NewsFragmentNew.getBottomListView(news)).contains("如何选择球拍"));
        news.onLoadMore();
        AppTestSupport.idle();
        assertEquals(top, NewExchangeFragmentTest.rows(NewsFragmentNew.getTopListView(news)));
    }
}
