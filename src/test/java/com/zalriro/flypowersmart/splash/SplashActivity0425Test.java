package com.zalriro.flypowersmart.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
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
        assertEquals(4, ((LinearLayout) a.findViewById(R.id.tutorial_nav_dot_container)).getChildCount());
        assertEquals(a.getString(R.string.guide_title_1), ((TextView) pager.findViewById(R.id.guide_title)).getText().toString());
        for (int page = 1; page < 4; page++) {
            assertTrue(start.getVisibility() != View.VISIBLE);
            pager.setCurrentItem(page, false);
            AppTestSupport.idle();
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(WelcomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
