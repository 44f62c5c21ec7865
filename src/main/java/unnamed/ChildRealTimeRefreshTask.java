/*
 * Runnable that calls RealmTimeActivityFromChild1.refresh on the stored activity, so a handler or
 * thread can run the refresh.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;

public class ChildRealTimeRefreshTask implements Runnable {
    final RealmTimeActivityFromChild1 activity;

    public ChildRealTimeRefreshTask(RealmTimeActivityFromChild1 child) {
        this.activity = child;
    }

    @Override
    public void run() {
        RealmTimeActivityFromChild1.refresh(activity);
    }
}
