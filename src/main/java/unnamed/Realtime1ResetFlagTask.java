/*
 * Sets the isFirstRun flag on the MyApplication singleton to false when run. The stored activity
 * is never read.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.Realtime_child1Activity;
import com.zalriro.flypowersmart.app.MyApplication;

public class Realtime1ResetFlagTask implements Runnable {
    final Realtime_child1Activity activity;

    public Realtime1ResetFlagTask(Realtime_child1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyApplication.getInstance().isFirstRun = false;
    }
}
