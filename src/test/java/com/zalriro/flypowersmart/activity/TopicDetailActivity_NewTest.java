/*
 * Robolectric test of a post's detail screen, run against a local test server with a paused
 * looper. One member posts and a second member opens the post. The test refuses an empty comment,
 * sends two comments and likes the post, checking the server's records and the shown counts each
 * time. It then opens the likers list from the screen and files a complaint through the menu
 * dialogs.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608Test;
import com.zalriro.flypowersmart.fragment.NewExchangeFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** A post's detail: comments, likes and the likers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TopicDetailActivity_NewTest {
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
    public void commentLikeAndLikers() throws Exception {
        // The author posts, then a second member logs in, so the post is viewed and liked by
        // someone other than its author.
        AppTestSupport.newMember("13800000021", "secret1");
        AppTestSupport.logIn("13800000021", "secret1");
        PostActivity0608Test.post("Smash drill", 2);
        String id = AppServer.db().one("posts", "Content", "Smash drill").get("ID").getAsString();
        AppTestSupport.newMember("13800000022", "secret2");
        AppTestSupport.logIn("13800000022", "secret2");

        // The screen is opened with the post's ID, a view count of 0 and an empty device.
        Intent open = new Intent().putExtra("postID", id).putExtra("ViewTimes", "0").putExtra("Device", "");
        Activity a = Robolectric.buildActivity(TopicDetailActivity_New.class, open).setup().get();
        AppTestSupport.idle();
        assertEquals("Smash drill", ((TextView) a.findViewById(R.id.text_echo_content)).getText().toString());
        // an empty comment is refused
        a.findViewById(R.id.send_button).performClick();
        assertEquals(a.getString(R.string.inputm_empty), ShadowToast.getTextOfLatestToast());
        EditText input = (EditText) a.findViewById(R.id.et_content);
        input.requestFocus(); // the user taps into the field
        shadowOf(a).setCurrentFocus(input); // Robolectric's Activity keeps its own current focus
        // Each comment is sent and then idled, so its reply is stored before the next one is
        // typed.
        for (String c : new String[]{"Great form", "Try it faster"}) {
            input.setText(c);
            a.findViewById(R.id.send_button).performClick();
            AppTestSupport.idle();
        }
        // The server holds both responses, the list shows the second, and the reply count reads 2.
        assertEquals(2, AppServer.db().where("responses", "PostID", id).size());
        assertTrue(NewExchangeFragmentTest.rows((ListView) a.findViewById(R.id.listview_response)).contains("Try it faster"));
        assertEquals("2", ((TextView) a.findViewById(R.id.text_count_reply)).getText().toString());

        // One tap stores one like on the server and the like count reads 1.
        a.findViewById(R.id.view_topic_reply).performClick(); // like
        AppTestSupport.idle();
        assertEquals(1, AppServer.db().where("likes", "PostID", id).size());
        assertEquals("1", ((TextView) a.findViewById(R.id.imgbtn_topic_reply)).getText().toString());

        AppTestSupport.tap(a.findViewById(R.id.rl_all)); // below the two photos: the post scrolls to it
        Intent likers = shadowOf(a).getNextStartedActivity();
        assertEquals(LikelistActivity.class.getName(), likers.getComponent().getClassName());
        // The likers screen is built from the started intent and must list the second member's
        // name with its error view hidden.
        Activity list = Robolectric.buildActivity(LikelistActivity.class, likers).setup().get();
        AppTestSupport.idle();
        assertTrue(NewExchangeFragmentTest.texts(list.getWindow().getDecorView()).contains("User0022"));
        assertFalse(list.findViewById(R.id.friend_wrong_load).isShown()); // no error over the likers

        // a complaint: menu, complaint, a reason
        a.findViewById(R.id.ibtn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_complaint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report_2_score).performClick();
        AppTestSupport.idle();
        assertEquals(1, AppServer.db().where("reports", "PostID", id).size());
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast());
    }
}
