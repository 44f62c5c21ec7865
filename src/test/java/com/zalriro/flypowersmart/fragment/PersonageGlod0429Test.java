/*
 * Robolectric test of the points page in the mine pages. setUp starts a server and logs in a new
 * member, and the test posts twice through PostActivity0608. It then hosts Personage_Glod_0429
 * alone in a FragmentActivity and checks the task progress text and the number of prizes. Last, it
 * checks that tapping the daily task row starts EveryDayTask.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.EveryDayTask;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

/** The points page of the "mine" pages shows the finished tasks and the prizes, and opens the daily tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class PersonageGlod0429Test {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000519", "secret1");
        AppTestSupport.logIn("13800000519", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void finishedTasksAndPrizesShown() {
        for (String text : new String[] {"First post", "Second post"}) {
            Activity post = Robolectric.buildActivity(PostActivity0608.class, new Intent()).setup().get();
            ((EditText) post.findViewById(R.id.post_content)).setText(text);
            post.findViewById(R.id.post_submit).performClick();
            // Idles at most 20 times and stops once the post screen finishes, so a submit that
            // never finishes cannot hang the test.
            for (int i = 0; i < 20 && !post.isFinishing(); i++) AppTestSupport.idle();
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Personage_Glod_0429 page = new Personage_Glod_0429();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppTestSupport.idle();
        TextView score = page.getView().findViewById(R.id.personage_glod_score_text);
        // Only the end is checked, so the label before the count does not matter.
        assertTrue(score.getText().toString(), score.getText().toString().endsWith("1/4"));
        assertEquals(3, ((GridView) page.getView().findViewById(R.id.personage_glod_prize_grid_view)).getAdapter().getCount());
        // Each call removes one queued intent, so the empty loop ends once the queue is empty, and
        // the check below sees only the tap's intent.
        while (shadowOf(host).getNextStartedActivity() != null) { } // what the login started before
        AppTestSupport.tap(page.getView().findViewById(R.id.personage_glod_daily_task_layout));
        assertEquals(EveryDayTask.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
