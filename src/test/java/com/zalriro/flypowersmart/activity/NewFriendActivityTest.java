/*
 * A member searches for other members by name in the new-friend screen. A search for a known name
 * lists that member, and tapping the row opens their page with their UserID. An unknown name shows
 * the "no find" toast and empties the list. The looper is paused, so search() waits past the
 * screen's typing delay and then idles to run the search and its reply.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.NewExchangeFragmentTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** Adding a friend by search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewFriendActivityTest {
    /**
     * Started in setUp and stopped in tearDown around every test.
     */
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
    public void searchFindsMembersByNameAndUnknownFindsNobody() throws Exception {
        AppTestSupport.newMember("13800000031", "secret1");
        AppTestSupport.newMember("13800000032", "secret2");
        AppTestSupport.logIn("13800000031", "secret1");
        Activity a = Robolectric.buildActivity(NewFriendActivity.class, new Intent()).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listview_newfriend);

        // Searches for the second member's user name.
        search(a, "User0032");
        List<String> found = NewExchangeFragmentTest.rows(list);
        assertTrue(found.toString(), found.contains("User0032"));
        // Clicks position 1 with id 1 and reads the member page that the click started.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonmainActiviity1.class.getName(), page.getComponent().getClassName());
        // The page is opened with the searched member's UserID, found here by phone number.
        assertEquals(AppServer.db().one("members", "Phone", "13800000032").get("UserID").getAsString(), page.getStringExtra("ID"));

        search(a, "Nobody by this name");
        // A name no member has ends with the "no find" toast.
        assertEquals(a.getString(R.string.nofind), ShadowToast.getTextOfLatestToast());
        // The rows from the first search must be gone too, not left on screen.
        assertTrue(NewExchangeFragmentTest.rows(list).isEmpty());
    }

    /** Types a name; the screen searches half a second after the last key. */
    private static void search(Activity a, String name) throws Exception {
        ((EditText) a.findViewById(R.id.et_newfriend_search)).setText(name);
        // Real time has to pass for the delay to expire; 800 ms leaves margin over the half second
        // before idle() runs the queued search.
        Thread.sleep(800);
        AppTestSupport.idle();
    }
}
