/*
 * Checks both ways into the older login screen against a local AppServer. A QQ login has to sign
 * in the member its bind points to and then start MainActivity. A phone login first asks for an
 * SMS code. A wrong code must show the verify-error toast, and the right code must sign in that
 * phone's member with country code "86". ProtocolUtils.userId holds the signed-in member at each
 * step.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.SmsCodes;
import unnamed.ProtocolUtils;

/** The older login screen, by QQ, and by phone with an SMS code (the country code from area.db). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Made when the test instance is constructed, which JUnit does once per test method, and
     * stopped in tearDown.
     */
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void qqAndSmsCodeLogIn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.login_qq).performClick();
        AppTestSupport.idle();
        // The QQ login wrote a binds row of Type "1", and its Member is the id the app now holds
        // as signed in.
        assertEquals(server.db().one("binds", "Type", "1").get("Member").getAsString(), ProtocolUtils.userId);
        // Reading this started intent takes it off the queue, so the check after the phone login
        // sees only the second MainActivity start.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((EditText) a.findViewById(R.id.login_phone)).setText("13800000008");
        a.findViewById(R.id.login_get_code).performClick();
        AppTestSupport.idle();
        ((EditText) a.findViewById(R.id.login_code)).setText(SmsCodes.code("13800000008") + "9");
        a.findViewById(R.id.login_phone_button).performClick();
        AppTestSupport.idle();
        assertEquals(a.getString(R.string.user_prompt_login_verify_error), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.login_code)).setText(SmsCodes.code("13800000008"));
        a.findViewById(R.id.login_phone_button).performClick();
        AppTestSupport.idle();
        assertEquals("86", LoginActivity.getCountryCode());
        // The userId changes from the QQ member to the member whose Phone is the one typed in.
        assertEquals(server.db().one("members", "Phone", "13800000008").get("UserID").getAsString(), ProtocolUtils.userId);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    }
}
