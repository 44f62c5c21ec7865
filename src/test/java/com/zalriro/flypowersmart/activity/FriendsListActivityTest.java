/*
 * Builds a follow graph through each member's page, then checks the friends and followers lists as
 * seen by one member. Three members are registered. The second follows the first; the first then
 * logs in and follows the other two. The first member's friends list must show both followed
 * members and not themself. The followers list must show only the member who followed back. Looper
 * mode is PAUSED, so every AppTestSupport.idle() call is what runs queued main-thread work.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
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

/** Friends (FriendsListActivity) and followers (BeFriendsListActivity) after members follow each other. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendsListActivityTest {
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
    public void friendsAndFollowersAfterFollowing() throws Exception {
        AppTestSupport.newMember("13800000061", "secret1");
        AppTestSupport.newMember("13800000062", "secret2");
        AppTestSupport.newMember("13800000063", "secret3");
        // follow() acts as whoever is logged in, so each logIn chooses who does the following.
        AppTestSupport.logIn("13800000062", "secret2");
        follow("13800000061", "User0061");
        AppTestSupport.logIn("13800000061", "secret1");
        follow("13800000062", "User0062");
        follow("13800000063", "User0063");

        Activity friends = Robolectric.buildActivity(FriendsListActivity.class, new Intent()).setup().get();
        AppTestSupport.idle();
        ListView list = (ListView) friends.findViewById(R.id.listview_friends_list);
        // Reads the shown names from the list through NewExchangeFragmentTest's row helper.
        List<String> rows = NewExchangeFragmentTest.rows(list);
        assertTrue(rows.toString(), rows.contains("User0062") && rows.contains("User0063"));
        assertTrue(rows.toString(), !rows.contains("User0061"));
        // Position 1 is clicked. Either followed member is accepted below, since the test does not
        // fix the order of the rows.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(friends).getNextStartedActivity();
        // A tapped friend must open the PersonmainActiviity1 page with that friend's member ID.
        assertEquals(PersonmainActiviity1.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("ID"), page.getStringExtra("ID").equals(id("13800000062")) || page.getStringExtra("ID").equals(id("13800000063")));

        Activity followers = Robolectric.buildActivity(BeFriendsListActivity.class, new Intent()).setup().get();
        AppTestSupport.idle();
        ListView list2 = (ListView) followers.findViewById(R.id.refresh_list);
        List<String> rows2 = NewExchangeFragmentTest.rows(list2);
        // Only the member who followed the logged-in member appears; being followed by the
        // logged-in member does not add someone here.
        assertTrue(rows2.toString(), rows2.contains("User0062") && !rows2.contains("User0063"));
        list2.performItemClick(null, 1, 1);
        // The only follower's row must pass that member's ID to the page it opens.
        assertEquals(id("13800000062"), shadowOf(followers).getNextStartedActivity().getStringExtra("ID"));
    }

    private static String id(String phone) {
        // Looks up the server-side UserID of the member registered with that phone number.
        return AppServer.db().one("members", "Phone", phone).get("UserID").getAsString();
    }

    /** Follows a member through the follow button on that member's page. */
    private static void follow(String phone, String name) {
        // The extras match what the member page reads: the target's ID, its display name and an
        // empty icon.
        Intent open = new Intent().putExtra("ID", id(phone)).putExtra("UserName", name).putExtra("Icon", "");
        Activity info = Robolectric.buildActivity(PersonmainActiviity.class, open).setup().get();
        AppTestSupport.idle();
        info.findViewById(R.id.id_add_friend_btn).performClick();
        // Idles so the follow request reaches the server before the next login or list check.
        AppTestSupport.idle();
    }
}
