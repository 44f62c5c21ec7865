/*
 * Builds the swing-check share screen from speed, radian and force extras, with a tall 300 by 900
 * screenshot on the application. It checks the figures the screen shows, including the distance
 * and ratio it works out from the extras. It then shares the card to QQ and, after switching to
 * the long-image option, to WeChat Moments, and compares each shared bitmap's height with the view
 * it came from.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.sharesdk.framework.Platform;

/** A day's swing figures are drawn on the card and the card (or the long image) is shared to the picked platform. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class ShareMotioncheckActivityTest {
    private static String text(ShareMotioncheckActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void figuresDrawnAndCardOrLongImageShared() {
        // The screenshot is placed before the screen is built, so it is present when the screen
        // sets up its long image.
        MyApplication.getInstance().screenshot = Bitmap.createBitmap(300, 900, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMotioncheckActivity.class)
                .putExtra("speed", 180).putExtra("Radian", 40).putExtra("Force", 60);
        ShareMotioncheckActivity a = Robolectric.buildActivity(ShareMotioncheckActivity.class, intent).setup().get();
        assertEquals("180", text(a, R.id.activity_share_motion_check_speed));
        assertEquals(a.getString(R.string.hight), text(a, R.id.activity_share_motion_check_level));
        // 411 and 300 are worked out by the screen from the three extras, not passed in directly.
        assertEquals("411", text(a, R.id.distance));
        assertEquals("300", text(a, R.id.ratio));

        View card = a.findViewById(R.id.activity_share_motion_check_share_view);
        a.findViewById(R.id.activity_share_motion_check_qq_share).performClick();
        assertEquals("QQ", Platform.lastSharedTo);
        assertNotNull(Platform.lastShared.imageData);
        // The shared bitmap's height equals the card view's height, which shows the card view
        // itself was drawn.
        assertEquals(card.getHeight(), Platform.lastShared.imageData.getHeight());

        a.findViewById(R.id.rb_share_long).performClick();
        // Runs the posted work so the switch to the long image takes effect before the card's
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, card.getVisibility());
        View longImage = a.findViewById(R.id.activity_share_session_share_layout);
        a.findViewById(R.id.activity_share_motion_check_wechat_moments_share).performClick();
        assertEquals("WechatMoments", Platform.lastSharedTo);
        // After the switch, the shared bitmap matches the long-image layout's height instead.
        assertEquals(longImage.getHeight(), Platform.lastShared.imageData.getHeight());
    }
}
