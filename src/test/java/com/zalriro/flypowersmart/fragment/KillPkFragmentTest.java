/*
 * Robolectric tests of the smash PK page. Each test starts a local AppServer, creates and logs in
 * a member, and seeds server tables where needed. It then opens MainActivity and embeds
 * NewAthleticsFragment so that pkPage can reach the KillPkFragment view. With the looper paused,
 * queued work runs only when AppTestSupport.idle or SensorHost.settle is called, so each click is
 * followed by one of them before the next dialog or text is read. The second test drives a
 * connected racket sensor through a won round, a level-up and a lost round, then checks the
 * server's pkLog rows and the rank tab.
 */
package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertArrayEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import sensor.RacketSensor;
import unnamed.ProtocolUtils;

/** Smash PK (NewAthleticsFragment's first tab): the member's level, score and daily task, the week result dialog; a PK needs a racket. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KillPkFragmentTest {
    /**
     * Started afresh in setUp and stopped in tearDown, so rows seeded by one test do not reach the
     * next.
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

    /**
     * Reads a text view's current text by id within a view; a view of another kind throws
     * ClassCastException, and a missing id gives a NullPointerException on getText.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup inside a dialog's window, used for the PK dialogs.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The smash PK page of NewAthleticsFragment, opened on the main screen. */
    private static View pkPage(MainActivity main) {
        NewAthleticsFragment athletics = new NewAthleticsFragment();
        // commitNow attaches the fragment at once, but the work it posts still waits on the paused
        // looper until idle runs it.
        main.getSupportFragmentManager().beginTransaction().add(R.id.share_draw, athletics).commitNow();
        AppTestSupport.idle();
        View pk = null;
        // Scans the child fragments the athletics page created; if none is a KillPkFragment the
        // result stays null and the caller's first lookup fails, and with several the last one
        // found wins.
        for (android.support.v4.app.Fragment f : athletics.getChildFragmentManager().getFragments())
            if (f instanceof KillPkFragment) pk = f.getView();
        return pk;
    }

    @Test
    public void showsLevelTaskAndWeekResultAndNeedsARacket() {
        AppTestSupport.newMember("13800000044", "secret12");
        AppTestSupport.logIn("13800000044", "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        View pk = pkPage(main);
        // A new member starts at level 1; the task texts only need to be filled, and the reward
        // button is expected to be disabled for a member with no finished task.
        assertEquals("Lv 1", text(pk, R.id.kill_level));
        assertFalse(text(pk, R.id.kill_task_text).isEmpty());
        assertFalse(text(pk, R.id.kill_task_score).isEmpty());
        assertFalse(pk.findViewById(R.id.kill_task_get_button).isEnabled());
        // no ranking in the last weeks: the week's result dialog opens once
        Dialog week = ShadowDialog.getLatestDialog();
        // The class name is the failure message, so if another dialog opened, the failure names
        // it.
        assertTrue(week.getClass().getName(), week instanceof unnamed.PkAwardDialog && week.isShowing());

        // no racket connected: the PK does not start
        MyApplication.getInstance().connection = null;
        // The page checks the application's connection field; the tip is compared with the string
        // resource, so the check holds in any locale.
        pk.findViewById(R.id.kill_start_pk).performClick();
        assertEquals(main.getString(R.string.device_not_connected_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A PK round with the connected racket: the smash the sensor measures is uploaded; a win opens the rank dialog (and the new level once closed), a loss the challenge dialog; the smash rank shows the best. */
    @Test
    public void smashesWithTheRacketWinThenLose() {
        AppTestSupport.newMember("13800000045", "secret12");
        AppTestSupport.logIn("13800000045", "secret12");
        JsonObject earned = new JsonObject(); // a PK needs 50 sweat points
        earned.addProperty("UserID", ProtocolUtils.userId);
        earned.addProperty("Task", "Invite");
        earned.addProperty("Plus", "1");
        earned.addProperty("Score", "60");
        earned.addProperty("CreateTime", "2016-05-01 10:00:00");
        // Rows are written straight into the server's tables before the app starts, so the page
        // reads them as existing history.
        AppServer.db().add("scores", earned);
        JsonObject wins = new JsonObject(); // two wins of level 1 so far
        wins.addProperty("UserID", ProtocolUtils.userId);
        wins.addProperty("Level", "1");
        wins.addProperty("Times", "2");
        AppServer.db().add("pk", wins);
        // the member connects the racket on the device screen first
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        // The RacketSensor placed by SensorHost keeps every command the app writes to it in
        // received and emits swings on request.
        RacketSensor sensor = SensorHost.place("KU Racket", "C4:BE:84:00:00:45");
        SensorHost.connect(sensor).finish();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        View pk = pkPage(main);
        // Read before the round, so the round dialog and the later score can be compared with it.
        String score = text(pk, R.id.kill_get_score);

        pk.findViewById(R.id.kill_start_pk).performClick();
        AppTestSupport.idle();
        Dialog round = ShadowDialog.getLatestDialog();
        assertTrue(round instanceof unnamed.PkResultDialog);
        assertEquals("Lv 1 小羽", text(round, R.id.rival_name));
        assertEquals(score, text(round, R.id.score_view));
        // The action button starts the round; settle lets the app's writes reach the sensor, and
        // the last one received must equal the fixed command bytes.
        round.findViewById(R.id.action_button).performClick();
        SensorHost.settle();
        assertArrayEquals(new byte[] { 0x5f, 0x60, 3, 3, 0, (byte) 0xc5 }, sensor.received.get(sensor.received.size() - 1));
        // The first argument of swing is the value the dialogs later show as the member's speed,
        // 180 here becoming 180Km/h.
        sensor.swing(180, 700, 50, false);
        sensor.swing(190, 700, 50, false); // only the first smash counts
        SensorHost.settle();
        Dialog won = ShadowDialog.getLatestDialog();
        // A win replaces the round dialog with the rank dialog, since 180 beats the rival's 110.
        assertTrue(won instanceof unnamed.PkRankDialog && won.isShowing() && !round.isShowing());
        assertEquals("180Km/h", text(won, R.id.mytv));
        assertEquals("110Km/h", text(won, R.id.pk_tv));
        // The today_is_left and count strings are joined around the number of PKs left for the
        // day.
        assertEquals(main.getString(R.string.today_is_left) + "4" + main.getString(R.string.count), text(won, R.id.tv_pk_times));
        // A win adds 2 to the score shown before the round, whatever that was.
        assertEquals(String.valueOf(Integer.parseInt(score) + 2), text(won, R.id.tv_score));
        // Exactly one pkLog row exists for the member, so the second swing of the round was not
        // logged as another PK.
        assertEquals(1, AppServer.db().where("pkLog", "UserID", ProtocolUtils.userId).size());

        // the third win of level 1: closing the rank dialog tells of the new level
        won.findViewById(R.id.btn_close).performClick();
        AppTestSupport.idle();
        Dialog level = ShadowDialog.getLatestDialog();
        assertTrue(level instanceof unnamed.PkLevelDialog);
        // With two level-1 wins seeded, this win is the third and lifts the member to level 2; the
        // page's level text follows.
        assertEquals("Congratulations! You are No. 1 to reach level 2!", text(level, R.id.tv_pk_level_title));
        assertEquals("Lv 2", text(pk, R.id.kill_level));
        level.findViewById(R.id.btn_close).performClick();

        // the next round, against a rival of level 2: a slower smash loses
        pk.findViewById(R.id.kill_start_pk).performClick();
        AppTestSupport.idle();
        round = ShadowDialog.getLatestDialog();
        // The rival now matches the member's new level.
        assertEquals("Lv 2 阿杰", text(round, R.id.rival_name));
        round.findViewById(R.id.action_button).performClick();
        SensorHost.settle();
        sensor.swing(100, 500, 40, false);
        SensorHost.settle();
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(lost instanceof unnamed.PkChallengeDialog);
        assertEquals("100Km/h", text(lost, R.id.tv_pk_challenge_speed));
        assertEquals("160Km/h", text(lost, R.id.tv_pk_challenge_opponent_speed));
        // get(1) is the member's second pkLog row, the lost round, whose Result is 0.
        assertEquals("0", AppServer.db().where("pkLog", "UserID", ProtocolUtils.userId).get(1).get("Result").getAsString());

        // the smash speed rank holds the best PK smash
        main.findViewById(R.id.rb_data).performClick();
        AppTestSupport.idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_rank);
        View kill = null;
        // Looks for the rank page whose list adapter is a RankListAdapter. A ListView with header
        // or footer views wraps its adapter in HeaderViewListAdapter, so that wrapper is opened
        // first. kill stays null if no page matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.rank_list);
            android.widget.ListAdapter a = list.getAdapter();
            if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
            if (a instanceof unnamed.RankListAdapter) kill = pager.getChildAt(i);
        }
        // The member ranks first with 180, the faster of the two PK smashes, 180 and 100.
        assertEquals("1", text(kill, R.id.tv_rank));
        assertEquals("180", text(kill, R.id.tv_rank_content_val));
    }
}
