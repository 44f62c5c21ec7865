package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.NewExchangeFragment;
import com.zalriro.flypowersmart.fragment.PersonageFragment_0701;
import com.zalriro.flypowersmart.fragment.RankFragment20160425;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

/** Issue 24, the main screen: each of the five tabs shows its fragment (China, where the device tab shows). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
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
        MainActivity m = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        AppTestSupport.idle();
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
