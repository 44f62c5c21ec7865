/*
 * Tells the sport guide list view to stop its refresh when run.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.SportGuideActivity;

public class SportGuideRefreshRunnable implements Runnable {
    final SportGuideActivity activity;

    public SportGuideRefreshRunnable(SportGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SportGuideActivity.getListView(activity).stopRefresh();
    }
}
