/*
 * Drives phone registration against a server created with each test instance. After a code is
 * requested and entered, a three-character password must be refused with a toast and create no
 * member. A valid password must then store the member with that password and start the hand-choice
 * screen.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** Register with a phone, its SMS code and a password; a short password is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPhoneTest {
    /**
     * Field-initialized, so each test instance gets its own server; tearDown stops it.
     */
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerByPhoneGoesOnToFirstRunScreens() {
        Activity a = Robolectric.buildActivity(RegisterPhone.class).setup().get();
        ((EditText) a.findViewById(R.id.register_phone)).setText("13800000005");
        a.findViewById(R.id.register_get_code).performClick();
        AppTestSupport.idle();
        ((EditText) a.findViewById(R.id.register_code)).setText(SmsCodes.code("13800000005"));
        ((EditText) a.findViewById(R.id.register_password)).setText("123");
        // The code is right and only the password 123 is wrong, so the refusal can only come from
        // the password check.
        a.findViewById(R.id.register_submit).performClick();
        AppTestSupport.idle();
        assertEquals(a.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        // Null here shows that the refused attempt created no member.
        assertNull(server.db().one("members", "Phone", "13800000005"));
        ((EditText) a.findViewById(R.id.register_password)).setText("secret5");
        a.findViewById(R.id.register_submit).performClick();
        AppTestSupport.idle();
        // The code entered earlier stays in its field and is sent again with the valid password.
        assertEquals("secret5", server.db().one("members", "Phone", "13800000005").get("_pwd").getAsString());
        assertEquals(SetLeftOrRightHand.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
