/*
 * A member's page shows that member's posts only, and follow toggles on and off. One member writes
 * two posts. A second member writes one post and then opens the first member's pages in three
 * screens. PersonmainActiviityNew must show the name and the two posts, and still show them after
 * an empty next page is loaded. PersonmainActiviity1 must keep that member's posts after the
 * system recreates it. In PersonmainActiviity, the add-friend button must add one follows row and
 * then remove it.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608Test;
import com.zalriro.flypowersmart.fragment.NewExchangeFragmentTest;
import com.zalriro.flypowersmart.views.RefreshListView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** A member's page: info and posts, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonmainActiviityTest {
    /**
     * Started in setUp and stopped in tearDown around every test.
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
    public void memberPageShowsPostsAndFollowToggles() throws Exception {
        AppTestSupport.newMember("13800000051", "secret1");
        AppTestSupport.logIn("13800000051", "secret1");
        PostActivity0608Test.post("Club night was fun", 0);
        PostActivity0608Test.post("New grip tape", 0);
        // The UserID of the member whose pages are opened below.
        String other = AppServer.db().one("members", "Phone", "13800000051").get("UserID").getAsString();
        AppTestSupport.newMember("13800000052", "secret2");
        AppTestSupport.logIn("13800000052", "secret2");
        // A post by the viewer, which must not appear on the other member's page.
        PostActivity0608Test.post("Not on the other page", 0);

        Activity page = Robolectric.buildActivity(PersonmainActiviityNew.class, new Intent().putExtra("ID", other)).setup().get();
        AppTestSupport.idle();
        // The member created with phone 13800000051 is shown as "User0051".
        assertEquals("User0051", ((TextView) page.findViewById(R.id.personmain_name)).getText().toString());
        List<String> posts = NewExchangeFragmentTest.rows((ListView) page.findViewById(R.id.personmain_trends));
        assertTrue(posts.toString(), posts.contains("Club night was fun") && posts.contains("New grip tape"));
        assertTrue(!posts.contains("Not on the other page"));
        RefreshListView list = (RefreshListView) page.findViewById(R.id.personmain_trends);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // at the end: page 2 is empty
        AppTestSupport.idle();
        // Loading the empty next page must not hide the list.
        assertEquals(View.VISIBLE, list.getVisibility());
        // The rows must be the same as before the load: an empty page neither adds rows nor clears
        // them.
        assertEquals(posts, NewExchangeFragmentTest.rows(list));

        // the older member page, recreated by the system (after a turn), still shows that member's posts
        ActivityController<PersonmainActiviity1> older = Robolectric.buildActivity(PersonmainActiviity1.class, new Intent().putExtra("ID", other)).setup();
        AppTestSupport.idle();
        // Destroys and rebuilds the activity with the same intent, as after a rotation.
        older.recreate();
        AppTestSupport.idle();
        List<String> kept = NewExchangeFragmentTest.rows((ListView) older.get().findViewById(R.id.lv_news_feed));
        assertTrue(kept.toString(), kept.contains("Club night was fun") && !kept.contains("Not on the other page"));

        Intent open = new Intent().putExtra("ID", other).putExtra("UserName", "User0051").putExtra("Icon", "");
        Activity info = Robolectric.buildActivity(PersonmainActiviity.class, open).setup().get();
        AppTestSupport.idle();
        // The first click follows the member and adds one follows row with this FriendID.
        info.findViewById(R.id.id_add_friend_btn).performClick();
        AppTestSupport.idle();
        assertEquals(1, AppServer.db().where("follows", "FriendID", other).size());
        // A second click on the same button unfollows and removes that row.
        info.findViewById(R.id.id_add_friend_btn).performClick();
        AppTestSupport.idle();
        assertEquals(0, AppServer.db().where("follows", "FriendID", other).size());
    }
}
