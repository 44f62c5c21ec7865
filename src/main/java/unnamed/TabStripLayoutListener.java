/*
 * One-shot global layout listener. At the first layout it removes itself, sets the tab strip's
 * current position from the pager and scrolls that tab into view with zero offset.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zalriro.flypowersmart.views.PagerSlidingTabStrip;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    public TabStripLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layouts from scrolling the strip again.
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        PagerSlidingTabStrip.setCurrentPosition(strip, PagerSlidingTabStrip.getPager(strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToChild(strip, PagerSlidingTabStrip.getCurrentPosition(strip), 0);
    }
}
