package com.zalriro.flypowersmart.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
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

/** Smash PK (NewAthleticsFragment's first tab): the member's level, score and daily task, the week result dialog; a PK needs a racket. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KillPkFragmentTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLevelTaskAndWeekResultAndNeedsARacket() {
        AppTestSupport.newMember("13800000044", "secret12");
        AppTestSupport.logIn("13800000044", "secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        NewAthleticsFragment athletics = new NewAthleticsFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.share_draw, athletics).commitNow();
        AppTestSupport.idle();

        View pk = null;
        for (android.support.v4.app.Fragment f : athletics.getChildFragmentManager().getFragments())
            if (f instanceof KillPkFragment) pk = f.getView();
        assertEquals("Lv 1", text(pk, R.id.kill_level));
        assertFalse(text(pk, R.id.kill_task_text).isEmpty());
        assertFalse(text(pk, R.id.kill_task_score).isEmpty());
        assertFalse(pk.findViewById(R.id.kill_task_get_button).isEnabled());
        // no ranking in the last weeks: the week's result dialog opens once
        Dialog week = ShadowDialog.getLatestDialog();
        assertTrue(week.getClass().getName(), week instanceof unnamed.PkAwardDialog && week.isShowing());

        // no racket connected: the PK does not start
        MyApplication.getInstance().connection = null;
        pk.findViewById(R.id.kill_start_pk).performClick();
        assertEquals(main.getString(2131165995), ShadowToast.getTextOfLatestToast());
    }
}
