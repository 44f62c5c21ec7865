/*
 * Follows the signature from the personal-data screen through its editor and back. Clicking the
 * signature row starts the editor for a result. The editor caps and counts the text, and its
 * confirm button returns result code 100 with the text. The personal-data screen then shows the
 * text, saves it to the server through its header button, and shows it again when opened anew.
 * setUp starts the server and logs a member in; tearDown stops the server.
 */
package com.zalriro.flypowersmart.activity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import appserver.AppServer;
import unnamed.ProtocolUtils;

/** The signature, written on its own screen (at most 75 characters), saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingSignatureActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000021", "secret21");
        AppTestSupport.logIn("13800000021", "secret21");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen with an explicit intent and idles, so its server load finishes before any
     * view is read.
     */
    private static PersonaldataActivity openPersonalData() {
        PersonaldataActivity p = Robolectric.buildActivity(PersonaldataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonaldataActivity.class)).setup().get();
        idle();
        return p;
    }

    @Test
    public void signatureIsCutAtLimitSavedAndReadBack() {
        PersonaldataActivity p = openPersonalData();
        p.findViewById(R.id.activity_personaldata_signature).performClick();
        // The captured intent is reused to build the editor, so the editor gets the same extras
        // the personal-data screen sent.
        ShadowActivity.IntentForResult asked = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(SettingSignatureActivity.class.getName(), asked.intent.getComponent().getClassName());

        SettingSignatureActivity s = Robolectric.buildActivity(SettingSignatureActivity.class, asked.intent).setup().get();
        EditText edit = (EditText) s.findViewById(R.id.content_edit);
        TextView count = (TextView) s.findViewById(R.id.count_view);
        // The text is 85 characters (eight runs of 0 to 9, then 01234). The editor keeps 75 of
        // them, so the counter shows 75/75.
        edit.setText("0123456789012345678901234567890123456789012345678901234567890123456789012345678901234");
        assertEquals(75, edit.getText().length());
        assertEquals("75/75", count.getText().toString());
        // Smash hard, drop soft is 21 characters, giving 21/75.
        edit.setText("Smash hard, drop soft");
        assertEquals("21/75", count.getText().toString());
        s.findViewById(R.id.rightButton).performClick();
        assertEquals(100, shadowOf(s).getResultCode());
        Intent result = shadowOf(s).getResultIntent();

        // Feeds the editor's result back as if the editor had returned to the personal-data
        // screen.
        shadowOf(p).receiveResult(asked.intent, 100, result);
        assertEquals("Smash hard, drop soft",
                ((TextView) p.findViewById(R.id.activity_personaldata_signature)).getText().toString());
        // The header button saves the profile; idle lets the request reach the server before the
        // stored record is read.
        p.findViewById(R.id.head_function).performClick();
        idle();
        assertEquals("Smash hard, drop soft",
                AppServer.db().member(ProtocolUtils.userId).get("Signature").getAsString());

        // A newly built screen has to load the signature from the server, which proves the save
        // persisted beyond the first screen.
        Activity again = openPersonalData();
        assertEquals("Smash hard, drop soft",
                ((TextView) again.findViewById(R.id.activity_personaldata_signature)).getText().toString());
    }
}
