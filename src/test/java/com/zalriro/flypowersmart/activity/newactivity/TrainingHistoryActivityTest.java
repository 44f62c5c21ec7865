/*
 * Uploads three finished trainings through the API for a new member, then opens the history screen
 * and checks its sticky list. Rows come newest first with date, swing count and speed, and each
 * month has a header that sums that month's counts. An item click then opens the detail report,
 * which is checked against the training at the clicked position. The looper is paused, so each
 * network call is followed by idle to let its reply arrive before the next step depends on it.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import unnamed.StickyHistoryAdapter;
import unnamed.ZalriroApi;

/** Training reports: trainings uploaded by the app, listed by month with the month's totals; a row opens its report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrainingHistoryActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, so the trainHistory table starts empty.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTrainingsByMonthAndOpensAReport() {
        AppTestSupport.newMember("13800000041", "secret12");
        AppTestSupport.logIn("13800000041", "secret12");
        // as MainActivity uploads finished single trainings (type, target, amount, seconds, date, max speed, swings)
        ZalriroApi.doneSingleTrain("1", "100", "80", "200", "2026-10-15", "150", "[]");
        AppTestSupport.idle();
        ZalriroApi.doneSingleTrain("1", "100", "120", "300", "2026-11-03", "160", "[]");
        AppTestSupport.idle();
        ZalriroApi.doneSingleTrain("2", "50", "40", "120", "2026-11-20", "140", "[]");
        AppTestSupport.idle();
        // All three uploads are on the server before the history screen exists, so the screen has
        // them all to fetch.
        assertEquals(3, AppServer.db().t("trainHistory").size());

        Intent fromTraining = new Intent(RuntimeEnvironment.getApplication(), TrainingHistoryActivity.class);
        TrainingHistoryActivity history = Robolectric.buildActivity(TrainingHistoryActivity.class, fromTraining).setup().get();
        AppTestSupport.idle();
        StickyHistoryAdapter adapter = history.adapter;
        // The count covers the three trainings only; the month headers are not counted as rows.
        assertEquals(3, adapter.getCount());
        // Position 0 is the newest training, the one on 11-20, with count 40 and speed 140 shown
        // with its km/h unit.
        View first = adapter.getView(0, null, null);
        assertEquals("11-20", text(first, R.id.tv_date));
        assertEquals("40", text(first, R.id.tv_score));
        assertEquals("140km/h", text(first, R.id.tv_speed));
        // November's header sums both November trainings
        View header = adapter.getHeaderView(0, null, null);
        // 40 + 120 = 160 for position 0's month; position 2 falls in October, whose one training
        // has 80.
        assertEquals("160", text(header, R.id.tv_head_count));
        assertEquals("80", text(adapter.getHeaderView(2, null, null), R.id.tv_head_count));

        // Position 1 is the 11-03 training, so its report shows count 120, top speed 160, and 120
        // of target 100 as 120%.
        history.onItemClick(null, first, 1, 1);
        Intent next = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(TrainReportDetailActivity.class.getName(), next.getComponent().getClassName());
        TrainReportDetailActivity report = Robolectric.buildActivity(TrainReportDetailActivity.class, next).setup().get();
        AppTestSupport.idle();
        assertEquals("120", text(report.getWindow().getDecorView(), R.id.first_bat_num));
        assertEquals("160", text(report.getWindow().getDecorView(), R.id.max_speed));
        assertEquals("120%", text(report.getWindow().getDecorView(), R.id.first_percent));
        // a training with no swings still gets its swing summary
        assertEquals("0", text(report.getWindow().getDecorView(), R.id.first_count));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
