/*
 * Robolectric tests of the welcome screen, run against a local test server. With no stored login
 * it starts nothing until the login button is pressed, and that path leads through the login
 * screen to MainActivity. With a stored login it goes straight to MainActivity and reads back the
 * profile. When the stored refresh day differs from today, it updates that day to today.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.AccountsLoginEn;

import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import unnamed.PreferenceUtils;

/** The welcome screen: a member's stored login goes on to MainActivity (refreshed on a later day); without one it waits for the login button. */
@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {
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
     * Builds the welcome screen, then lets its delayed and queued work run before the test looks
     * at what it started.
     */
    private WelcomActivity welcome() {
        WelcomActivity w = Robolectric.buildActivity(WelcomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomActivity.class)).setup().get();
        // The main looper's clock is moved on five seconds, so tasks posted with a delay of up to
        // five seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppTestSupport.idle();
        return w;
    }

    @Test
    public void withoutLoginWaitsForLoginButtonThenMemberLogsIn() {
        WelcomActivity w = welcome();
        // With no login stored, nothing has been started yet.
        assertNull(shadowOf(w).getNextStartedActivity());
        AppTestSupport.newMember("13800000002", "secret2");
        server.db().one("members", "Phone", "13800000002").addProperty("_saved", "1");
        // The login button opens the login screen, where the member's phone and password log in
        // and start MainActivity.
        w.loginButton.performClick();
        AppTestSupport.idle();
        Intent login = shadowOf(w).getNextStartedActivity();
        assertEquals(AccountsLoginEn.class.getName(), login.getComponent().getClassName());
        AccountsLoginEn a = Robolectric.buildActivity(AccountsLoginEn.class, login).setup().get();
        ((EditText) a.findViewById(R.id.account_register_email)).setText("13800000002");
        ((EditText) a.findViewById(R.id.account_register_first_password)).setText("secret2");
        a.findViewById(R.id.login_button_ripple).performClick();
        AppTestSupport.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginGoesOnToMainScreen() {
        AppTestSupport.newMember("13800000003", "secret3");
        AppTestSupport.logIn("13800000003", "secret3");
        WelcomActivity w = welcome();
        assertEquals(MainActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, PreferenceUtils.getInt(w, "sex", -1)); // the profile read back: a man (the server's Sex "1")
    }

    @Test
    public void storedLoginIsRefreshedOnALaterDay() {
        AppTestSupport.newMember("13800000004", "secret4");
        AppTestSupport.logIn("13800000004", "secret4");
        // The stored refresh day is today % 28 + 1, which differs from today for any day 1 to 31
        // (days 1 to 27 give the next day, and 28 to 31 give 1 to 4), so the welcome screen must
        // refresh and store today.
        int today = new Date().getDate();
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "refreshdate", today % 28 + 1);
        WelcomActivity w = welcome();
        assertEquals(today, PreferenceUtils.getInt(w, "refreshdate", 0));
    }
}
