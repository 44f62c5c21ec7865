/*
 * Robolectric test of the community tab, plus two list-reading helpers that the other tests here
 * reuse. The test creates two members, each posting through PostActivity0608Test.post, and changes
 * one stored post's picture address. It then opens MainActivity and reads the recommended and
 * trends lists of NewExchangeFragment by building every adapter row with rows. Because the looper
 * is paused, each tab click and page change is followed by AppTestSupport.idle before rows are
 * read.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608Test;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The community tab: recommended posts and the trend feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewExchangeFragmentTest {
    /**
     * A new server is started for each test and stopped after it, so posts made here stay in this
     * test.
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
    public void feedsShowOtherMembersPosts() throws Exception {
        AppTestSupport.newMember("13800000011", "secret1");
        AppTestSupport.logIn("13800000011", "secret1");
        PostActivity0608Test.post("Grip check", 1);
        JsonObject grip = AppServer.db().one("posts", "Content", "Grip check");
        JsonArray bare = new JsonArray(); // a picture the server could not size: its address has no width or height
        // replaceAll drops everything from the first question mark on, leaving the bare picture
        // address; the new array then replaces the post's File field.
        bare.add(grip.getAsJsonArray("File").get(0).getAsString().replaceAll("\\?.*", ""));
        grip.add("File", bare);
        PostActivity0608Test.post("New strings on my racket", 2);
        AppTestSupport.newMember("13800000012", "secret2");
        AppTestSupport.logIn("13800000012", "secret2");
        PostActivity0608Test.post("Who plays doubles tonight?", 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home).performClick();
        AppTestSupport.idle();
        NewExchangeFragment tab = (NewExchangeFragment) main.currentFragment;
        // texts walks the tab strip depth first, so the tab titles come out in child order.
        assertEquals("[Recommended, Trends]", texts(main.findViewById(R.id.pairs_tabStrip)).toString());
        List<String> recommended = rows(PushedFragment0608.getListView(tab.pushedFragment));
        assertTrue(recommended.toString(), recommended.contains("New strings on my racket"));
        assertTrue(recommended.contains("Who plays doubles tonight?"));
        assertTrue(recommended.contains("Grip check"));
        PushedFragment0608.getListView(tab.pushedFragment).performItemClick(null, 1, 1); // the banner header opens no post

        NewExchangeFragment.viewPager.setCurrentItem(1);
        AppTestSupport.idle();
        ListView feed = NewExchange_Trends.getListView(tab.trendsFragment);
        List<String> trends = rows(feed);
        // indexOf returns -1 for a missing row, which would also pass this ordering check, so the
        // next line requires the newest post to be present.
        assertTrue(trends.toString(), trends.indexOf("Who plays doubles tonight?") < trends.indexOf("New strings on my racket"));
        assertTrue(trends.indexOf("Who plays doubles tonight?") >= 0);
        assertTrue(trends.contains("Grip check"));
        // The detail screen is built directly with the three extras it is given, to check that a
        // picture without a size still shows.
        android.app.Activity gripDetail = Robolectric.buildActivity(TopicDetailActivity_New.class, new Intent()
                .putExtra("postID", grip.get("ID").getAsString()).putExtra("ViewTimes", "0").putExtra("Device", "")).setup().get();
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, gripDetail.findViewById(R.id.iv_content).getVisibility());
        // a post opens its detail
        feed.performItemClick(null, 2, 2);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity_New.class.getName(), detail.getComponent().getClassName());
        assertEquals(AppServer.db().one("posts", "Content", "New strings on my racket").get("ID").getAsString(), detail.getStringExtra("postID"));
    }

    /** The texts of every row the list's adapter shows. */
    public static List<String> rows(ListView list) {
        // Each adapter position is built with a null convertView, so every row is made fresh.
        // Header views count as rows when the adapter is a HeaderViewListAdapter, and an empty
        // adapter gives an empty list.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) l.addAll(texts(list.getAdapter().getView(i, null, list)));
        return l;
    }

    public static List<String> texts(View v) {
        // Collects text depth first: a TextView adds its own text, and a ViewGroup adds its
        // children's texts in child order; other views add nothing.
        List<String> l = new ArrayList<>();
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }
}
