/*
 * Edits a member's personal data in PersonaldataActivity and checks what the server stores and
 * what the screen shows when it is opened again. The name edit box refuses an empty name and
 * closes, so the test taps the name again to reopen it. Sex and hand are chosen by tapping their
 * views. Height is set by dragging the roll picker in its dialog, with touch events sized from the
 * picker's height. A second test picks a city with the address dialog, once with the app set to
 * China and once without, and expects the text in the matching language.
 */
package com.zalriro.flypowersmart.activity;

import static com.zalriro.flypowersmart.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.MemberLogin;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.AddressPickerDialog;
import unnamed.ProtocolUtils;

/** Personal data (name, sex, height from the roll selector, hand) changed, saved and read back; the city picker. */
@RunWith(RobolectricTestRunner.class)
public class PersonaldataActivityTest {
    /**
     * Started in setUp and stopped in tearDown around every test.
     */
    private AppServer server;

    /**
     * Every test runs as member 13800000102, so the screen loads and saves that member's record.
     */
    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000102", "secret102");
        AppTestSupport.logIn("13800000102", "secret102");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen and idles so the member's data has been loaded from the server before any
     * field is read.
     */
    private static PersonaldataActivity open() {
        PersonaldataActivity p = Robolectric.buildActivity(PersonaldataActivity.class).setup().get();
        idle();
        return p;
    }

    private static String text(PersonaldataActivity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    @Test
    public void changesAreSavedAndReadBack() {
        PersonaldataActivity p = open();
        p.findViewById(R.id.activity_personaldata_name).performClick();
        EditText nameEdit = (EditText) p.findViewById(R.id.activity_personaldata_nameEdit);
        nameEdit.setText("");
        // Tapping the layout around the edit box submits the name; an empty name is refused with a
        // toast.
        AppTestSupport.tap(p.findViewById(R.id.activity_personaldata_nameEdit_layout)); // empty name: refused
        assertEquals(p.getString(R.string.nickname_cannot_null), ShadowToast.getTextOfLatestToast());
        AppTestSupport.tap(p.findViewById(R.id.activity_personaldata_name)); // the refusal closed the edit box: open it again
        nameEdit.setText("Net_Master");
        AppTestSupport.tap(p.findViewById(R.id.activity_personaldata_nameEdit_layout));
        assertEquals("Net_Master", text(p, R.id.activity_personaldata_name));

        AppTestSupport.tap(p.findViewById(R.id.activity_personaldata_nickname_layout)); // the sex choice shows, its icons in it
        View female = p.findViewById(R.id.activity_personaldata_female_icon);
        // The female icon must be visible and must sit inside the sex-select layout, so the tap
        // lands on the choice that just appeared.
        assertTrue(female.isShown() && female.getParent() == p.findViewById(R.id.activity_personaldata_sexselect_layout));
        AppTestSupport.tap(female);
        p.findViewById(R.id.activity_personaldata_lefthand).performClick();

        // The number of rows to scroll up to reach 176; for example, a shown height of "170  cm"
        // gives 176 - 170 = 6 rows.
        int rows = 176 - Integer.parseInt(text(p, R.id.activity_personaldata_height).replace("cm", "").trim());
        AppTestSupport.tap(p.findViewById(R.id.activity_personaldata_height_layout));
        Dialog roll = ShadowDialog.getLatestDialog();
        View picker = roll.findViewById(R.id.day);
        long t = SystemClock.uptimeMillis();
        // Row height is taken as a fifth of the picker's height, and at least 1 px so a
        // zero-height picker still gets a drag.
        float row = Math.max(1f, picker.getHeight() / 5f);
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moving the finger up by rows times the row height scrolls the picker toward larger
        // values.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 10 - rows * row, 0));
        // Lifting at the same point two seconds after the touch began ends the drag there.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 10 - rows * row, 0));
        idle();
        // The height is applied only when the dialog is confirmed.
        roll.findViewById(R.id.btn_confirm).performClick();
        assertEquals("176  cm", text(p, R.id.activity_personaldata_height));

        // The header button saves all changed fields to the server in one request; idle lets it
        // finish before the stored member is read.
        p.findViewById(R.id.head_function).performClick();
        idle();
        JsonObject m = AppServer.db().member(ProtocolUtils.userId);
        assertEquals("Net_Master", m.get("UserName").getAsString());
        // The server stores female as Sex "0" and left hand as Hand "0".
        assertEquals("0", m.get("Sex").getAsString());
        assertEquals("176", m.get("Height").getAsString());
        assertEquals("0", m.get("Hand").getAsString());

        // A newly built screen must show the saved values it loaded back from the server, not ones
        // kept in the first screen.
        PersonaldataActivity again = open();
        assertEquals("Net_Master", text(again, R.id.activity_personaldata_name));
        assertEquals(again.getString(R.string.sex_female), text(again, R.id.activity_personaldata_sex));
        assertEquals("176  cm", text(again, R.id.activity_personaldata_height));
    }

    @Test
    public void cityIsPickedInChinaAndElsewhere() {
        // expected[0] is the Chinese text for the China setting, and expected[1] the English text
        // for the other setting.
        String[] expected = {"中国 北京 东城", "China Beijing Dongcheng"};
        for (int i = 0; i < 2; i++) {
            // The first pass runs with isChinaCountry set to true and the second with it set to
            // false.
            MyApplication.getInstance().isChinaCountry = i == 0;
            PersonaldataActivity p = open();
            AppTestSupport.tap(p.findViewById(R.id.activity_personaldata_action_layout));
            MemberLogin.await(() -> ShadowDialog.getLatestDialog() instanceof AddressPickerDialog && ShadowDialog.getLatestDialog().isShowing()); // loaded on an AsyncTask
            ArrayList<View> confirm = new ArrayList<>();
            // The confirm button is found by its "Confirm" text in the dialog's window; pressing
            // it without moving any wheel accepts the first entries.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "Confirm", View.FIND_VIEWS_WITH_TEXT);
            confirm.get(0).performClick();
            assertEquals(expected[i], text(p, R.id.activity_personaldata_address));
        }
    }
}
