/*
 * Builds a day of 60 swings, cuts it into sessions with
 * ChangciHistoryRecordsActivity.buildSessions, and opens ChangCiShareActivity on the first
 * session. The test checks the card's count, top speed and duration. It then presses QQ, Wechat
 * and WechatMoments in turn and requires each shared image to be as tall as the on-screen card
 * layout, which ties the written file to the drawn view. The community button works differently:
 * it appends the card image to MyApplication's selectedImagePaths and starts PostActivity0608, and
 * the file must be deleted once a RESULT_OK result comes back.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.ChangCiData;
import com.zalriro.flypowersmart.beans.Data;
import com.zalriro.flypowersmart.beans.DetailDataBean;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.sharesdk.framework.Platform;

/**
 * A session card (one session of a day's swings, sent as ChangciHistoryRecordsActivity.selectItem
 * sends it; nothing in the app starts that list) is drawn and shared to each platform of the panel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ChangCiShareActivityTest {
    @Test
    public void sessionCardIsSharedToEachPlatform() throws Exception {
        // The date string sets the day the card is stamped with; only the swings below affect the
        // figures checked.
        DetailDataBean day = new DetailDataBean();
        day.Date = "2026-11-03";
        day.Data = new ArrayList<Data>();
        for (int i = 0; i < 60; i++) {
            Data swing = new Data();
            // Swings are two seconds apart from a fixed epoch second, so with no gap all 60 fall
            // into one session; the last is 118 s after the first, which the card shows as
            // 0:01:58.
            swing.Time = Long.toString(1793700000L + 2 * i);
            // Integer division climbs the speed one step every two swings: i = 59 gives 150 + 29 =
            // 179, the top speed expected on the card.
            swing.Speed = Integer.toString(150 + i / 2);
            swing.Force = "120";
            swing.Type = "4";
            day.Data.add(swing);
        }
        // The first entry of the built session list is what the share screen receives under the
        // changciInfo extra.
        ChangCiData session = ChangciHistoryRecordsActivity.buildSessions(day).dataList.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangCiShareActivity.class).putExtra("changciInfo", session)
                .putExtra("timeStemp", day.Date).putExtra("sportTypeID", 0);
        ChangCiShareActivity a = Robolectric.buildActivity(ChangCiShareActivity.class, intent).setup().get();
        assertEquals("60", text(a, R.id.tv_changci_share_num_value));
        assertEquals("179", text(a, R.id.tv_changci_share_grade2_ball_speed));
        assertEquals("0:01:58", text(a, R.id.tv_changci_share_duration));
        // The card's laid-out height is read once here and becomes the expected height of every
        // shared image.
        int cardHeight = a.findViewById(R.id.screen_shot_layout).getHeight();

        String[] names = {"QQ", "Wechat", "WechatMoments"};
        int[] buttons = {R.id.button_share_qq, R.id.button_share_wechat, R.id.button_share_moment};
        // The names and buttons arrays are index-aligned, so button i must leave names[i] as the
        // last platform shared to.
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(names[i], Platform.lastSharedTo);
            // Each shared file is read back through ShareSessionActivityTest.image, and its height
            // is compared with the card view's height.
            assertEquals(cardHeight, ShareSessionActivityTest.image(Platform.lastShared.imagePath).getHeight());
        }
        // Only the last share's text is checked, after the loop; it must be the activity's
        // changci_share_text string.
        assertEquals(a.getString(R.string.changci_share_text), Platform.lastShared.text);

        // community: the card image is put in the post's pictures and the post screen opens
        a.findViewById(R.id.button_share_post).performClick();
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(PostActivity0608.class.getName(), post.getComponent().getClassName());
        // The card image is the entry the post button added last, so it is read from the end of
        // selectedImagePaths.
        File image = new File(MyApplication.getInstance().selectedImagePaths.get(MyApplication.getInstance().selectedImagePaths.size() - 1));
        assertEquals(cardHeight, ShareSessionActivityTest.image(image.getPath()).getHeight());
        // A RESULT_OK result for the post intent is fed back, and after it the card image file
        // must no longer exist.
        shadowOf(a).receiveResult(post, Activity.RESULT_OK, null);
        assertFalse(image.exists());
    }

    /**
     * Reads a TextView's current text as a String so it can be compared with expected figures.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
