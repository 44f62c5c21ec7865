/*
 * Drives the phone-login screen against a server created with each test instance. A member is made
 * and a code is requested. A wrong code (the issued one with a digit appended) must raise an error
 * toast. The right code must then log in, store the member's id, save sex as a local preference
 * and start the password screen.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import unnamed.PreferenceUtils;
import unnamed.ProtocolUtils;

/** Log in with a phone and an SMS code; a wrong code is refused; then the member may set a password; her sex is kept. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void smsCodeLogsInAndOffersPassword() {
        AppTestSupport.newMember("13800000006", "secret6");
        // The server holds sex 0 here, while the check below expects preference 1, so the test
        // pins how the server value maps to the local one.
        server.db().one("members", "Phone", "13800000006").addProperty("Sex", "0"); // a woman (as her profile saves sex 0)
        // userId is static, so it is cleared here; the later assertion then proves this login set
        // it rather than an earlier test.
        ProtocolUtils.userId = null;
        Activity a = Robolectric.buildActivity(PhoneLogin.class).setup().get();
        ((EditText) a.findViewById(R.id.phone_login_phone)).setText("13800000006");
        a.findViewById(R.id.phone_login_get_code).performClick();
        AppTestSupport.idle();
        ((EditText) a.findViewById(R.id.phone_login_code)).setText(SmsCodes.code("13800000006") + "9");
        a.findViewById(R.id.phone_login_submit).performClick();
        AppTestSupport.idle();
        assertEquals("验证码错误，请重新输入!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.phone_login_code)).setText(SmsCodes.code("13800000006"));
        a.findViewById(R.id.phone_login_submit).performClick();
        AppTestSupport.idle();
        assertEquals(server.db().one("members", "Phone", "13800000006").get("UserID").getAsString(), ProtocolUtils.userId);
        // -1 is the default, so a missing preference fails here instead of passing as 0 or 1.
        assertEquals(1, PreferenceUtils.getInt(a, "sex", -1));
        // The next activity is read from the application shadow, so the start is found whichever
        // context launched it.
        assertEquals(FixPasswordActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
