/*
 * Opens the session share screen with a session's figures as extras, in a fixed Chinese xhdpi
 * configuration with native graphics. Three newly built screens are each checked for date, score,
 * play time and top speed text, then shared to one platform. The saved image's QR code is compared
 * with the invite URL loaded after the main screen starts. A final screen's community button
 * starts the crop screen; an OK result starts the post screen and finishes the share screen. The
 * image helper here is shared with the other share tests.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;

import java.io.FileInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppServer;
import cn.sharesdk.framework.Platform;

/** A session's figures (as ChangciNoteAdapter.shareGameRecord sends them) drawn with the invite QR code and shared to each platform of the panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ShareSessionActivityTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000023", "secret1");
        AppTestSupport.logIn("13800000023", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sessionCardWithInviteQrIsSharedToEachPlatform() throws Exception {
        // The main screen loads the user config whose invite URL the QR code must carry.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        String invite = MyApplication.getInstance().userConfig.errDesc.InviteQrUrl;
        // The screen shows the dashed time extra with slashes. It shows playTime 5400 as 1.5h
        // (5400 / 3600 = 1.5) and mostRate 212 with a km/h suffix.
        Intent intent = new Intent(main, ShareSessionActivity.class).putExtra("gerenalPerfer", 78).putExtra("count", 640)
                .putExtra("mostRate", 212).putExtra("respose", 70).putExtra("erupt", 88).putExtra("endurance", 65)
                .putExtra("playTime", 5400L).putExtra("confront", 81).putExtra("time", "2026-11-03");
        // Names and buttons pair by index.
        String[] names = {"QQ", "Wechat", "WechatMoments"};
        int[] buttons = {R.id.activity_share_motion_check_qq_share, R.id.activity_share_motion_check_wechat_share,
                R.id.activity_share_motion_check_wechat_moments_share};
        for (int i = 0; i < buttons.length; i++) {
            // A new screen is built for each platform from the same intent.
            ShareSessionActivity a = Robolectric.buildActivity(ShareSessionActivity.class, intent).setup().get();
            assertEquals("2026/11/03", text(a, R.id.share_session_image_time_text));
            assertEquals("78", text(a, R.id.share_session_image_score_text));
            assertEquals("1.5h", text(a, R.id.share_session_image_play_time_text));
            assertEquals("212km/h", text(a, R.id.share_session_image_most_speed_text));
            a.findViewById(buttons[i]).performClick();
            assertEquals(names[i], Platform.lastSharedTo);
            // The QR code is read from the file whose path the platform received.
            assertEquals(invite, ShareMainActivityTest.readQr(image(Platform.lastShared.imagePath)));
        }

        // community: the card goes to the crop screen, and a confirmed crop opens the post screen
        ShareSessionActivity a = Robolectric.buildActivity(ShareSessionActivity.class, intent).setup().get();
        a.findViewById(R.id.activity_share_session_post_share).performClick();
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertNotNull(image(crop.getStringExtra("path")));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(PostActivity0608.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After the post screen is started, the share screen finishes.
        assertTrue(a.isFinishing());
    }

    /** The saved image (BitmapFactory.decodeFile cannot open files under native graphics). */
    static Bitmap image(String path) throws Exception {
        // Try-with-resources closes the stream. BitmapFactory.decodeStream returns null for data
        // it cannot decode, which assertNotNull callers catch.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
