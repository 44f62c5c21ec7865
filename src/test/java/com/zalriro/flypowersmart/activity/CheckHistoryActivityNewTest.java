/*
 * Seeds the local database with MainTable day totals and DetialTable swings, then drives
 * CheckHistoryActivityNew through its week view, the TrainningReportActivity it opens, its day
 * view, and the DetialActivity opened from the day view. The day, until and swings helpers are
 * package-visible statics, and DataCompareAvctivityTest reuses day. Under the paused looper, the
 * screen's loads have to be run forward with until before any view is read. The second test opens
 * the screen on an empty database: it expects zero figures, a no-data toast, and a report button
 * that starts nothing.
 */
package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.DetialTable;
import com.zalriro.flypowersmart.model.MainTable;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import unnamed.TimeUtils;

/** History by day: the week's figures from the stored days, the week's training report, one day's detail. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckHistoryActivityNewTest {
    /**
     * A fresh server is started before each test and stopped after it, so members and uploads do
     * not carry between tests.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A day total as the device sync stores it (as RankFragment20160425Test.record, with a session count). */
    static void day(LocalDate d, int smash, int clear, int minutes, int calories, int sessions, int maxSpeed) {
        // The date column holds the epoch day as a string, while sportDate holds the ISO date;
        // both come from the same LocalDate.
        MainTable t = new MainTable();
        String date = d.toString();
        t.setdate(Integer.toString((int) d.toEpochDay()));
        t.setSportDate(date);
        // The week key is the year and week number from TimeUtils, joined by a dash, so rows of
        // one week share the same key.
        t.setWeekofYear(TimeUtils.getYear(date) + "-" + TimeUtils.getWeekOfYear(date));
        t.setSportDuration(Integer.toString(minutes));
        t.setCarolineTotal(Integer.toString(calories));
        t.setSession(Integer.toString(sessions));
        t.setSmashTimes(Integer.toString(smash));
        t.setHighFarTimes(Integer.toString(clear));
        // Every other stroke count is zero, so the stored total is exactly smash plus clear; for
        // example, 40 and 60 give 100.
        t.setParryTimes("0"); t.setPickTimes("0"); t.setEmptyTimes("0"); t.setDriveTimes("0"); t.setCutTimes("0");
        t.setTotalTimes(Integer.toString(smash + clear));
        t.setMaxSpeed(Integer.toString(maxSpeed));
        // Smash speed is set equal to max speed, so a day's top speed is one figure under both
        // columns.
        t.setSmashSpeed(Integer.toString(maxSpeed));
        // The flags are stored as the strings "0" and "1", the same form ChangNoteTest polls for
        // after a real sync.
        t.setIsNeedRefreshDetial("0");
        t.setIsUpLoaded("0");
        t.setIsDetialUpLoaded("1");
        DataBaseUtils.insert(t);
    }

    /** Runs the app (AppTestSupport.idle) until the screen shows what is awaited: its database reads run on AsyncTask threads. At most 10 s. */
    static void until(java.util.function.BooleanSupplier shown) {
        // Ten-second deadline; the do-while idles at least once even when the condition already
        // holds on entry.
        long end = System.currentTimeMillis() + 10000;
        do {
            AppTestSupport.idle();
        } while (!shown.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Swings as the device sync stores them (DetailSyncHandler), two seconds apart. */
    static void swings(LocalDate d, long start, int count, int speed) {
        // The ISO date string feeds both sportDate and the week key below, as in day.
        String date = d.toString();
        for (int i = 0; i < count; i++) {
            DetialTable t = new DetialTable();
            t.setDate(Integer.toString((int) d.toEpochDay()));
            t.setSportDate(date);
            t.setWeekofYear(TimeUtils.getYear(date) + "-" + TimeUtils.getWeekOfYear(date));
            t.setType("4");
            t.setSpeed(Integer.toString(speed));
            t.setForce("120");
            t.setRadian("30");
            // Swing i is stamped start + 2i seconds and numbered start + i; for example, five
            // swings from 9:00 UTC land at +0, +2, +4, +6 and +8 s.
            t.setTime(Long.toString(start + 2L * i));
            t.setSubscript("0");
            t.setNumIndex(Long.toString(start + i));
            DataBaseUtils.insert(t);
        }
    }

    @Test
    public void weekFiguresReportAndDayDetail() {
        AppTestSupport.newMember("13800000022", "secret12");
        AppTestSupport.logIn("13800000022", "secret12");
        // 3 November 2026 is a Tuesday, so this day and Thursday both fall in the Monday-to-Sunday
        // week 11/02-11/08.
        LocalDate tue = LocalDate.of(2026, 11, 3);
        // Week figures traced: hours a day (90 + 30) / 2 days = 60 min = 1.0; strokes a day (100 +
        // 50) / 2 = 75; week 120 min = 2.0 h, 150 strokes, 300 + 100 = 400 kcal; top speed
        // max(150, 190) = 190.
        day(tue, 40, 60, 90, 300, 1, 150);
        day(tue.plusDays(2), 20, 30, 30, 100, 1, 190);   // Thursday; nothing on Wednesday
        swings(tue, tue.atTime(9, 0).toEpochSecond(java.time.ZoneOffset.UTC), 5, 130);
        // The timeStemp extra carries Thursday's ISO date, and the screen opens on the week that
        // contains it.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), CheckHistoryActivityNew.class)
                .putExtra("timeStemp", tue.plusDays(2).toString());
        ActivityController<CheckHistoryActivityNew> c = Robolectric.buildActivity(CheckHistoryActivityNew.class, fromHome).setup();
        // Both tests give the window focus after setup and before any read.
        c.windowFocusChanged(true);
        CheckHistoryActivityNew history = c.get();
        // The week's date range fills in only after the background load, so its text is the sign
        // that the figures are ready.
        until(() -> !text(history, R.id.durationText).isEmpty());

        assertEquals("11/02-11/08", text(history, R.id.durationText));
        GridView grid = (GridView) history.findViewById(R.id.statsGrid);
        assertEquals("1.0", cell(grid, 0));    // hours a day on the two days played
        assertEquals("75", cell(grid, 1));
        assertEquals("2.0", cell(grid, 3));    // hours in the week
        assertEquals("150", cell(grid, 4));
        assertEquals("400", cell(grid, 5));
        assertEquals("190", cell(grid, 6));
        assertEquals("Average calories kcal", label(grid, 2)); // each figure under its own title and unit
        assertEquals("Max speed km/h", label(grid, 6));

        history.findViewById(R.id.reportBtn).performClick();
        Intent toReport = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(TrainningReportActivity.class.getName(), toReport.getComponent().getClassName());
        TrainningReportActivity report = Robolectric.buildActivity(TrainningReportActivity.class, toReport).setup().get();
        AppTestSupport.idle();
        // The report repeats the week's totals built above: 150 strokes, 400 kcal and a top speed
        // of 190.
        assertEquals("150", text(report, R.id.tv_sport_count));
        assertEquals("400", text(report, R.id.tv_sport_calories));
        assertEquals("190", text(report, R.id.tv_sport_maxspeed));

        // the day view: the chart's selected day is Tuesday; its detail opens with its swings
        AppTestSupport.tap(history.findViewById(R.id.day_tab));
        // Switching tabs posts work to the main looper, which has to be run before the day view's
        // title and grid are read.
        AppTestSupport.idle();
        assertEquals(tue.toString(), text(history, R.id.durationText));
        // In the day view, cell 0 is Tuesday's smash count as stored by day: 40.
        assertEquals("40", cell(grid, 0));
        assertEquals("Smash shot times", label(grid, 0));       // each stroke's count under its own name
        assertEquals("Top stroke swings times", label(grid, 7)); // the day's most-played stroke: 60 clears
        assertEquals("Top stroke", label(grid, 8).trim());       // over its name
        // In the day view this button opens the day's detail; back in the week view the test
        // expects it to be GONE.
        history.findViewById(R.id.toggle_difficulty_btn).performClick();
        Intent toDetail = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(DetialActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(tue.toString(), toDetail.getStringExtra("date"));
        DetialActivity detail = Robolectric.buildActivity(DetialActivity.class, toDetail).setup().get();
        // The detail screen also loads in the background, so the test waits for forceText before
        // checking the date and stroke name.
        until(() -> !text(detail, R.id.forceText).isEmpty());
        assertEquals(tue.toString(), text(detail, R.id.dateText));
        assertEquals("12", text(detail, R.id.forceText));
        assertEquals("Smash shot", text(detail, R.id.secondaryText)); // the first swing (type 4) named

        // back to the week view: the tabs switch again once the chart's one-second block has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.tap(history.findViewById(R.id.week_tab));
        // Once the week tab is selected again, it is disabled and the detail button is hidden.
        assertEquals(View.GONE, history.findViewById(R.id.toggle_difficulty_btn).getVisibility());
        assertFalse(history.findViewById(R.id.week_tab).isEnabled());
    }

    @Test
    public void noDaysStoredShowsZerosAndNoReport() {
        // Opened with no extras and with no member logged in or days stored, so every figure comes
        // out of an empty database.
        ActivityController<CheckHistoryActivityNew> c = Robolectric.buildActivity(CheckHistoryActivityNew.class).setup();
        c.windowFocusChanged(true);
        CheckHistoryActivityNew history = c.get();
        GridView grid = (GridView) history.findViewById(R.id.statsGrid);
        // The grid's adapter is set only after the empty load ends; that is also when the no-data
        // toast is shown.
        until(() -> grid.getAdapter() != null);
        assertEquals(history.getString(R.string.info_no_data), ShadowToast.getTextOfLatestToast());
        // Cell 4 is the week's stroke total, which with nothing stored reads "0".
        assertEquals("0", cell(grid, 4));

        history.findViewById(R.id.reportBtn).performClick();
        assertEquals(history.getString(R.string.notise_nodata), ShadowToast.getTextOfLatestToast());
        // With no data, the report button only toasts: no intent is recorded as started.
        assertNull(Shadows.shadowOf(history).getNextStartedActivity());
    }

    /**
     * Asks the adapter for a new row view instead of reading on-screen children, so any cell can
     * be read whether or not it is laid out.
     */
    private static String cell(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tt_stat_gv_value_tv)).getText().toString();
    }

    /**
     * Joins title and unit with a space; when the unit is empty this leaves a trailing space,
     * which is why the Top stroke check trims it.
     */
    private static String label(GridView grid, int i) {
        android.view.View v = grid.getAdapter().getView(i, null, grid);
        return ((TextView) v.findViewById(R.id.tt_stat_gv_title)).getText() + " " + ((TextView) v.findViewById(R.id.tt_stat_gv_unit_tv)).getText();
    }

    /**
     * Reads any activity's TextView as a String.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
