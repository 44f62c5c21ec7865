/*
 * Posts three times through the post screen, then opens the daily-task screen and the score
 * history. The posting task's count must stop at its target of 2 even though three posts exist,
 * and the share task must stay at 0. The task screen's release button must open the post screen.
 * Runs under the Simplified Chinese locale with a fresh server and a logged-in member.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

/** The daily tasks count what the member posted (at most the task's number); the score history lists the points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class EveryDayTaskTest {
    private AppServer server;

    @Before
    public void setUp() {
        // Each test starts its own server, registers a member and logs in, so posts and scores
        // belong to that member only.
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000319", "secret1");
        AppTestSupport.logIn("13800000319", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void post(String text) {
        // An empty intent is enough to open the post screen here.
        Activity a = Robolectric.buildActivity(PostActivity0608.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.post_content)).setText(text);
        a.findViewById(R.id.post_submit).performClick();
        // Idles up to 20 rounds until the post screen finishes after its upload; if it never
        // finishes, the loop still ends and the post count below shows the failure.
        for (int i = 0; i < 20 && !a.isFinishing(); i++) AppTestSupport.idle();
    }

    @Test
    public void postsCountedUpToTheTaskAndListedInHistory() {
        post("Morning smash practice");
        post("Evening doubles");
        post("Third post of the day");
        // All three posts reach the server; only the task display caps the count.
        assertEquals(3, AppServer.db().where("posts").size());

        EveryDayTask tasks = Robolectric.buildActivity(EveryDayTask.class).setup().get();
        AppTestSupport.idle();
        // Only the end of the label is checked, so the words before the count may be anything;
        // three posts against a target of 2 must show 2/2.
        assertTrue(((TextView) tasks.findViewById(R.id.id_moment_text)).getText().toString().endsWith("2/2"));
        assertTrue(((TextView) tasks.findViewById(R.id.id_share_text2)).getText().toString().endsWith("0/2"));
        AppTestSupport.tap(tasks.findViewById(R.id.id_moment_release));
        // The release button of the posting task must start the post screen.
        assertEquals(PostActivity0608.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        Activity history = Robolectric.buildActivity(Task_New_Activity.class).setup().get();
        AppTestSupport.idle();
        // The history is expected to hold three rows: two posts' points plus the day's first
        // login, as noted below.
        ListView list = history.findViewById(R.id.refresh_listview);
        // the two posts' points and the day's first login, newest first (a list header may come first)
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
