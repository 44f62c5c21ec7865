/*
 * When run, this sets the isFirstRun flag on the MyApplication singleton to false. The stored
 * activity is never read.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;
import com.zalriro.flypowersmart.app.MyApplication;

public class ChildRealTimeResetFlagTask implements Runnable {
    final RealmTimeActivityFromChild1 activity;

    public ChildRealTimeResetFlagTask(RealmTimeActivityFromChild1 child) {
        this.activity = child;
    }

    @Override
    public void run() {
        MyApplication.getInstance().isFirstRun = false;
    }
}
