/*
 * Robolectric tests of the older circle screens. The first test adds QuanziFragment to
 * MainActivity and reads its trends page, which must list the newest post first. It opens a post
 * and reloads when the fragment is handed a post result. The second test creates two members with
 * play records, adds CommunityFragment and checks the member's own name and rank and the member
 * list.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PersonmainActiviity1;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608Test;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The older circle tab: QuanziFragment with its trends page (TrendsFragment), and CommunityFragment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "+zh-rCN")
public class QuanziFragmentTest {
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
    public void trendsPageShowsNewestPostsAndRefreshesAfterAPost() throws Exception {
        AppTestSupport.newMember("13800000071", "secret1");
        AppTestSupport.logIn("13800000071", "secret1");
        PostActivity0608Test.post("Footwork at dawn", 1);
        PostActivity0608Test.post("Looking for a partner", 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuanziFragment quanzi = new QuanziFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, quanzi).commitNow();
        AppTestSupport.idle();
        // The circle pager has 3 pages, and page 1 is the trends page.
        assertEquals(3, quanzi.pagerAdapter.getCount());
        QuanziFragment.viewPager.setCurrentItem(1);
        AppTestSupport.idle();
        TrendsFragment trends = quanzi.trendsFragment;
        List<String> rows = NewExchangeFragmentTest.rows(trends.listView);
        // The newer post must come first; the first clause stops a missing row, index -1, from
        // passing.
        assertTrue(rows.toString(), rows.indexOf("Looking for a partner") >= 0 && rows.indexOf("Looking for a partner") < rows.indexOf("Footwork at dawn"));
        // Position 1 is expected to be the newest post, as the postID check shows.
        trends.listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity_New.class.getName(), detail.getComponent().getClassName());
        assertEquals(AppServer.db().one("posts", "Content", "Looking for a partner").get("ID").getAsString(), detail.getStringExtra("postID"));

        // a new post comes back with request code 101: the trends page reloads
        PostActivity0608Test.post("Just restrung", 0);
        // Request code 101 with RESULT_OK is the result this test hands the fragment after a new
        // post; after idle the trends list holds that post.
        quanzi.onActivityResult(101, android.app.Activity.RESULT_OK, new Intent());
        AppTestSupport.idle();
        assertTrue(NewExchangeFragmentTest.rows(trends.listView).contains("Just restrung"));
    }

    @Test
    public void communityPageShowsOwnPlaceAndTheMembersAround() throws Exception {
        // The first member's screen is paused, stopped and destroyed, so only the second member's
        // MainActivity stays alive. The first member's larger figures rank it above the second.
        RankFragment20160425Test.member("13800000081", new int[][]{{100, 200, 30, 300}}).pause().stop().destroy();
        MainActivity main = RankFragment20160425Test.member("13800000082", new int[][]{{60, 90, 25, 200}}).get();
        PostActivity0608Test.post("Smash of the day", 0); // the page also loads the newest posts, here just one
        CommunityFragment community = new CommunityFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
        AppTestSupport.idle();
        View page = community.getView();
        // The page shows the logged-in second member and its rank, 2.
        assertEquals("User0082", ((TextView) page.findViewById(R.id.tv_main_person_name)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_main_person_rank)).getText().toString());
        ListView guests = (ListView) page.findViewById(R.id.lv_main_person);
        List<String> rows = NewExchangeFragmentTest.rows(guests);
        assertTrue(rows.toString(), rows.indexOf("User0081") >= 0 && rows.indexOf("User0081") < rows.indexOf("User0082"));
        // Position 1 is the other member's row, whose UserID goes into the ID extra.
        guests.performItemClick(null, 1, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonmainActiviity1.class.getName(), next.getComponent().getClassName());
        assertEquals(AppServer.db().one("members", "Phone", "13800000081").get("UserID").getAsString(), next.getStringExtra("ID"));
    }
}
