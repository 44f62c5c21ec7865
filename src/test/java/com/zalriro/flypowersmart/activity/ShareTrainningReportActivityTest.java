/*
 * Reaches the training report share screen the way a user would. Two days of records are stored,
 * the history screen is opened on the later day, its report button starts the training report, and
 * the report's picture-share button yields the intent that is reused to build each share screen.
 * For four platforms, a new screen checks three figures and shares; the image's QR code must
 * decode to a fixed site URL, and the screen must finish. The application's China flag is set to
 * false only for the last button. Finally, the community button starts the crop screen, and an OK
 * result starts the post screen.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppServer;
import cn.sharesdk.framework.Platform;

/** The week's training report, opened from its picture-share button, is drawn with the app's QR code and shared to each platform of the panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class ShareTrainningReportActivityTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000026", "secret1");
        AppTestSupport.logIn("13800000026", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportCardIsSharedToEachPlatform() throws Exception {
        // The base day and the day two days later each get one record.
        LocalDate tue = LocalDate.of(2026, 11, 3);
        // The expected figures match these arguments: 150 and 190 are the last arguments, and 400
        // equals 300 + 100 from the fifth arguments.
        CheckHistoryActivityNewTest.day(tue, 40, 60, 90, 300, 1, 150);
        CheckHistoryActivityNewTest.day(tue.plusDays(2), 20, 30, 30, 100, 1, 190);
        // timeStemp is the later day in ISO form, which opens the history screen on that day.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), CheckHistoryActivityNew.class).putExtra("timeStemp", tue.plusDays(2).toString());
        ActivityController<CheckHistoryActivityNew> c = Robolectric.buildActivity(CheckHistoryActivityNew.class, fromHome).setup();
        // Window focus is delivered to the history screen before it is read.
        c.windowFocusChanged(true);
        CheckHistoryActivityNew history = c.get();
        // Waits until the duration text is filled, which shows the history data has loaded.
        CheckHistoryActivityNewTest.until(() -> !text(history, R.id.durationText).isEmpty());
        history.findViewById(R.id.reportBtn).performClick();
        TrainningReportActivity report = Robolectric.buildActivity(TrainningReportActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        report.findViewById(R.id.tv_pic_share).performClick();
        // This intent is captured once and reused for all five share screens below.
        Intent intent = shadowOf(report).getNextStartedActivity();

        String[] names = {"Wechat", "WechatMoments", "QQ", "Facebook"};
        int[] buttons = {R.id.r2, R.id.r3, R.id.r4, R.id.r5};
        for (int i = 0; i < buttons.length; i++) {
            // The flag is set before each build, so every new screen reads the value meant for its
            // button.
            MyApplication.getInstance().isChinaCountry = buttons[i] != R.id.r5;   // Facebook is offered outside China
            ShareTrainningReportActivity a = Robolectric.buildActivity(ShareTrainningReportActivity.class, intent).setup().get();
            assertEquals("150", text(a, R.id.d3));
            assertEquals("400", text(a, R.id.d4));
            assertEquals("190", text(a, R.id.d5));
            a.findViewById(buttons[i]).performClick();
            assertEquals(names[i], Platform.lastSharedTo);
            // This card's QR code carries a fixed site URL rather than the member's invite URL.
            assertEquals("http://www.sportapp.example", ShareMainActivityTest.readQr(ShareSessionActivityTest.image(Platform.lastShared.imagePath)));
            assertTrue(a.isFinishing());
        }

        // community: the card goes to the crop screen, and a confirmed crop opens the post screen
        MyApplication.getInstance().isChinaCountry = true;
        // With the China flag back on, this screen is built for the community share.
        ShareTrainningReportActivity a = Robolectric.buildActivity(ShareTrainningReportActivity.class, intent).setup().get();
        a.findViewById(R.id.r6).performClick();
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertNotNull(ShareSessionActivityTest.image(crop.getStringExtra("path")));
        // An OK result with no data is enough to start the post screen.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(PostActivity0608.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
