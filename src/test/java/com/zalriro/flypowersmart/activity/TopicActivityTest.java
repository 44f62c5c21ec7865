/*
 * Robolectric tests of a member's topic list and of the waterfall of all posts, run against a
 * local test server. The looper is paused, so queued main-thread work runs only when
 * AppTestSupport.idle is called after each step. One member posts twice and a second member, who
 * stays logged in, posts once. The test then checks that the first member's topics exclude the
 * other's post and that a row click opens its detail. It also checks that the waterfall lists the
 * newest first and that a pull-down shows a post added later.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608Test;
import com.zalriro.flypowersmart.fragment.NewExchangeFragmentTest;
import com.zalriro.flypowersmart.views.StaggeredGridView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** A member's topics (TopicActivity) and the waterfall of posts (WarterFallActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TopicActivityTest {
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
    public void topicsOfAMemberAndTheWaterfall() throws Exception {
        // The first member posts twice; the second member then logs in and posts once, so the app
        // runs as the second member from here on.
        AppTestSupport.newMember("13800000041", "secret1");
        AppTestSupport.logIn("13800000041", "secret1");
        PostActivity0608Test.post("Clear at the back line", 1);
        PostActivity0608Test.post("Drop shot drills", 0);
        AppTestSupport.newMember("13800000042", "secret2");
        AppTestSupport.logIn("13800000042", "secret2");
        PostActivity0608Test.post("Mine, not theirs", 0);
        // The first member's server ID, handed to the topic screen as the member to show.
        String first = AppServer.db().one("members", "Phone", "13800000041").get("UserID").getAsString();

        // another member's topics, opened as PersonmainActiviity opens them
        Intent open = new Intent().putExtra("isOther", true).putExtra("Sex", "0").putExtra("ID", first).putExtra("UserName", "User0041");
        TopicActivity t = Robolectric.buildActivity(TopicActivity.class, open).setup().windowFocusChanged(true).get(); // shown, it has the focus: its loading popup opens
        AppTestSupport.idle();
        ListView list = TopicActivity.getListView(t);
        List<String> rows = NewExchangeFragmentTest.rows(list);
        assertTrue(rows.toString(), rows.contains("Clear at the back line") && rows.contains("Drop shot drills"));
        assertTrue(rows.toString(), !rows.contains("Mine, not theirs"));
        // The row holding "Drop shot drills" is found by its texts, since the list's order is not
        // assumed.
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (NewExchangeFragmentTest.texts(list.getAdapter().getView(i, null, list)).contains("Drop shot drills")) at = i;
        }
        list.performItemClick(null, at, at);
        // Clicking the row starts the detail screen with the post's server ID as postID.
        Intent detail = shadowOf(t).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(AppServer.db().one("posts", "Content", "Drop shot drills").get("ID").getAsString(), detail.getStringExtra("postID"));

        // the waterfall shows everyone's posts, newest first
        WarterFallActivity w = Robolectric.buildActivity(WarterFallActivity.class, new Intent()).setup().get();
        AppTestSupport.idle();
        StaggeredGridView grid = (StaggeredGridView) w.findViewById(R.id.grid_root);
        List<String> all = new java.util.ArrayList<>();
        // The texts of every cell are joined in adapter order, so an index in the list shows a
        // post's place.
        for (int i = 0; i < WarterFallActivity.getAdapter(w).getCount(); i++) all.addAll(NewExchangeFragmentTest.texts(WarterFallActivity.getAdapter(w).getView(i, null, grid)));
        // "Mine, not theirs" was posted last and must come before the first post, "Clear at the
        // back line".
        assertTrue(all.toString(), all.indexOf("Mine, not theirs") >= 0 && all.indexOf("Mine, not theirs") < all.indexOf("Clear at the back line"));
        // The first cell is the newest post, so its detail gets that post's ID.
        StaggeredGridView.performItemClick(grid, 0);
        Intent d2 = shadowOf(w).getNextStartedActivity();
        assertEquals(AppServer.db().one("posts", "Content", "Mine, not theirs").get("ID").getAsString(), d2.getStringExtra("postID"));

        // a post added since the first load: a finger's pull down on the waterfall shows it first
        PostActivity0608Test.post("Net kill footwork", 0);
        // A 200-pixel drag down on the grid asks for a reload; the new post must then be at
        // position 0.
        AppTestSupport.drag(grid, 200);
        AppTestSupport.idle();
        assertTrue(NewExchangeFragmentTest.texts(WarterFallActivity.getAdapter(w).getView(0, null, grid)).contains("Net kill footwork"));
    }
}
