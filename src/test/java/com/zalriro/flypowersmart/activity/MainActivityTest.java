package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.StartProgram;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608Test;
import com.zalriro.flypowersmart.fragment.NewExchangeFragment;
import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;
import com.zalriro.flypowersmart.fragment.RankFragment20160425;
import com.zalriro.flypowersmart.fragment.RankFragment20160425Test;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;

import java.io.File;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppServer;

/** The main screen: each of the five tabs shows its fragment (China, where the device tab shows). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class MainActivityTest {
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachTabShowsItsFragment() {
        AppTestSupport.newMember("13800000004", "secret4");
        AppTestSupport.logIn("13800000004", "secret4");
        MainActivity m = start();
        assertEquals(SportFragmentNew.class, shown(m).getClass());
        int[] tabs = {R.id.rb_home, R.id.rb_data, R.id.rb_device, R.id.rb_mine, R.id.rb_train};
        Class<?>[] fragments = {NewExchangeFragment.class, RankFragment20160425.class, TrainingFragment20160729.class,
                PersonageFragment_0701.class, SportFragmentNew.class};
        for (int i = 0; i < tabs.length; i++) {
            m.findViewById(tabs[i]).performClick();
            AppTestSupport.idle();
            assertEquals(fragments[i], shown(m).getClass());
            assertTrue(m.findViewById(tabs[i]).isSelected());
        }
    }

    /** A member's first start shows the main intro over the screen, a tap hides it, the next start doesn't show it; the Device tab's first visit shows the training intro, the second doesn't. */
    @Test
    public void eachIntroShowsOnceAndATapHidesIt() {
        AppTestSupport.newMember("13800000039", "secret39");
        AppTestSupport.logIn("13800000039", "secret39");
        MainActivity m = start();
        assertNotNull(intro(m).findViewById(R.id.link_b));
        AppTestSupport.tap(m.findViewById(R.id.ll_container));
        assertEquals(View.GONE, m.findViewById(R.id.ll_container).getVisibility());
        MainActivity again = start();
        assertEquals(View.GONE, again.findViewById(R.id.ll_container).getVisibility());
        again.findViewById(R.id.rb_device).performClick();
        AppTestSupport.idle();
        assertNull(intro(again).findViewById(R.id.link_b));
        AppTestSupport.tap(again.findViewById(R.id.ll_container));
        again.findViewById(R.id.rb_train).performClick();
        again.findViewById(R.id.rb_device).performClick();
        AppTestSupport.idle();
        assertEquals(View.GONE, again.findViewById(R.id.ll_container).getVisibility());
    }

    /** The intro shown in ll_container over the screen; its first picture has an image and is drawn. */
    private static ViewGroup intro(MainActivity m) {
        ViewGroup container = (ViewGroup) m.findViewById(R.id.ll_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        ViewGroup intro = (ViewGroup) container.getChildAt(0);
        ImageView picture = (ImageView) intro.getChildAt(0);
        assertTrue(picture.getDrawable() != null && picture.getGlobalVisibleRect(new Rect()));
        return intro;
    }

    /** The selected page has the screen's room: the day's stroke count, the first history row and the first post are drawn within a 720 x 1280 screen, above the tab bar and the centre button. */
    @Test
    @Config(qualifiers = "+w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPageStartsWithinTheScreen() throws Exception {
        AppTestSupport.newMember("13800000034", "secret34");
        AppTestSupport.logIn("13800000034", "secret34");
        PostActivity0608Test.post("First post", 0);
        RankFragment20160425Test.record(LocalDate.now(), 40, 60, 90, 300);
        MainActivity m = start();
        assertDrawn(m, "train", R.id.score_hitSum_countView);
        assertDrawn(m, "train", R.id.rpv_train);
        m.findViewById(R.id.rb_mine).performClick();
        AppTestSupport.idle();
        assertDrawn(m, "mine", R.id.course_duration1);
        m.findViewById(R.id.rb_home).performClick();
        AppTestSupport.idle();
        ListView posts = (ListView) m.findViewById(R.id.pushlistview);
        assertDrawn(m, "community", posts.getChildAt(posts.getHeaderViewsCount() - posts.getFirstVisiblePosition()).findViewById(R.id.tv_post_content));
        assertDrawn(m, "community", R.id.rg_fm);
    }

    private static void assertDrawn(MainActivity m, String page, int id) throws Exception {
        assertDrawn(m, page, m.findViewById(id));
    }

    /** Draws the screen to target/screens/main-page.png; the whole view lies within the screen, not hidden by a parent. */
    private static void assertDrawn(MainActivity m, String page, View v) throws Exception {
        new File("target/screens").mkdirs();
        StartProgram.shot(m, new File("target/screens/main-" + page + ".png"));
        int[] at = new int[2];
        Rect seen = new Rect();
        assertTrue(page + " " + v, v != null && v.getGlobalVisibleRect(seen));
        v.getLocationOnScreen(at);
        assertEquals(page + " " + v, at[1], seen.top);
        assertEquals(page + " " + v, v.getHeight(), seen.height());
    }

    /** Starts the main screen as the app does (a new task) and lets its first requests come back. */
    static MainActivity start() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        AppTestSupport.idle();
        return m;
    }

    /** The one fragment shown in the tab container. */
    private static Fragment shown(MainActivity m) {
        Fragment shown = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.share_draw && f.isVisible()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
