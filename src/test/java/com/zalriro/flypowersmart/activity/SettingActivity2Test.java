/*
 * Checks the newer settings screen in the Chinese locale. Rows of the first list start the
 * personal data, weekly target and account screens. The logout button clears the stored cookies,
 * finishes both the main and settings activities, starts the welcome screen and records a process
 * kill. A second test connects a simulated racket and confirms the clear-cache popup, then expects
 * the popup closed and the cache-cleared toast. Before each test, external storage is marked
 * mounted, the server is started and a member is logged in; the server is stopped afterwards.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lidroid.xutils.util.PreferencesCookieStore;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.newactivity.AccountController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * The settings menu opens its screens; logout clears the cookies, closes the main
 * screen, starts the welcome screen and ends the process (Robolectric's Process.killProcess only records it);
 * clearing the cache with the racket connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class SettingActivity2Test {
    /**
     * Each test gets its own server, started in setUp and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() {
        // Storage is marked mounted before anything else runs, so any code that checks the storage
        // state sees it as available.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000021", "secret1");
        AppTestSupport.logIn("13800000021", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call takes the next entry from the shadow's queue of started activities, so calls must
     * follow the order of the clicks that started them.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensScreensAndLogoutEndsSession() {
        // The main screen is built and idled first so that it is open, which lets the test check
        // that logout finishes it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        SettingActivity2 a = Robolectric.buildActivity(SettingActivity2.class, new Intent(main, SettingActivity2.class)).setup().get();
        ListView first = a.findViewById(R.id.firstList);
        // Arguments are the row view (not needed here), the position and the id; positions 0 to 2
        // map to the three screens asserted below.
        first.performItemClick(null, 0, 0);
        assertEquals(PersonaldataActivity.class.getName(), next(a));
        first.performItemClick(null, 1, 1);
        assertEquals(WeekTargetActivity.class.getName(), next(a));
        first.performItemClick(null, 2, 2);
        assertEquals(AccountController.class.getName(), next(a));

        // Precondition: the login in setUp left cookies in the store; without them the emptiness
        // check after logout would pass trivially.
        assertFalse(new PreferencesCookieStore(a).getCookies().isEmpty());
        AppTestSupport.tap(a.findViewById(R.id.logoutButton));
        assertTrue(new PreferencesCookieStore(a).getCookies().isEmpty());
        assertTrue(main.isFinishing());
        assertTrue(a.isFinishing());
        assertEquals(WelcomActivity.class.getName(), next(a));
        // Robolectric's ShadowProcess only records the kill, so the test process keeps running and
        // can assert on it.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void clearingTheCacheWithTheRacketConnectedEnds() {
        // The racket is connected before the settings screen is built, so clearing the cache
        // happens while the connection is live.
        SensorHost.connect(SensorHost.place("KU Racket", "C4:BE:84:12:34:61")).finish();
        SettingActivity2 a = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        ((ListView) a.findViewById(R.id.thirdList)).performItemClick(null, 0, 0);
        // The confirm dialog is a PopupWindow, reached through the application shadow's latest
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.yesBtn).performClick();
        // Lets the work started by the confirm button finish before the popup and toast are
        // checked.
        SensorHost.settle();
        assertFalse(popup.isShowing());
        assertEquals(a.getString(R.string.log_sent_cache_cleared), ShadowToast.getTextOfLatestToast());
    }
}
