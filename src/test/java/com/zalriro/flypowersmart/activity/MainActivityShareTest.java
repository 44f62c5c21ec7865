/*
 * The main screen's centre button and share bar, checked with a logged-in member and the zh-CN
 * locale. The centre button must start the real-time screen. Each share button must record its
 * platform in Platform.lastSharedTo. The screenshot button must start the post screen.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The main screen: the centre button opens the real-time screen; the share bar shares to each platform or posts a screenshot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
public class MainActivityShareTest {
    /**
     * Started once per test instance and stopped in tearDown.
     */
    private final AppServer server = AppTestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void centreButtonAndShareBar() {
        AppTestSupport.newMember("13800000011", "secret11");
        AppTestSupport.logIn("13800000011", "secret11");
        MainActivity m = MainActivityTest.start();
        // Clears the activities MainActivity started while it was coming up, so the next read
        // returns the one the centre button started.
        shadowOf(m).clearNextStartedActivities();
        m.findViewById(R.id.rpv_train).performClick();
        AppTestSupport.idle();
        assertEquals(RealmTimeActivityFromChild1.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // buttons and platforms are parallel arrays: clicking buttons[i] must share to
        // platforms[i].
        int[] buttons = {R.id.share_qq, R.id.share_wechat, R.id.share_moments}; // QQ as the first share
        String[] platforms = {QQ.NAME, Wechat.NAME, WechatMoments.NAME};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared before every click, so a value left by the previous button cannot satisfy
            // this iteration's assertion.
            Platform.lastSharedTo = null;
            m.findViewById(buttons[i]).performClick();
            AppTestSupport.idle();
            assertEquals(platforms[i], Platform.lastSharedTo);
        }
        // The screenshot button opens the post editor instead of sharing directly.
        m.findViewById(R.id.share_screenshot).performClick();
        AppTestSupport.idle();
        assertEquals(PostActivity0608.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
