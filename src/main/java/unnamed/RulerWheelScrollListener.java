/*
 * Connects a scroller's events to a ruler wheel. Starting marks the wheel as scrolling and
 * notifies it, each scroll step moves it, and finishing ends scrolling and zeroes the offset.
 * Justifying scrolls the leftover offset to the nearest interval mark. The finish and justify
 * steps both run only when clampOffset returns false.
 */
package unnamed;

import com.zalriro.flypowersmart.views.RulerWheel;

public class RulerWheelScrollListener implements WheelScrollerListener {
    final RulerWheel wheel;

    public RulerWheelScrollListener(RulerWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onStarted() {
        RulerWheel.setScrolling(wheel, true);
        RulerWheel.onScrollStart(wheel);
    }

    @Override
    public void onScroll(int distance) {
        RulerWheel.scrollBy(wheel, distance);
    }

    @Override
    public void onFinished() {
        // Scrolling is ended and the offset zeroed only when clampOffset returns false.
        if (!RulerWheel.clampOffset(wheel)) {
            if (RulerWheel.isScrolling(wheel)) {
                RulerWheel.onScrollEnd(wheel);
                RulerWheel.setScrolling(wheel, false);
            }
            RulerWheel.setScrollOffset(wheel, 0);
            wheel.invalidate();
        }
    }

    @Override
    public void onJustify() {
        if (!RulerWheel.clampOffset(wheel) && Math.abs(RulerWheel.getScrollOffset(wheel)) > 1) {
            // Example with an interval of 20, so half is 10 by integer division: an offset of -15
            // scrolls by 5, 15 scrolls by -5, and 6 scrolls by 6. Offsets of magnitude 1 or less
            // are left as they are.
            if (RulerWheel.getScrollOffset(wheel) < -RulerWheel.getInterval(wheel) / 2) {
                RulerWheel.getScroller(wheel).scroll(RulerWheel.getInterval(wheel) + RulerWheel.getScrollOffset(wheel), 0);
            } else if (RulerWheel.getScrollOffset(wheel) > RulerWheel.getInterval(wheel) / 2) {
                RulerWheel.getScroller(wheel).scroll(RulerWheel.getScrollOffset(wheel) - RulerWheel.getInterval(wheel), 0);
            } else {
                RulerWheel.getScroller(wheel).scroll(RulerWheel.getScrollOffset(wheel), 0);
            }
        }
    }
}
