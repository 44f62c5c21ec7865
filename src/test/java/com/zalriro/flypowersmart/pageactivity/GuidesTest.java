/*
 * Tests two guide screens without any server. Each test builds the activity with Robolectric,
 * clicks a tab view and runs the main looper. It then checks the pager's current page and which
 * step views are visible or gone.
 */
package com.zalriro.flypowersmart.pageactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zalriro.flypowersmart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The install guide and the getting-started guide, paged by their tabs. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    @Test
    public void installGuideTabsTurnItsPages() {
        // The test reads viewPager, tabThree and tabOne directly, so those fields must stay
        // reachable from this package.
        AnzhuangActivity a = Robolectric.buildActivity(AnzhuangActivity.class).setup().get();
        assertEquals(3, a.viewPager.getAdapter().getCount());
        a.tabThree.performClick();
        // The looper runs the click's posted work before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.viewPager.getCurrentItem());
        // On the third tab, page 2, step six shows while step three and step four are gone.
        assertEquals(View.VISIBLE, a.findViewById(R.id.azsuccess_step_six).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.azsuccess_step_three).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.aztonext_step_four).getVisibility());
        assertNotNull(a.viewPager.findViewById(R.id.guide_azsuccess_legend));
        a.tabOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.viewPager.getCurrentItem());
        // Going back to tab one shows step four again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.aztonext_step_four).getVisibility());
        a.findViewById(R.id.title_back_button).performClick();
        // The title's back button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void gettingStartedGuideHasFivePages() {
        RumenActivity r = Robolectric.buildActivity(RumenActivity.class).setup().get();
        // Five pages; the "mine" title jumps to the last one, index 4.
        assertEquals(5, r.viewPager.getAdapter().getCount());
        r.findViewById(R.id.activity_rumen_title_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, r.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, r.findViewById(R.id.rumen_mine_step_ten).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.rumen_mine_step_five).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.rumen_connect_step_six).getVisibility());
    }
}
