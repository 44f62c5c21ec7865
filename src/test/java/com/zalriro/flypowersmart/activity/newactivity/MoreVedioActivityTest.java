/*
 * Covers the video pages against a per-test server in Robolectric's paused looper mode. In that
 * mode, posted work runs only when the test idles the main looper, hence the idle() after a screen
 * opens. The first test lists streams by state in MoreVedioActivity and follows a replay into
 * VideoDemoActivity. The second hosts the live-list fragment, calls its web page's script bridge
 * directly, and follows the stream into VedioDrecitActivity.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.view.View;
import android.widget.ListView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.VedioDrecitActivity;
import com.zalriro.flypowersmart.fragment.NewExchangeFragmentTest;
import com.zalriro.flypowersmart.fragment.NewExchange_DrecitSeeding;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import unnamed.VideoJsInterface;

/** More videos: the live streams by state, and a replay playing in VideoDemoActivity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreVedioActivityTest {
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
    public void listsLiveStreamsAndPlaysOne() {
        MoreVedioActivity a = Robolectric.buildActivity(MoreVedioActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreVedioActivity.class)).setup().get();
        AppTestSupport.idle();
        // rows() comes from the fragment test and yields the rows' titles. The list itself is the
        // failure message, so a failed check shows what was there.
        List<String> now = NewExchangeFragmentTest.rows((ListView) a.findViewById(R.id.more_video_now));
        assertTrue(now.toString(), now.contains("双打战术讲解"));
        ListView replay = a.findViewById(R.id.more_video_replay);
        assertTrue(NewExchangeFragmentTest.rows(replay).contains("周末公开赛决赛"));
        // With this server data, the title of the future section is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.more_video_future_title).getVisibility());

        // Clicks position 0 with no view, which picks the first replay. The resulting intent is
        // read from the application's queue.
        replay.performItemClick(null, 0, 0);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDemoActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the stream's address in the VEDIOURL extra; only its ending path is
        // checked.
        assertTrue(play.getStringExtra("VEDIOURL").endsWith("/files/live1.mp4"));
        VideoDemoActivity player = Robolectric.buildActivity(VideoDemoActivity.class, play).setup().get();
        // A valid address keeps the player open, and it has a video view.
        assertTrue(!player.isFinishing() && VideoDemoActivity.getVideoView(player) != null);

        // a stream without an address is refused
        VideoDemoActivity none = Robolectric.buildActivity(VideoDemoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoDemoActivity.class)).setup().get();
        // With no VEDIOURL extra, the player finishes itself during setup.
        assertTrue(none.isFinishing());
    }

    @Test
    public void liveListOpensAStreamPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewExchange_DrecitSeeding live = new NewExchange_DrecitSeeding();
        // A bare FragmentActivity hosts the fragment. commitNow attaches it at once, so its view
        // exists before idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        AppTestSupport.idle();
        WebView page = live.getView().findViewById(R.id.web_view);
        // The fragment's web view loads the server's live-list page.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/BadmintonLiveController/getLiveList"));
        // the page's script hands a stream to the app
        ((VideoJsInterface) shadowOf(page).getJavascriptInterface("JavaScriptInterface")).jumpClientLive("http://appserv.example/files/live2.mp4");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VedioDrecitActivity.class.getName(), open.getComponent().getClassName());
        VedioDrecitActivity stream = Robolectric.buildActivity(VedioDrecitActivity.class, open).setup().get();
        // VedioDrecitActivity loads exactly the address that the bridge passed.
        assertEquals("http://appserv.example/files/live2.mp4", shadowOf((WebView) stream.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
