package com.zalriro.flypowersmart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.zalriro.flypowersmart.activity.newactivity.AccountsLogin;
import com.zalriro.flypowersmart.activity.newactivity.AccountsLoginEn;
import com.zalriro.flypowersmart.activity.newactivity.RegisterPhone;
import com.zalriro.flypowersmart.app.MyApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import appserver.AppServer;
import appserver.SmsCodes;
import unnamed.ProtocolUtils;

/** Shared test support: the server replacement, a member registered and logged in through the app's own screens. */
public final class AppTestSupport {
    private AppTestSupport() { }

    /** Starts the server replacement on a free loopback port (the app's requests go to it); mounts the device's storage, as a phone has it. */
    public static AppServer startServer() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return AppServer.start(0);
    }

    /** Registers a member through the app's register screen (RegisterPhone: number, SMS code, password); the screens it opens are not kept. */
    public static void newMember(String phone, String password) {
        ActivityController<RegisterPhone> c = Robolectric.buildActivity(RegisterPhone.class).setup();
        Activity a = c.get();
        ((EditText) a.findViewById(R.id.register_phone)).setText(phone);
        a.findViewById(R.id.register_get_code).performClick();
        idle();
        ((EditText) a.findViewById(R.id.register_code)).setText(SmsCodes.code(phone));
        ((EditText) a.findViewById(R.id.register_password)).setText(password);
        a.findViewById(R.id.register_submit).performClick();
        idle();
        c.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (AppServer.db().one("members", "Phone", phone) == null) throw new AssertionError("registration of " + phone + " failed");
    }

    /** Logs in through the login screen of the app's locale (AccountsLogin in China, AccountsLoginEn elsewhere); returns once the app holds the member's cookies and id. */
    public static void logIn(String phone, String password) {
        boolean china = MyApplication.getInstance().isChinaCountry;
        Class<? extends Activity> screen = china ? AccountsLogin.class : AccountsLoginEn.class;
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
        Activity a = c.get();
        ProtocolUtils.userId = null;
        ((EditText) a.findViewById(china ? R.id.account_register_phone_number : R.id.account_register_email)).setText(phone);
        ((EditText) a.findViewById(R.id.account_register_first_password)).setText(password);
        a.findViewById(R.id.login_button_ripple).performClick();
        idle();
        c.pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (ProtocolUtils.userId == null || ProtocolUtils.cookieStore == null) throw new AssertionError("login of " + phone + " failed");
    }

    /** Runs the main looper (100 ms of its clock a step; a ripple click fires after 400 ms) until the app's HTTP requests have all come back and 600 ms passed quietly, at most 15 s. */
    public static void idle() {
        ThreadPoolExecutor http = httpPool();
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 6 && System.currentTimeMillis() < end; ) {
            long sent = http.getTaskCount();
            boolean busy = http.getCompletedTaskCount() != sent;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = busy || http.getTaskCount() != sent ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Lays view's window out on a phone's screen, 360 x 640 dp. */
    public static void layOut(View view) {
        View window = view.getRootView();
        float density = view.getResources().getDisplayMetrics().density;
        int width = Math.round(360 * density), height = Math.round(640 * density);
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
    }

    /** Taps view where it is drawn, as a finger does on a phone: lays its window out (layOut), scrolls the view onto the screen, sends a DOWN and an UP through the window at the view's middle, and runs the main looper. A view without size, covered or out of reach gets no click. */
    public static void tap(View view) {
        layOut(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        touch(view, 0);
    }

    /** Drags a finger down by dp from view's middle, as on a phone (the window laid out by layOut), in ten moves, lets go and runs the main looper. */
    public static void drag(View view, int dp) {
        layOut(view);
        touch(view, dp * view.getResources().getDisplayMetrics().density);
    }

    /** A DOWN at view's middle, ten MOVEs down by dy px in all (none when 0), an UP, all through the window; then the main looper runs. */
    private static void touch(View view, float dy) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dy != 0 && i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + (dy == 0 ? 50 : 250), MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ThreadPoolExecutor httpPool() {
        try {
            Field f = HttpUtils.class.getDeclaredField("EXECUTOR");
            f.setAccessible(true);
            return (ThreadPoolExecutor) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
