/*
 * Drives the account-security screen end to end against a server that each test instance starts in
 * its field initializer. Each test logs a member in through the app's own screens, taps rows of
 * AccountController, and then checks two places: the on-screen binding labels and the server's
 * "binds" and "members" tables. A screen opened by a tap is built from the intent the app last
 * started. So each call to next() must follow the tap that started its screen, in the same order.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** Account security - the bound accounts, binding and unbinding QQ, changing the password (a short one is refused), binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountControllerTest {
    /**
     * Built once per test, since JUnit creates a new instance for every test method. tearDown
     * stops it, so no server outlives its test.
     */
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a view's text. Because of the cast, the id must name a TextView or a subclass of it,
     * or the call throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the oldest activity intent the application has started and not yet
     * handed out, or null when none is queued. Each call consumes one intent, so calls must follow
     * the order of the taps.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bindAndUnbindQqAndChangePassword() {
        AppTestSupport.newMember("13800000009", "secret9");
        AppTestSupport.logIn("13800000009", "secret9");
        Activity a = Robolectric.buildActivity(AccountController.class).setup().get();
        // Runs the work queued by opening the screen before the labels are read.
        AppTestSupport.idle();
        assertEquals("13800000009", text(a, R.id.in_phone_binding_text));
        // 未绑定 is the screen's "not bound" label and 已绑定 its "bound" label. The phone row shows the
        // member's number instead.
        assertEquals("未绑定", text(a, R.id.in_qq_binding_text));
        AppTestSupport.tap(a.findViewById(R.id.ll_qq_controller));
        AppTestSupport.idle();
        assertEquals("已绑定", text(a, R.id.in_qq_binding_text));
        // A QQ binding is stored as one "binds" row with Type "1". The same query in the second
        // test finds the QQ member.
        assertEquals(1, server.db().where("binds", "Type", "1").size());
        AppTestSupport.tap(a.findViewById(R.id.ll_qq_controller));
        AppTestSupport.idle();
        assertEquals("未绑定", text(a, R.id.in_qq_binding_text));
        assertEquals(0, server.db().where("binds", "Type", "1").size());

        AppTestSupport.tap(a.findViewById(R.id.ll_password_controller));
        // The password row only queues the AlterPassword intent, so the screen is built here from
        // the intent that next() returns.
        Activity alter = Robolectric.buildActivity(AlterPassword.class, next()).setup().get();
        ((EditText) alter.findViewById(R.id.currentPwdEdit)).setText("secret9");
        ((EditText) alter.findViewById(R.id.newPwdEdit)).setText("new9");
        ((EditText) alter.findViewById(R.id.confirmPwdEdit)).setText("new9");
        alter.findViewById(R.id.confirmBtn).performClick();
        // A four-character new password, "new9", is refused with a toast that is read right after
        // the click, with no idle in between.
        assertEquals("A password needs at least 6 characters", ShadowToast.getTextOfLatestToast());
        ((EditText) alter.findViewById(R.id.newPwdEdit)).setText("newpass9");
        ((EditText) alter.findViewById(R.id.confirmPwdEdit)).setText("newpass8");
        alter.findViewById(R.id.confirmBtn).performClick();
        AppTestSupport.idle();
        // The confirmation "newpass8" differs from "newpass9", so the stored password stays
        // "secret9". Only the database is checked here, not any message.
        assertEquals("secret9", server.db().one("members", "Phone", "13800000009").get("_pwd").getAsString());
        ((EditText) alter.findViewById(R.id.confirmPwdEdit)).setText("newpass9");
        alter.findViewById(R.id.confirmBtn).performClick();
        AppTestSupport.idle();
        // With both fields equal, the server's "_pwd" field takes the new value.
        assertEquals("newpass9", server.db().one("members", "Phone", "13800000009").get("_pwd").getAsString());
    }

    @Test
    public void qqMemberBindsPhone() {
        Activity login = Robolectric.buildActivity(AccountsLogin.class).setup().get();
        login.findViewById(R.id.login_into_qq).performClick();
        AppTestSupport.idle();
        // Discards the intent that the QQ login started, so the later next() calls see only the
        // screens this test opens.
        next();
        Activity a = Robolectric.buildActivity(AccountController.class).setup().get();
        AppTestSupport.idle();
        assertEquals("已绑定", text(a, R.id.in_qq_binding_text));
        assertEquals("未绑定", text(a, R.id.in_phone_binding_text));
        AppTestSupport.tap(a.findViewById(R.id.ll_qq_controller)); // unbinds the only bound account, then binds it again
        AppTestSupport.idle();
        assertEquals("未绑定", text(a, R.id.in_qq_binding_text));
        AppTestSupport.tap(a.findViewById(R.id.ll_qq_controller));
        AppTestSupport.idle();
        // The phone row opens BindPhoneActivity. The code typed there is the one SmsCodes holds
        // for the number after "get code" was pressed and the queue idled.
        AppTestSupport.tap(a.findViewById(R.id.in_phone_layout_btn));
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, next()).setup().get();
        ((EditText) bind.findViewById(R.id.bind_phone_number)).setText("13800000010");
        bind.findViewById(R.id.bind_phone_get_code).performClick();
        AppTestSupport.idle();
        ((EditText) bind.findViewById(R.id.bind_phone_code)).setText(SmsCodes.code("13800000010"));
        bind.findViewById(R.id.bind_phone_next).performClick();
        // After the code step, the app asks for a password in AccountControllerSetPassword.
        // Submitting it binds the phone to the QQ member.
        Activity set = Robolectric.buildActivity(AccountControllerSetPassword.class, next()).setup().get();
        ((EditText) set.findViewById(R.id.account_register_first_password)).setText("secret10");
        ((EditText) set.findViewById(R.id.account_register_second_password)).setText("secret10");
        set.findViewById(R.id.account_register_submit_button).performClick();
        AppTestSupport.idle();
        // The QQ member is found through its binds row. Its members record must then hold the new
        // phone and password.
        String member = server.db().one("binds", "Type", "1").get("Member").getAsString();
        assertEquals("13800000010", server.db().member(member).get("Phone").getAsString());
        assertEquals("secret10", server.db().member(member).get("_pwd").getAsString());
    }
}
