/*
 * Logs in a fresh member, taps the second row of the settings' fourth list, and opens the
 * DataWebActivity that the tap starts. The test requires the WebView to have loaded the invite
 * page, the title to read the Chinese invite text under the zh-rCN qualifier, and the share button
 * to be invisible. Calling jumpClientOrder on the object registered as JavaScriptInterface stands
 * in for the page's script, and it must finish the web screen and start ExchangeRecordActivity.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import unnamed.WebJsBridge;

/** The settings' invite entry loads its page in DataWebActivity; the page's JS bridge opens the orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class DataWebActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // The invite page is opened from a logged-in session, so the member is created and logged
        // in before the test runs.
        AppTestSupport.newMember("13800000121", "secret1");
        AppTestSupport.logIn("13800000121", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void invitePageLoadedAndBridgeOpensOrders() {
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        ((ListView) settings.findViewById(R.id.fourthList)).performItemClick(null, 1, 1);
        // The row click is checked only by what it starts; that recorded intent is used to build
        // the web activity.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        DataWebActivity a = Robolectric.buildActivity(DataWebActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // The loaded address must be the invite controller's page on the app server's host.
        assertEquals("http://app-server.example/InviteController/showInvitePage", shadowOf(web).getLastLoadedUrl());
        assertEquals("邀请好友", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bt_share).getVisibility());

        ((WebJsBridge) shadowOf(web).getJavascriptInterface("JavaScriptInterface")).jumpClientOrder();
        // The bridge's work may be posted to the main looper, so the looper is idled before the
        // finish and the started screen are checked.
        AppTestSupport.idle();
        assertTrue(a.isFinishing());
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
