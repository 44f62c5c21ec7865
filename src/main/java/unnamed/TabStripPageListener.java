/*
 * Keeps a tab strip in step with its pager. Page scrolls update the current position and offset
 * and scroll the tab row in proportion. An idle state scrolls to the pager's current tab, and a
 * selection updates the selected tab and refreshes the tabs. Each callback then forwards its
 * arguments to the delegate listener when one is set.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.views.PagerSlidingTabStrip;

public class TabStripPageListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    private TabStripPageListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    public TabStripPageListener(PagerSlidingTabStrip strip, TabStripPageListener unused) {
        this(strip);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerSlidingTabStrip.setCurrentPosition(strip, position);
        PagerSlidingTabStrip.setCurrentPositionOffset(strip, positionOffset);
        // Example: for a tab 120 pixels wide at offset 0.25, scrollToChild receives that position
        // and an extra offset of 30.
        PagerSlidingTabStrip.scrollToChild(strip, position, (int) (PagerSlidingTabStrip.getTabsContainer(strip).getChildAt(position).getWidth() * positionOffset));

        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once motion stops, scrolls to the pager's current page with zero offset.
            PagerSlidingTabStrip.scrollToChild(strip, PagerSlidingTabStrip.getPager(strip).getCurrentItem(), 0);
        }

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        PagerSlidingTabStrip.setSelectedPosition(strip, position);
        PagerSlidingTabStrip.refreshTabs(strip);

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
