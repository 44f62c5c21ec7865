/*
 * Walks the English login screen's e-mail registration and its login error messages against a
 * per-test server. Registration moves from the login screen to RegistEmail to GetAuthEn, and each
 * screen is built from the intent the previous one started. Afterwards the test checks the
 * "members" table and the screen the login activity starts last.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** The English login screen's e-mail registration (RegistEmail, GetAuthEn: a wrong code refused), which logs the new member in; its login's messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountsLoginEnTest {
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerByEmailLogsInToFirstRunScreens() {
        AccountsLoginEn login = Robolectric.buildActivity(AccountsLoginEn.class).setup().get();
        login.findViewById(R.id.login_register_email).performClick();
        // Takes the RegistEmail intent from the login activity's queue. This also empties that
        // queue, so the final check sees only the later start.
        Activity reg = Robolectric.buildActivity(RegistEmail.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) reg.findViewById(R.id.regist_email)).setText("ann@example.com");
        ((EditText) reg.findViewById(R.id.regist_password)).setText("secret8");
        ((EditText) reg.findViewById(R.id.regist_password_again)).setText("secret9");
        reg.findViewById(R.id.regist_next).performClick();
        // "secret8" and "secret9" differ, so the screen stays and shows inconsistent_password at
        // once.
        assertEquals(reg.getString(R.string.inconsistent_password), ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.regist_password_again)).setText("secret8");
        reg.findViewById(R.id.regist_next).performClick();
        AppTestSupport.idle();
        Intent next = shadowOf(reg).getNextStartedActivity();
        Activity auth = Robolectric.buildActivity(GetAuthEn.class, next).setup().get();
        ((EditText) auth.findViewById(R.id.auth_en_code)).setText("0000"); // not the mailed code (1000 to 9999)
        auth.findViewById(R.id.auth_en_submit).performClick();
        AppTestSupport.idle();
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        // A refused code must leave no member for the address.
        assertNull(server.db().one("members", "Email", "ann@example.com"));
        ((EditText) auth.findViewById(R.id.auth_en_code)).setText(SmsCodes.code("ann@example.com"));
        auth.findViewById(R.id.auth_en_submit).performClick();
        AppTestSupport.idle();
        assertEquals("secret8", server.db().one("members", "Email", "ann@example.com").get("_pwd").getAsString());
        // After registration succeeds, the next screen the login activity starts is
        // SetLeftOrRightHand.
        assertEquals(SetLeftOrRightHand.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginToastsNameTheFault() {
        AppTestSupport.newMember("13800000005", "secret5");
        AccountsLoginEn login = Robolectric.buildActivity(AccountsLoginEn.class).setup().get();
        // Each row holds an account, a password and the expected message id. A known phone with a
        // wrong password gives err_10005, and the unknown phone "13800000009" gives err_10004.
        Object[][] tries = {{"13800000005", "wrong5", R.string.err_10005}, {"13800000009", "secret5", R.string.err_10004}};
        // The same screen is reused, and each pass overwrites both fields and reads only the
        // newest toast. So if a row raised no toast, the check would see the previous row's text.
        for (Object[] t : tries) {
            ((EditText) login.findViewById(R.id.account_register_email)).setText((String) t[0]);
            ((EditText) login.findViewById(R.id.account_register_first_password)).setText((String) t[1]);
            login.findViewById(R.id.login_button_ripple).performClick();
            AppTestSupport.idle();
            assertEquals(login.getString((Integer) t[2]), ShadowToast.getTextOfLatestToast());
        }
    }
}
