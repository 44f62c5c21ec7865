/*
 * Opens a course from the Intent built by TrainingFragment20160729Test.openCourse and checks the
 * class list and a class's detail screen. It also covers the video download that comes before a
 * class starts, and a download cut by the network that resumes once Wi-Fi returns. Each test
 * starts a fresh server, and courseWithPlanForToday first saves a plan that includes today's
 * weekday, so the course screen offers to start training. Starting needs a racket: with none
 * connected the class detail refuses with a toast, while the download test places a simulated
 * racket and connects it later. Downloads run in the background, so waitForStart polls until a
 * screen is started.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.MemberLogin;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.SensorHost;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.fragment.TrainingFragment20160729Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;

import appserver.AppServer;
import sensor.RacketSensor;
import unnamed.AppConstants;

/** A course: its classes from the server, a class's detail; starting it without a racket connected is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TraningDetailActivityTest {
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
     * Package-private and static, so the same lookup serves the list rows, the headers and any
     * decor view here.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsClassesAndAClassDetail() {
        // The Intent for the first course, index 0, built for this test's own phone number.
        Intent course = TrainingFragment20160729Test.openCourse("13800000032", 0);
        TraningDetailActivity detail = Robolectric.buildActivity(TraningDetailActivity.class, course).setup().get();
        AppTestSupport.idle();
        ListView classes = (ListView) detail.findViewById(R.id.class_list);
        // Adapter position 0 is the list header carrying the course name; the classes come after
        // the header views.
        View header = classes.getAdapter().getView(0, null, classes);
        assertEquals("新手七日课", text(header, R.id.tv_train_name));
        assertEquals(3, classes.getAdapter().getCount() - classes.getHeaderViewsCount());
        // Position 2 is the second class, one past the single header.
        View second = classes.getAdapter().getView(2, null, classes);
        assertEquals("反手挥拍", text(second, R.id.class_item_title));
        assertEquals("50", text(second, R.id.class_item_amount));

        // The click passes the class's ID 12 and its course's TrainID 1 to the detail screen.
        classes.performItemClick(second, 2, 0);
        Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("ID"));
        assertEquals("1", open.getStringExtra("TrainID"));

        ClassDetailActivity cls = Robolectric.buildActivity(ClassDetailActivity.class, open).setup().get();
        AppTestSupport.idle();
        View root = cls.getWindow().getDecorView();
        assertEquals("反手挥拍", text(root, R.id.tv_class_title));
        assertEquals("50", text(root, R.id.tv_class_amount));
        assertEquals("拇指顶拍", text(root, R.id.tv_class_points));
        // no racket connected: the start is refused with a hint
        cls.findViewById(R.id.btn_class_start).performClick();
        assertEquals(cls.getString(R.string.toast_not_connect), ShadowToast.getTextOfLatestToast());
        // The refusal shows only the toast; no screen is started.
        assertNull(Shadows.shadowOf(cls).getNextStartedActivity());
    }

    /**
     * The checkbox ids are in ISO weekday order, Monday first, so DAYS[getValue() - 1] picks
     * today's box; a Wednesday has value 3, which gives index 2.
     */
    private static final int[] DAYS = { R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday,
            R.id.cb_friday, R.id.cb_saturday, R.id.cb_sunday };

    /** A new member's first course, with a plan that has today among its days; the Intent that opens the course. */
    private static Intent courseWithPlanForToday(String phone) {
        Intent course = TrainingFragment20160729Test.openCourse(phone, 0);
        ActivityController<TraningDetailActivity> first = Robolectric.buildActivity(TraningDetailActivity.class, course).setup();
        AppTestSupport.idle();
        // While the course has no plan, tapping start opens the plan settings instead of training.
        AppTestSupport.tap(first.get().findViewById(R.id.train_start_layout));
        Intent set = Shadows.shadowOf(first.get()).getNextStartedActivity();
        assertEquals(PlanSetDetailActivity.class.getName(), set.getComponent().getClassName());
        // The first course screen is destroyed here; the caller builds a new one from the returned
        // Intent, which then sees the saved plan.
        first.pause().stop().destroy();
        PlanSetDetailActivity plan = Robolectric.buildActivity(PlanSetDetailActivity.class, set).setup().get();
        plan.findViewById(DAYS[LocalDate.now().getDayOfWeek().getValue() - 1]).performClick();
        // Confirm saves the plan, and idle lets its request finish before the helper returns.
        AppTestSupport.tap(plan.findViewById(R.id.ll_confirm));
        AppTestSupport.idle();
        return course;
    }

    /**
     * Polls for at most 20 seconds of wall time, idling the looper each round, because the
     * download finishes off the main thread; returns null if nothing was started in time.
     */
    private static Intent waitForStart(Activity a) {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            AppTestSupport.idle();
            next = Shadows.shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void downloadsTheVideosThenStartsAClass() {
        // Resets static connection state that an earlier test may have left, so the racket counts
        // as connected only once this test connects it.
        MainActivity.connected = false;
        MyApplication.getInstance().connection = null;
        // The racket is placed now but is connected only at the class detail step, so the first
        // start below happens without a connection.
        RacketSensor sensor = SensorHost.place("KU Racket", "C4:BE:84:00:00:35");
        Intent course = courseWithPlanForToday("13800000035");

        // the videos are downloaded, then today's class starts
        ActivityController<TraningDetailActivity> second = Robolectric.buildActivity(TraningDetailActivity.class, course).setup();
        TraningDetailActivity detail = second.get();
        AppTestSupport.idle();
        // Once the plan includes today, the action button reads start training.
        assertEquals(detail.getString(R.string.start_training), text(detail.getWindow().getDecorView(), R.id.tv_action));
        AppTestSupport.tap(detail.findViewById(R.id.train_start_layout));
        // The tap downloads the class videos first, and the live screen is started only after
        // that.
        Intent live = waitForStart(detail);
        assertEquals(RealTimeActivity_20160801.class.getName(), live.getComponent().getClassName());
        assertEquals("train", live.getStringExtra("type"));
        assertEquals("11", live.getStringExtra("classID"));
        // The loading view is hidden again once the download is done.
        assertEquals(View.GONE, detail.findViewById(R.id.loading_layout).getVisibility());
        // Each of the three class videos, 11 to 13, is saved with content under course 1's folder.
        for (String c : new String[] { "11", "12", "13" })
            assertTrue(new File(AppConstants.BASE_PATH + "vedio/1/class/" + c + ".mp4").length() > 0);
        second.pause().stop().destroy();

        // a class's detail plays its downloaded video; with the racket connected it starts
        TraningDetailActivity again = Robolectric.buildActivity(TraningDetailActivity.class, course).setup().get();
        AppTestSupport.idle();
        ListView classes = (ListView) again.findViewById(R.id.class_list);
        // Position 2 opens class 12 again, but now its Intent marks the video as downloaded, so
        // the detail screen plays the local file.
        classes.performItemClick(classes.getAdapter().getView(2, null, classes), 2, 0);
        Intent open = Shadows.shadowOf(again).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("ISDOWNLOAD", false));
        ClassDetailActivity cls = Robolectric.buildActivity(ClassDetailActivity.class, open).setup().get();
        AppTestSupport.idle();
        assertEquals(AppConstants.BASE_PATH + "vedio/1/class/12.mp4",
                Shadows.shadowOf((android.widget.VideoView) cls.findViewById(R.id.vv_class_video)).getVideoPath());

        // With the racket now connected, the same start button opens the live screen as an action
        // training with target 50.
        SensorHost.connect(sensor).finish();
        cls.findViewById(R.id.btn_class_start).performClick();
        Intent start = Shadows.shadowOf(cls).getNextStartedActivity();
        assertEquals(RealTimeActivity_20160801.class.getName(), start.getComponent().getClassName());
        assertEquals("action", start.getStringExtra("type"));
        assertEquals(50, start.getIntExtra("target", 0));
        assertEquals("反手挥拍", start.getStringExtra("name"));
    }

    @Test
    public void aDownloadCutByTheNetworkGoesOnWhenWifiReturns() {
        Intent course = courseWithPlanForToday("13800000036");
        TraningDetailActivity detail = Robolectric.buildActivity(TraningDetailActivity.class, course).setup().get();
        AppTestSupport.idle();
        ShadowConnectivityManager net = Shadows.shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Keeps the server's port, so the restart below serves the address the app already uses;
        // an address ending in ":8080" gives 8080.
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        // With the server stopped before the tap, the download started by the tap fails.
        server.stop();
        AppTestSupport.tap(detail.findViewById(R.id.train_start_layout));
        // Clears the active network and then sends the connectivity broadcast, so the screen sees
        // the disconnect.
        net.setActiveNetworkInfo(null);
        detail.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the broadcast is handled while the download runs; then its failure comes
        MemberLogin.await(() -> detail.getString(R.string.network_disconnect).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading view is hidden, the disconnect toast is the latest one,
        // and no screen has been started.
        assertEquals(View.GONE, detail.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(detail.getString(R.string.network_disconnect), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());

        // The server comes back on the same port it had before.
        server = AppServer.start(port);
        // A connected Wi-Fi network plus the broadcast is enough to resume the download; there is
        // no second tap.
        net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        detail.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent live = waitForStart(detail);
        assertEquals(RealTimeActivity_20160801.class.getName(), live.getComponent().getClassName());
        // The last video, 13, is on disk, so the resumed download finished before the live screen
        // was started.
        assertTrue(new File(AppConstants.BASE_PATH + "vedio/1/class/13.mp4").length() > 0);
    }
}
