/*
 * Moves a scroll view back toward position zero. Each message subtracts a step, scrolls the inner
 * view and schedules the next message 5 ms later. The loop stops once the position is zero or
 * auto-scrolling is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.views.MyScrollView;

public class ScrollViewFlingHandler extends Handler {
    final MyScrollView scrollView;
    public ScrollViewFlingHandler(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (MyScrollView.getScrollPosition(this.scrollView) != 0) {
            if (MyScrollView.isAutoScrolling(this.scrollView)) {
                MyScrollView.setScrollPosition(this.scrollView, MyScrollView.getScrollPosition(this.scrollView) - MyScrollView.getScrollStep(this.scrollView));
                // Clamps overshoot. For example, with a step of 30 and a position of 20, the
                // subtraction gives -10, which has crossed zero, so the position is set to 0.
                if ((MyScrollView.getScrollStep(this.scrollView) < 0 && MyScrollView.getScrollPosition(this.scrollView) > 0) || (MyScrollView.getScrollStep(this.scrollView) > 0 && MyScrollView.getScrollPosition(this.scrollView) < 0)) {
                    MyScrollView.setScrollPosition(this.scrollView, 0);
                }

                MyScrollView.getInnerView(this.scrollView).scrollTo(0, MyScrollView.getScrollPosition(this.scrollView));
                // Keeps the loop going; the next message stops if the position has reached 0.
                sendEmptyMessageDelayed(0, 5);
            }
        }
    }
}
