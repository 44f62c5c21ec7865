package com.zalriro.flypowersmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.MemberLogin;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.MainTable;

import java.time.LocalDate;
import java.time.ZoneOffset;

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
import unnamed.DetailSyncHandler;

/** The session notes (ChangNote's session page): a day's swings from the racket split into sessions, paged one by one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangNoteTest {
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
    public void sessionPageShowsEachSessionOfTheDay() {
        AppTestSupport.newMember("13800000021", "secret12");
        AppTestSupport.logIn("13800000021", "secret12");
        // the racket's day, as its sync saves and uploads it: 60 smashes at 120, a pause of 1000 s,
        // 55 clears at 180, another pause, then 10 drives (too few for a session)
        LocalDate today = LocalDate.now();
        int day = (int) today.toEpochDay();
        long t0 = today.atTime(9, 0).toEpochSecond(ZoneOffset.UTC);
        DetailSyncHandler sync = new DetailSyncHandler(Looper.getMainLooper());
        feed(sync, frame(7, day >> 8, day, 0, 0, 0, 0, 0, 40, 0, 2),
                frame(8, 0, 60, 0, 0, 0, 0, 0, 0, 0, 180, 0, 55, 0, 10, 0, 0), frame(32), frame(32));
        MemberLogin.await(() -> "1".equals(DataBaseUtils.select(MainTable.class, "" + day).getIsUpLoaded()));
        for (int i = 0; i < 125; i++) {
            int type = i < 60 ? 4 : i < 115 ? 7 : 8;
            long time = t0 + 2L * i + (i < 60 ? 0 : i < 115 ? 1000 : 2000);
            feed(sync, swing(type, i < 60 ? 120 : 180, time, i));
        }
        feed(sync, frame(34), frame(34));
        MemberLogin.await(() -> "1".equals(DataBaseUtils.select(MainTable.class, "" + day).getIsDetialUpLoaded()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        AppTestSupport.tap(main.findViewById(R.id.ll_container)); // the first start's intro: a tap hides it
        AppTestSupport.tap(main.findViewById(R.id.score_play_note));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ChangNote.class.getName(), intent.getComponent().getClassName());
        assertEquals("125", intent.getStringExtra("huipaiNum"));
        ChangNote note = Robolectric.buildActivity(ChangNote.class, intent).setup().get();
        until(() -> !text(note, R.id.changci_index_text).isEmpty());

        assertEquals("toast " + ShadowToast.getTextOfLatestToast(), "1", text(note, R.id.changci_index_text));
        assertEquals("2", text(note, R.id.changci_total_count_text));
        assertEquals("60", text(note, R.id.changci_batting_text));
        assertEquals("120", text(note, R.id.changci_speed_text));
        // the session's share of the day's calories the home screen showed: 60 of 125 strokes
        assertEquals(String.valueOf(60 * Integer.parseInt(intent.getStringExtra("calorie")) / 125), text(note, R.id.changci_calorie_text));
        AppTestSupport.tap(note.findViewById(R.id.changci_next_session));
        assertEquals("2", text(note, R.id.changci_index_text));
        assertEquals("55", text(note, R.id.changci_batting_text));
        assertEquals("180", text(note, R.id.changci_speed_text));
        // no session after the last: the app says so and stays
        AppTestSupport.tap(note.findViewById(R.id.changci_next_session));
        assertEquals(note.getString(R.string.no_later_session), ShadowToast.getTextOfLatestToast());
        assertEquals("55", text(note, R.id.changci_batting_text));
        // a tap on the endurance mode's row opens the modes' pager on that mode
        AppTestSupport.tap(note.findViewById(R.id.changci_speed_layout));
        PopupWindow modes = Shadows.shadowOf(note.getApplication()).getLatestPopupWindow();
        assertTrue(modes != null && modes.isShowing());
        assertEquals(1, ((ViewPager) modes.getContentView().findViewById(R.id.changci_popup_pager)).getCurrentItem());

        // the technique style page's pie names the day's strokes: the smashes as smashes
        AppTestSupport.tap(main.findViewById(R.id.tempereramount_layout));
        ChangNote style = Robolectric.buildActivity(ChangNote.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> ((PieChart) style.findViewById(R.id.changci_pie_chart)).getData() != null);
        assertEquals("[High clear, Smash shot, Drive shot]", ((PieChart) style.findViewById(R.id.changci_pie_chart)).getData().getXVals().toString());
    }

    /** Runs the app until the screen shows what is awaited: its database reads run on AsyncTask threads. At most 10 s. */
    private static void until(java.util.function.BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10000;
        do {
            AppTestSupport.idle();
        } while (!shown.getAsBoolean() && System.currentTimeMillis() < end);
    }

    private static String text(ChangNote note, int id) {
        return ((TextView) note.findViewById(id)).getText().toString();
    }

    private static void feed(DetailSyncHandler sync, Message... frames) {
        for (Message m : frames) sync.handleMessage(m);
    }

    /** One detail record from the racket (as SportDataSyncTest): type, speed, force 30, angle 12, time (s), hand 1, its number in the day. */
    private static Message swing(int type, int speed, long time, int index) {
        return frame(5, type, speed >> 8, speed, 0, 30, 0, 12, (int) (time >> 24), (int) (time >> 16), (int) (time >> 8),
                (int) time, 1, 0, 0, index >> 8, index);
    }

    /** A 20-byte racket frame: 5F 60, the command, its bytes, the sum of the first 19 bytes last. */
    private static Message frame(int command, int... payload) {
        byte[] f = new byte[20];
        f[0] = 0x5F;
        f[1] = 0x60;
        f[2] = (byte) command;
        for (int i = 0; i < payload.length; i++) f[3 + i] = (byte) payload[i];
        int sum = 0;
        for (int i = 0; i < 19; i++) sum += f[i] & 0xFF;
        f[19] = (byte) sum;
        return Message.obtain(null, 0, f);
    }
}
