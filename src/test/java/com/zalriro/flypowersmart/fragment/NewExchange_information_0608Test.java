/*
 * Robolectric test of the information page in the Chinese locale. It opens the community tab in
 * MainActivity, moves its pager to the third page and checks the first news, star news and live
 * titles. It then opens a news item, both list links and the star list, taking each started
 * activity from the application's queue.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;
import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The information page of the community tab, shown in China. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "+zh-rCN")
public class NewExchange_information_0608Test {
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
    public void showsNewsAndStarNewsAndOpensTheirLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home).performClick();
        // setCurrentItem on the static pager picks the third page; idle then lets its data load
        // before the titles are read.
        NewExchangeFragment.viewPager.setCurrentItem(2);
        AppTestSupport.idle();
        android.view.View page = ((NewExchangeFragment) main.currentFragment).informationFragment.getView();
        assertEquals("羽毛球握拍的基本方法", ((TextView) page.findViewById(R.id.tv_news_info_title_1)).getText().toString());
        assertEquals("球星的一天", ((TextView) page.findViewById(R.id.tv_star_news_info_title_1)).getText().toString());
        // The live title only needs to contain the given word.
        assertTrue(((TextView) page.findViewById(R.id.tv_live_title)).getText().toString().contains("公开赛"));

        AppTestSupport.tap(main.findViewById(R.id.ll_container)); // the first start's intro: a tap hides it
        AppTestSupport.tap(page.findViewById(R.id.rl_news_info_1)); // a news item opens where it is drawn
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // activity started.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(newsShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("羽毛球握拍的基本方法", open.getStringExtra("sharetitle"));

        page.findViewById(R.id.tv_news_list_link).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), next.getComponent().getClassName());
        page.findViewById(R.id.tv_news_star_link).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StarListActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the star list gets the same extras the link put in.
        StarListActivity stars = Robolectric.buildActivity(StarListActivity.class, next).setup().get();
        AppTestSupport.idle(); // the list shows the star news
        assertTrue(NewExchangeFragmentTest.rows((ListView) stars.findViewById(R.id.news_list_view)).contains("球星的一天"));
    }
}
