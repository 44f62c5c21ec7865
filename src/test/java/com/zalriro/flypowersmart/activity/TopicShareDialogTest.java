/*
 * Robolectric test of a post's share dialog under a Chinese locale qualifier, run against a local
 * test server with a logged-in member. The post is created through the post screen, then its
 * detail screen's share button opens the dialog. Picking a platform must pass the post's link and
 * the poster's name and text to the share library and close the dialog.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import cn.sharesdk.framework.Platform;

/** A post's share dialog hands the post's link and text to the picked platform. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class TopicShareDialogTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000420", "secret1");
        AppTestSupport.logIn("13800000420", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the detail screen for the post, taps the share button and returns the dialog, failing
     * the test if no dialog is showing.
     */
    private static Dialog openShare(String postId) {
        Activity a = Robolectric.buildActivity(TopicDetailActivity_New.class, new Intent().putExtra("postID", postId)).setup().get();
        AppTestSupport.idle();
        AppTestSupport.tap(a.findViewById(R.id.layoutbtn_title_share));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("the share button opens the share dialog", d != null && d.isShowing());
        return d;
    }

    @Test
    public void postLinkAndTextSharedToPickedPlatform() {
        Activity post = Robolectric.buildActivity(PostActivity0608.class, new Intent()).setup().get();
        ((EditText) post.findViewById(R.id.post_content)).setText("Smash practice");
        post.findViewById(R.id.post_submit).performClick();
        // Idles at most 20 times, stopping once the post screen is finishing, so the post is
        // stored before it is read back.
        for (int i = 0; i < 20 && !post.isFinishing(); i++) AppTestSupport.idle();
        String id = AppServer.db().one("posts", "Content", "Smash practice").get("ID").getAsString();
        // The only member in the database, whose name is prefixed to the shared text.
        String name = AppServer.db().where("members").get(0).get("UserName").getAsString();

        Dialog d = openShare(id);
        // The third choice shares to QQ with the post's share URL and "name:content" as text, and
        // closes the dialog.
        d.findViewById(R.id.radio3).performClick();
        assertEquals("QQ", Platform.lastSharedTo);
        assertEquals("http://api.example/Share/post/" + id + "?share=1", Platform.lastShared.url);
        assertEquals(name + ":Smash practice", Platform.lastShared.text);
        assertFalse(d.isShowing());

        // The earlier dialog has closed, so a new one is opened; the second choice shares to
        // WechatMoments with "name:content" as the title.
        openShare(id).findViewById(R.id.radio2).performClick();
        assertEquals("WechatMoments", Platform.lastSharedTo);
        assertEquals(name + ":Smash practice", Platform.lastShared.title);
    }
}
