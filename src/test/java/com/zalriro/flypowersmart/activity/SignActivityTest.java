/*
 * Taps the daily sign-in button twice against the app server. The first tap shows the success
 * toast and stores SignIn score rows worth 5 points; the second shows the error toast and leaves
 * the total at 5.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The daily sign-in adds its points once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class SignActivityTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000019", "secret1");
        AppTestSupport.logIn("13800000019", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int signInPoints() {
        // Adds up every SignIn row in the scores table, parsing Score from its string form; no
        // rows gives 0.
        return AppServer.db().where("scores", "Task", "SignIn").stream().mapToInt(e -> Integer.parseInt(e.get("Score").getAsString())).sum();
    }

    @Test
    public void signInAddsPointsOnceADay() {
        Activity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        a.findViewById(R.id.btn_sign).performClick();
        // Lets the sign-in request finish and its toast appear before the checks.
        AppTestSupport.idle();
        assertEquals(a.getString(R.string.token_success), ShadowToast.getTextOfLatestToast());
        assertEquals(5, signInPoints());
        a.findViewById(R.id.btn_sign).performClick();
        AppTestSupport.idle();
        assertEquals(a.getString(R.string.token_error), ShadowToast.getTextOfLatestToast());
        // The total stays at 5, so the second tap added no row worth points.
        assertEquals(5, signInPoints());
    }
}
