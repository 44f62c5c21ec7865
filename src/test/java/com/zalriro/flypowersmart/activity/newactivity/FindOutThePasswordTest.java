/*
 * Resets a forgotten password by phone. FindOutThePassword starts GetAuth, where the code that
 * SmsCodes holds for the number is typed. A three-letter password is refused, and a valid one is
 * stored in the member's "_pwd" field; logIn then uses it.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.SmsCodes;

/** Reset a forgotten password by SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class FindOutThePasswordTest {
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resetByCodeThenLogInWithNewPassword() {
        AppTestSupport.newMember("13800000007", "secret7");
        Activity find = Robolectric.buildActivity(FindOutThePassword.class).setup().get();
        ((EditText) find.findViewById(R.id.find_account)).setText("13800000007");
        find.findViewById(R.id.find_next).performClick();
        // Takes the GetAuth intent that the "next" click queued on this screen.
        Intent next = shadowOf(find).getNextStartedActivity();
        Activity auth = Robolectric.buildActivity(GetAuth.class, next).setup().get();
        // Runs GetAuth's start-up work before SmsCodes is read for the number.
        AppTestSupport.idle();
        ((EditText) auth.findViewById(R.id.auth_code)).setText(SmsCodes.code("13800000007"));
        ((EditText) auth.findViewById(R.id.auth_password)).setText("abc");
        auth.findViewById(R.id.auth_submit).performClick();
        AppTestSupport.idle();
        // "abc" is refused with password_error even though the code is right.
        assertEquals(auth.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.auth_password)).setText("newpass7");
        auth.findViewById(R.id.auth_submit).performClick();
        AppTestSupport.idle();
        assertEquals("newpass7", server.db().one("members", "Phone", "13800000007").get("_pwd").getAsString());
        // Logging in with the new password is the last step of the flow.
        AppTestSupport.logIn("13800000007", "newpass7");
    }
}
