/*
 * Checks the news list screen against a server that is started before each test and stopped after
 * it. The list must hold ordinary news titles and leave out star news. Clicking a row must start
 * the share page with that item's title and a URL ending in its id.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.fragment.NewExchangeFragmentTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The news list: news of its kind, an item opens its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsListActivityTest {
    /**
     * A new server for each test: setUp starts it and tearDown stops it.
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

    @Test
    public void listsNewsAndOpensOne() {
        Activity a = Robolectric.buildActivity(NewsListActivity.class, new Intent()).setup().get();
        // With the looper paused, filling the list waits on queued work, so idle is called before
        // the rows are read; reading them earlier would see an empty list.
        AppTestSupport.idle();
        ListView list = (ListView) a.findViewById(R.id.news_list_view);
        List<String> rows = NewExchangeFragmentTest.rows(list);
        assertTrue(rows.toString(), rows.contains("羽毛球握拍的基本方法") && rows.contains("杀球发力要点"));
        assertFalse(rows.contains("球星的一天")); // star news have their own list

        // Position 2 with id 2 is the row the checks below expect: its title, and a URL that ends
        // in /2.
        list.performItemClick(null, 2, 2);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(newsShareActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("杀球发力要点", page.getStringExtra("sharetitle"));
        assertTrue(page.getStringExtra("url").endsWith("NewsController/shareNews/2"));
    }
}
