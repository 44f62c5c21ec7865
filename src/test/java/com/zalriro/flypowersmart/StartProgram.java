package com.zalriro.flypowersmart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import appserver.AppServer;

/**
 * The program's start under Robolectric (the host's part only): starts the server replacement, launches
 * the launcher activity as Android would, lets the main looper and the app's timers run, follows each
 * activity the app starts, and writes a screenshot of every screen reached to target/screens/.
 * Where a screen waits for its user with a pager (the guide), it does what a first-time user does: swipes
 * to the last page and taps the button that appears there; the program's own classes do the rest.
 * Run by the README's start command (mvn test -Dtest=StartProgram); -Dscreens=N, -Dseconds=N.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent next = launch;
            ActivityController<? extends Activity> shown = null;
            for (int screen = 1; next != null && screen <= Integer.getInteger("screens", 2); screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (shown != null) shown.pause().stop();
                shown = Robolectric.buildActivity(type, next).setup();
                Activity activity = shown.get();
                run(Integer.getInteger("seconds", 5) * 1000);
                String name = screen + "-" + type.getSimpleName();
                shot(activity, new File(dir, name + ".png"));
                next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
                for (int page = 2; next == null && pager != null && pager.getCurrentItem() + 1 < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                    run(1000);
                    shot(activity, new File(dir, name + "-page" + page + ".png"));
                    next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                Button button = next == null && pager != null ? find(activity.getWindow().getDecorView(), Button.class) : null;
                if (button != null) {
                    button.performClick();
                    run(100);
                    next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper and the app's timers run for millis of the app's clock (and the HTTP replies arrive). */
    private static void run(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The first shown view of that type under view. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void shot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        if (view.isLayoutRequested()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getWidth(), view.getHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
