package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.ChangNote;
import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The sport home (the training tab MainActivity opens on): the day's figures from the stored records, day paging, the hexagon, the session notes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SportFragmentNewTest {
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
    public void showsEachDaysFiguresAndOpensTheHistory() {
        AppTestSupport.newMember("13800000011", "secret12");
        AppTestSupport.logIn("13800000011", "secret12");
        RankFragment20160425Test.record(LocalDate.now(), 40, 60, 90, 300);
        RankFragment20160425Test.record(LocalDate.now().minusDays(1), 20, 30, 30, 100);
        SensorHost.connect(SensorHost.place("KU Racket", "C4:BE:84:00:00:11")).finish(); // a racket connected: the home resumes its detail read
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();

        assertEquals(LocalDate.now().toString(), text(main, R.id.score_date_selector));
        assertEquals("40", text(main, R.id.score_smash_countView));
        assertEquals("60", text(main, R.id.score_highfar_countView));
        assertEquals("100", text(main, R.id.score_hitSum_countView));
        assertEquals("1.5", text(main, R.id.score_sportTime_countView));
        // the days went up to the server as well
        assertEquals(2, AppServer.db().t("daily").size());

        AppTestSupport.tap(main.findViewById(R.id.ll_container)); // the first start's intro: a tap hides it
        AppTestSupport.tap(main.findViewById(R.id.score_prev_button));
        AppTestSupport.idle();
        assertEquals(LocalDate.now().minusDays(1).toString(), text(main, R.id.score_date_selector));
        assertEquals("20", text(main, R.id.score_smash_countView));
        assertEquals("50", text(main, R.id.score_hitSum_countView));
        // no day before the first one: the app says so and stays
        AppTestSupport.tap(main.findViewById(R.id.score_prev_button));
        AppTestSupport.idle();
        assertEquals(main.getString(R.string.first_record_day), ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(main, R.id.score_smash_countView));

        AppTestSupport.tap(main.findViewById(R.id.score_hexogon_view));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CheckHistoryActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(LocalDate.now().minusDays(1).toString(), next.getStringExtra("timeStemp"));

        // the day's time, top speed and swings, tapped where drawn, open the session notes on the day's page
        AppTestSupport.tap(main.findViewById(R.id.score_sport_layout));
        next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ChangNote.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("index", -1));
    }

    @Test
    public void pullDownWithoutTheRacketOpensTheDevices() {
        AppTestSupport.newMember("13800000012", "secret12");
        AppTestSupport.logIn("13800000012", "secret12");
        MainActivity.connected = false; // the app starts anew: no racket connected (an earlier test's stays in this JVM)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        AppTestSupport.tap(main.findViewById(R.id.ll_container)); // the first start's intro: a tap hides it
        AppTestSupport.drag(main.findViewById(R.id.score_date_selector), 200);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceCotroller20160729.class.getName(), next.getComponent().getClassName());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
