/*
 * Drives the live training screen with a bound simulated racket, plays ten swings, presses finish
 * and follows the Intent to the result screen. It then checks the verdict text, the server's
 * training history, the detail report and the local table of failed uploads. setUp gives each test
 * a fresh server and a newly registered, logged-in member. Every controller built goes into the
 * shared list, so tearDown can destroy the screens before the server stops. The helper train
 * builds the whole path, and its serverDown flag stops the server after the swings settle but
 * before finish is pressed.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import com.zalriro.flypowersmart.SensorHost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.FailUpDateActionAndTrainTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;
import sensor.RacketSensor;

/** The result after a training: the verdict on the swings against the target, the report it opens, the record kept when the upload fails. */
@RunWith(RobolectricTestRunner.class)
public class ToDisplayTrainReportActivityTest {
    private AppServer server;
    private RacketSensor sensor;
    /** The screens opened, destroyed after each test: EventBus (a static) would otherwise hand them the next test's events. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        AppTestSupport.newMember("13800000051", "secret12");
        AppTestSupport.logIn("13800000051", "secret12");
        // This one sensor instance is handed to the live screen in train and is also the one the
        // swings are played on, so the screen sees every swing.
        sensor = RealTimeActivity_20160801Test.bound();
    }

    @After
    public void tearDown() {
        // Screens are torn down in the order they were opened, and the server stops only after all
        // of them.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.stop();
    }

    /** Trains ten swings (100 to 190 km/h) toward the target and presses finish; returns the result screen the live screen opens. */
    private ToDisplayTrainReportActivity train(int target, boolean serverDown) {
        // finishedAmount 0 means the count on finish is just the ten swings played here, and
        // target is the goal the verdict compares that count against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeActivity_20160801.class)
                .putExtra("type", "action").putExtra("TypeID", "1").putExtra("target", target)
                .putExtra("planID", "1").putExtra("classID", "1").putExtra("name", "swing").putExtra("finishedAmount", 0);
        ActivityController<RealTimeActivity_20160801> c = RealTimeActivity_20160801Test.start(intent, sensor);
        opened.add(c);
        RealTimeActivity_20160801 live = c.get();
        // Speeds step by 10: i = 0 gives 100 and i = 9 gives 190, so 190 is the top speed the
        // report and the failed record show.
        for (int i = 0; i < 10; i++) sensor.swing(100 + i * 10, 800, 60, false);
        // Lets all ten swings be delivered before the server is stopped or finish is pressed, so
        // every one is counted.
        SensorHost.settle();
        // Stopping the server at this point leaves the swings untouched and makes only the upload
        // done on finish fail.
        if (serverDown) server.stop();
        live.findViewById(R.id.btn_finish).performClick();
        Intent result = shadowOf(live).getNextStartedActivity();
        assertEquals(ToDisplayTrainReportActivity.class.getName(), result.getComponent().getClassName());
        // setup takes the result screen through creation to visible with the exact Intent the live
        // screen sent, so it reads the same extras.
        ActivityController<ToDisplayTrainReportActivity> r = Robolectric.buildActivity(ToDisplayTrainReportActivity.class, result).setup();
        opened.add(r);
        AppTestSupport.idle();
        return r.get();
    }

    /**
     * Only rows whose Type is action are selected, the type that train's Intent sets.
     */
    private static List<?> failedUploads() {
        return DataBaseUtils.selectOfWhere(FailUpDateActionAndTrainTable.class, "Type=?", new String[] { "action" });
    }

    @Test
    public void verdictAndReportAfterATraining() {
        ToDisplayTrainReportActivity a = train(8, false);
        // 10 of 8 is 125%
        assertEquals(a.getString(R.string.train_status_healthy), text(a, R.id.train_report_status_text));
        // After a successful upload the server's trainHistory row holds the ten swings, and no
        // failed-upload row is kept locally.
        assertEquals("10", AppServer.db().one("trainHistory", "TypeID", "1").get("Amount").getAsString());
        assertEquals(0, failedUploads().size());

        a.findViewById(R.id.train_report_report).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TrainReportDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<TrainReportDetailActivity> d = Robolectric.buildActivity(TrainReportDetailActivity.class, next).setup();
        opened.add(d);
        TrainReportDetailActivity report = d.get();
        // The detail screen repeats the stored figures: count 10, 10 / 8 = 125%, and top speed 190
        // from the last swing.
        assertEquals("10", text(report, R.id.first_bat_num));
        assertEquals("125%", text(report, R.id.first_percent));
        assertEquals("190", text(report, R.id.max_speed));
    }

    @Test
    public void uploadFailureKeepsTheTrainingToSendLater() {
        // Target 5 against ten swings, with the server stopped before finish.
        ToDisplayTrainReportActivity a = train(5, true);
        // 10 of 5: twice the target
        assertEquals(a.getString(R.string.train_status_toofat) + "2" + a.getString(R.string.times), text(a, R.id.train_report_status_text));
        // The failed upload is kept as exactly one local row, and its amount, target and top speed
        // are all stored as strings.
        List<?> kept = failedUploads();
        assertEquals(1, kept.size());
        FailUpDateActionAndTrainTable t = (FailUpDateActionAndTrainTable) kept.get(0);
        assertEquals("10", t.getAmount());
        assertEquals("5", t.getTarget());
        assertEquals("190", t.getMaxSpeed());
    }

    /**
     * Works for any of the screens here; the id must name a TextView in that screen's layout, or
     * the cast throws.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
