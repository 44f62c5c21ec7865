/*
 * Runs third-party logins from two login screens against a server created with each test instance.
 * Each outcome is read from the next started activity, and each member is found through the binds
 * table by login type. A first login leads to the profile wizard. A repeat login, after the
 * profile is marked saved, leads to the main screen without adding a bind, and a different type
 * makes a separate member. The password screen must reject a five-character password and store a
 * seven-character one for the last member.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/** Third-party login (QQ, WeChat, Facebook) through ShareSDK, then setting a password. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the start that
     * follows the previous one.
     */
    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Looks up the bind row for a login type, then the member that row names.
     */
    private JsonObject member(String type) {
        return server.db().member(server.db().one("binds", "Type", type).get("Member").getAsString());
    }

    @Test
    public void thirdPartyLoginsThenSetPassword() {
        Activity a = Robolectric.buildActivity(AccountsLogin.class).setup().get();
        a.findViewById(R.id.login_into_qq).performClick();
        AppTestSupport.idle();
        assertEquals(SetLeftOrRightHand.class.getName(), next());
        // Marking the member as saved makes the second login skip the wizard.
        member("1").addProperty("_saved", "1");
        a.findViewById(R.id.login_into_qq).performClick();
        AppTestSupport.idle();
        assertEquals(MainActivity.class.getName(), next());
        // A single bind row for type 1 shows that the repeat login reused the existing bind.
        assertEquals(1, server.db().where("binds", "Type", "1").size());
        a.findViewById(R.id.login_into_wechat).performClick();
        AppTestSupport.idle();
        assertEquals(SetLeftOrRightHand.class.getName(), next());
        // Reference inequality: the two types must resolve to different member objects.
        assertTrue(member("2") != member("1"));

        Activity en = Robolectric.buildActivity(AccountsLoginEn.class).setup().get();
        en.findViewById(R.id.login_into_facebook).performClick();
        AppTestSupport.idle();
        assertTrue(member("5").get("UserName").getAsString().startsWith("Facebook user"));
        // Takes this login's start off the queue so that only the password screen's start remains
        // for the final check.
        next();

        Activity fix = Robolectric.buildActivity(FixPasswordActivity.class).setup().get();
        ((EditText) fix.findViewById(R.id.fix_password)).setText("12345");
        ((EditText) fix.findViewById(R.id.fix_password_again)).setText("12345");
        fix.findViewById(R.id.fix_submit).performClick();
        AppTestSupport.idle();
        // A five-character password must leave the member with no stored password, or an empty
        // one.
        assertEquals("", member("5").has("_pwd") ? member("5").get("_pwd").getAsString() : "");
        ((EditText) fix.findViewById(R.id.fix_password)).setText("secret7");
        ((EditText) fix.findViewById(R.id.fix_password_again)).setText("secret7");
        fix.findViewById(R.id.fix_submit).performClick();
        AppTestSupport.idle();
        assertEquals("secret7", member("5").get("_pwd").getAsString());
        // The successful password save then starts the main screen.
        assertEquals(MainActivity.class.getName(), next());
    }
}
