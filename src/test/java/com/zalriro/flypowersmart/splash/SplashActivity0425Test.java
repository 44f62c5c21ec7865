/*
 * Tests SplashActivity0425's guide pager. The first test moves through the pages and checks that
 * the exit button shows only on the last page, and that clicking it starts WelcomActivity and
 * finishes the splash. The second test swipes with real touch events past the last page and counts
 * the activities started, which must be exactly one WelcomActivity.
 */
package com.zalriro.flypowersmart.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.AppTestSupport;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide: four pages, and the start button of the last one opens the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivity0425Test {
    @Test
    public void guidePagesLeadToWelcomeScreen() {
        SplashActivity0425 a = Robolectric.buildActivity(SplashActivity0425.class).setup().get();
        ViewPager pager = a.findViewById(R.id.splash_viewpager);
        View start = a.findViewById(R.id.tutorial_exit_button);
        AppTestSupport.idle();
        // The container holds one dot per page, four in all.
        assertEquals(4, ((LinearLayout) a.findViewById(R.id.tutorial_nav_dot_container)).getChildCount());
        assertEquals(a.getString(R.string.guide_title_1), ((TextView) pager.findViewById(R.id.guide_title)).getText().toString());
        // The loop checks that the button is hidden on each of pages 0 to 2 before moving to the
        // next page.
        for (int page = 1; page < 4; page++) {
            assertTrue(start.getVisibility() != View.VISIBLE);
            pager.setCurrentItem(page, false);
            AppTestSupport.idle();
        }
        // Only page 3, the last one, shows the start button.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(WelcomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void swipingOnPastTheLastPageOpensTheWelcomeScreenOnce() {
        SplashActivity0425 a = Robolectric.buildActivity(SplashActivity0425.class).setup().get();
        ViewPager pager = a.findViewById(R.id.splash_viewpager);
        pager.setCurrentItem(3, false);
        AppTestSupport.idle();
        // Laying out the pager gives it a real size, which the touch coordinates below depend on.
        AppTestSupport.layOut(pager);
        // a finger keeps swiping left on the last page: each move scrolls the pager
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // The finger starts at 90% of the pager's width and a third of its height.
        float x = at[0] + pager.getWidth() * 0.9f, y = at[1] + pager.getHeight() / 3f;
        View window = pager.getRootView();
        long now = SystemClock.uptimeMillis();
        // Events go to the root view, so they reach the pager through normal dispatch.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 30 pixels, 20 ms apart, carry the finger 600 pixels left over 400 ms.
        for (int i = 1; i <= 20; i++) window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x - 30 * i, y, 0));
        // The finger lifts at 450 ms at the point the last move reached.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 450, MotionEvent.ACTION_UP, x - 600, y, 0));
        AppTestSupport.idle();
        int opened = 0;
        // Every started Intent is drained and counted, so a second start caused by the repeated
        // moves would show up as a count of 2.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; opened++) {
            assertEquals(WelcomActivity.class.getName(), i.getComponent().getClassName());
        }
        assertEquals(1, opened);
    }
}
