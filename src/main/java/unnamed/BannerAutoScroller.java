/*
 * Moves StarListActivity's banner pager forward one page per run and reschedules itself every 3000
 * ms on the activity's handler.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;

/**
 * auto cycle task
 */
public class BannerAutoScroller implements Runnable {

    final StarListActivity activity;

    public BannerAutoScroller(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The wrap is skipped for an empty banner list to avoid a modulo by zero; with three
        // banners, a currentItem of 5 becomes page 2.
        if(StarListActivity.getBannerIcons(activity).size() != 0){
            activity.currentItem = activity.currentItem % StarListActivity.getBannerIcons(activity).size();
        }
        // It reschedules itself before changing the page, so the loop keeps running until this
        // runnable is removed from the handler.
        activity.handler.postDelayed(this,3000);
        StarListActivity.getBannerPager(activity).setCurrentItem(activity.currentItem);
        activity.currentItem++;
    }
}
