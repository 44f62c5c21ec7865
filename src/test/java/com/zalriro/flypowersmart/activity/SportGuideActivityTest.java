/*
 * Opens the sport guide with the looper paused and lets its article request finish. It then checks
 * that the list holds two article rows between its headers and footers, and reads the second row's
 * title and description. Clicking that row starts WebActivity with a URL ending in the article's
 * ID query. Building that intent's screen confirms its WebView loads the same URL.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The sport guide: its article list from the server, an article opened in WebActivity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SportGuideActivityTest {
    /**
     * Started in setUp and stopped in tearDown. The member is created inside the test after the
     * server starts.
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
    public void listsTheArticlesAndOpensOne() {
        AppTestSupport.newMember("13800000021", "secret12");
        AppTestSupport.logIn("13800000021", "secret12");
        SportGuideActivity guide = Robolectric.buildActivity(SportGuideActivity.class).setup().get();
        // With the looper paused, posted work and the request result are handled only when this
        // idle runs.
        AppTestSupport.idle();

        ListView list = (ListView) guide.findViewById(R.id.lv_sportguide);
        int head = list.getHeaderViewsCount();
        // The adapter count includes header and footer views, so both are subtracted to leave the
        // article rows.
        assertEquals(2, list.getAdapter().getCount() - head - list.getFooterViewsCount());
        // Position head + 1 is the second article, because headers come first.
        View second = list.getAdapter().getView(head + 1, null, list);
        assertEquals("发球技巧", ((TextView) second.findViewById(R.id.tv_account_title)).getText().toString());
        assertEquals("正手发高远球", ((TextView) second.findViewById(R.id.tv_account_describe)).getText().toString());

        list.performItemClick(second, head + 1, 0);
        Intent web = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is passed as the failure message, so a mismatch prints the actual value.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/SnsController/getSportNewsByID?ID=2"));

        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The WebView is found by searching the window's view tree from the decor view down.
        WebView view = findWebView(page.getWindow().getDecorView());
        assertEquals(web.getStringExtra("url"), Shadows.shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
