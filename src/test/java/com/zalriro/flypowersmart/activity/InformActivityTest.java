/*
 * A comment on a post and a like on it reach the author's inbox, and opening one message marks
 * only that message read. One member writes a post. A second member comments on it and likes it
 * through the topic detail screen. The author then opens InformActivity, finds the comment among
 * the rows, and taps a row to go back to the post. The looper is paused, so AppTestSupport.idle()
 * follows every action to run the requests and UI work it queued.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608Test;
import com.zalriro.flypowersmart.fragment.NewExchangeFragmentTest;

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

/** Messages: the likes and comments others left on the member's posts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class InformActivityTest {
    /**
     * The local AppServer the screens talk to; started in setUp and stopped in tearDown around
     * every test.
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
    public void othersCommentsAndLikesArriveAndAreMarkedRead() throws Exception {
        AppTestSupport.newMember("13800000041", "secret1");
        AppTestSupport.logIn("13800000041", "secret1");
        PostActivity0608Test.post("Footwork ladder", 1);
        // The detail screen is opened by the post's ID, so it is read back from the server's posts
        // table by the post's content.
        String id = AppServer.db().one("posts", "Content", "Footwork ladder").get("ID").getAsString();
        AppTestSupport.newMember("13800000042", "secret2");
        AppTestSupport.logIn("13800000042", "secret2");
        Activity detail = Robolectric.buildActivity(TopicDetailActivity_New.class, new Intent().putExtra("postID", id)).setup().get();
        AppTestSupport.idle();
        EditText input = (EditText) detail.findViewById(R.id.et_content);
        input.requestFocus();
        // Focus is set on the view and also recorded as the shadow activity's current focus before
        // the comment is typed and sent.
        shadowOf(detail).setCurrentFocus(input);
        input.setText("Looks tiring");
        detail.findViewById(R.id.send_button).performClick();
        AppTestSupport.idle();
        detail.findViewById(R.id.view_topic_reply).performClick(); // like
        AppTestSupport.idle();

        // Logging back in as the author makes the inbox load the messages left on that member's
        // post.
        AppTestSupport.logIn("13800000041", "secret1");
        Activity inbox = Robolectric.buildActivity(InformActivity.class, new Intent()).setup().get();
        AppTestSupport.idle();
        ListView list = (ListView) inbox.findViewById(R.id.activity_inform_listv);
        List<String> rows = NewExchangeFragmentTest.rows(list);
        assertTrue(rows.toString(), rows.contains("Looks tiring"));
        // The comment and the like each leave one message, and both are still unread (State "0").
        assertEquals(2, AppServer.db().where("messages", "State", "0").size());

        // Clicks the row at position 1, with id 1; the started intent shows which post it belongs
        // to.
        list.performItemClick(null, 1, 1);
        AppTestSupport.idle();
        Intent open = shadowOf(inbox).getNextStartedActivity();
        assertEquals(TopicDetailActivity_New.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("postID"));
        // Only the clicked message moves to State "1"; the other stays unread.
        assertEquals(1, AppServer.db().where("messages", "State", "1").size());
    }
}
