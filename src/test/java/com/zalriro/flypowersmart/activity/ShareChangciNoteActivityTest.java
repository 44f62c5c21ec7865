/*
 * Opens the calorie share screen with a day's calorie extras, in a fixed Chinese xhdpi
 * configuration with native graphics so real pixels are drawn. For each of three panel buttons a
 * new screen is built, its day and week calorie figures are checked, and the image handed to the
 * platform is decoded. Its QR code must carry the member's invite URL, read from the user config
 * that loads after the main screen starts. The community button instead starts the crop screen
 * with the saved image path; an OK result from it starts the post screen with CANSHARE set to
 * false.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;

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

/** A day's calorie page (as ChangciNoteAdapter.shareCalorie sends it) drawn with the invite QR code and shared to each platform of the panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ShareChangciNoteActivityTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000024", "secret1");
        AppTestSupport.logIn("13800000024", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Puts a 200 by 100 bitmap in the application's screenshot field before every build, so each
     * screen opened in the loop finds one there.
     */
    private static ShareChangciNoteActivity open(Intent intent) {
        MyApplication.getInstance().screenshot = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(ShareChangciNoteActivity.class, intent).setup().get();
    }

    @Test
    public void calorieCardWithInviteQrIsSharedToEachPlatform() throws Exception {
        // Starting the main screen and idling loads the user config that holds the invite URL.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        String invite = MyApplication.getInstance().userConfig.errDesc.InviteQrUrl;
        // calori is passed as an int and weekCal as a string; the screen shows them as 350Cal and
        // 900Cal.
        Intent intent = new Intent(main, ShareChangciNoteActivity.class).putExtra("time", "2026-11-03").putExtra("calori", 350)
                .putExtra("totalCal", "5200").putExtra("weekCal", "900").putExtra("classType", "caloriSpend");
        // Names and buttons pair by index, so reordering one array means reordering the other.
        String[] names = {"Wechat", "WechatMoments", "QQ"};
        int[] buttons = {R.id.share_wechat, R.id.share_wechat_moments, R.id.share_qq};
        for (int i = 0; i < buttons.length; i++) {
            ShareChangciNoteActivity a = open(intent);
            assertEquals("350Cal", ((TextView) a.findViewById(R.id.calori)).getText().toString());
            assertEquals("900Cal", ((TextView) a.findViewById(R.id.weekCalText)).getText().toString());
            a.findViewById(buttons[i]).performClick();
            // Platform.lastSharedTo and lastShared are static, so each round overwrites the
            // previous round's values.
            assertEquals(names[i], Platform.lastSharedTo);
            // Decodes the image file the platform received and reads its QR code with the helpers
            // of the other share tests.
            assertEquals(invite, ShareMainActivityTest.readQr(ShareSessionActivityTest.image(Platform.lastShared.imagePath)));
        }

        // community: the card goes to the crop screen, and a confirmed crop opens the post screen
        ShareChangciNoteActivity a = open(intent);
        a.findViewById(R.id.share_moments).performClick();
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertNotNull(ShareSessionActivityTest.image(crop.getStringExtra("path")));
        // An OK result with no data is enough to move from the crop screen to the post screen.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(PostActivity0608.class.getName(), post.getComponent().getClassName());
        assertFalse(post.getBooleanExtra("CANSHARE", true));
    }
}
