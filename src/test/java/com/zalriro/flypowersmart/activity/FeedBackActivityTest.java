/*
 * Checks both ways of sending feedback against the test server's feedback table. The feedback
 * screen must refuse an empty remark and stay open, then store a typed remark and finish. The help
 * screen's popup must close without storing anything when empty; when reopened with text, it must
 * store it and show the success toast. No member logs in for these tests.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** Feedback (its screen and the help screen's popup) is sent and stored; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class FeedBackActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackIsStoredEmptyOneRefused() {
        Activity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Submitting with nothing typed must store nothing and keep the screen open.
        a.findViewById(R.id.button_submit_remark).performClick();
        AppTestSupport.idle();
        assertTrue(AppServer.db().where("feedback").isEmpty());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.edittext_remark)).setText("The swing count is too low");
        a.findViewById(R.id.button_submit_remark).performClick();
        AppTestSupport.idle();
        // The typed text is stored as the row's Remark, and the screen finishes once the send
        // succeeds.
        assertEquals("The swing count is too low", AppServer.db().where("feedback").get(0).get("Remark").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpScreensFeedbackPopupSendsOnlyText() {
        Activity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        a.findViewById(R.id.linearlayout_feedback).performClick();
        // The popup is read through HelpActivity's static accessor, as the test has no view
        // reference to it.
        PopupWindow popup = HelpActivity.getFeedbackPopup((HelpActivity) a);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.button_submit_remark).performClick();
        AppTestSupport.idle();
        // An empty submit still closes the popup but sends nothing.
        assertFalse(popup.isShowing());
        assertTrue(AppServer.db().where("feedback").isEmpty());

        a.findViewById(R.id.linearlayout_feedback).performClick();
        // The popup is taken again after the second click, so the test works on whatever popup
        // that click shows.
        popup = HelpActivity.getFeedbackPopup((HelpActivity) a);
        ((EditText) popup.getContentView().findViewById(R.id.edittext_input_feedback)).setText("Please add a night theme");
        popup.getContentView().findViewById(R.id.button_submit_remark).performClick();
        AppTestSupport.idle();
        assertEquals("Please add a night theme", AppServer.db().where("feedback").get(0).get("Remark").getAsString());
        // A stored remark is confirmed with the str_feedback_success toast.
        assertEquals(a.getString(R.string.str_feedback_success), ShadowToast.getTextOfLatestToast());
    }
}
