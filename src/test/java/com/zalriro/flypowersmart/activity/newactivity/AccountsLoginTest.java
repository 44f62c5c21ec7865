/*
 * Logs in by phone and password on the China login screen, which the zh-rCN resource qualifier
 * selects. The server holds one member, created in setUp. A wrong password must raise a toast, and
 * the right one must start MainActivity.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** Phone and password login on the China login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class AccountsLoginTest {
    private AppServer server;

    @Before
    public void setUp() {
        // A fresh server and member for each test; tearDown stops that server.
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000001", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity loginWith(String phone, String pwd) {
        // Builds a new login screen for each try, so the wrong-password attempt leaves no screen
        // state behind for the second try. The idle runs the work queued by the click before the
        // caller checks toasts or intents.
        Activity a = Robolectric.buildActivity(AccountsLogin.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.account_register_phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.account_register_first_password)).setText(pwd);
        a.findViewById(R.id.login_button_ripple).performClick();
        AppTestSupport.idle();
        return a;
    }

    @Test
    public void phoneAndPasswordLeadToMainScreen() {
        Activity a = loginWith("13800000001", "wrong12");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        a = loginWith("13800000001", "secret1");
        // The next intent from this second screen names MainActivity; the failed try's screen is a
        // different instance and has its own queue.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
