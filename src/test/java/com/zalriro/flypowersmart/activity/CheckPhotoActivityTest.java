/*
 * Opens CheckPhotoActivity with a list of image addresses on the test server and a start position,
 * then checks the "n/total" counter on open and as the ViewPager moves. The counter is 1-based
 * while the pager position is 0-based, so position 1 of three reads 2/3. A single address opened
 * at the out-of-range position 2 must still read 1/1.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;

/** The photo viewer: opened at the photo tapped, its counter follows the pages; a single photo reads 1/1. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckPhotoActivityTest {
    /**
     * Each test starts its own server, and the photo addresses point at it.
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

    /**
     * Builds an address under /upload/ on the server base held in the appserver system property.
     */
    private static String url(String name) {
        return System.getProperty("appserver") + "/upload/" + name;
    }

    /** As TopicDetailActivity opens it: the post's photo addresses and the one tapped. */
    private static CheckPhotoActivity open(int position, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPhotoActivity.class);
        intent.putStringArrayListExtra("urllist", new ArrayList<>(Arrays.asList(urls)));
        intent.putExtra("position", position);
        // setup() brings the activity to resume, and the idle after it runs work posted to the
        // main looper before the counter is read.
        CheckPhotoActivity a = Robolectric.buildActivity(CheckPhotoActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return a;
    }

    @Test
    public void counterFollowsThePages() {
        CheckPhotoActivity photos = open(1, url("a.jpg"), url("b.jpg"), url("c.jpg"));
        TextView counter = (TextView) photos.findViewById(R.id.tv_photo_counter);
        assertEquals("2/3", counter.getText().toString());
        ViewPager pager = (ViewPager) photos.findViewById(R.id.vp_photo_pager);
        // The pager must start on the position passed in, not on the first page.
        assertEquals(1, pager.getCurrentItem());
        // Each page change is followed by an idle so the page-change callback has run before the
        // counter is read.
        pager.setCurrentItem(2);
        AppTestSupport.idle();
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(0);
        AppTestSupport.idle();
        assertEquals("1/3", counter.getText().toString());

        // one photo: whatever position came with it, the counter reads 1/1
        CheckPhotoActivity one = open(2, url("a.jpg"));
        assertEquals("1/1", ((TextView) one.findViewById(R.id.tv_photo_counter)).getText().toString());
    }
}
