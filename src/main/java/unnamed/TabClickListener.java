/*
 * Click handler for one tab. It switches the pager to that tab's position, then compares the
 * current time with the time of the previous click and posts an event on the default EventBus when
 * the two are equal.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.zalriro.flypowersmart.views.PagerSlidingTabStrip;

public class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    private final int position;

    public TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PagerSlidingTabStrip.getPager(strip).setCurrentItem(position);

        strip.clickTime = TimeUtils.getCurrentTime();
        if ((strip.clickTime - strip.lastClickTime) == 0) {
            EventBus.getDefault().post(new ListItem("", 1, 23));
        }
        // The time is stored after the check, so each click is compared with the one before it.
        strip.lastClickTime = strip.clickTime;
    }
}
