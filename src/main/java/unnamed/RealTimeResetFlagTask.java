/*
 * Sets the isFirstRun flag on the MyApplication singleton to false when run. The stored activity
 * is never read.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;
import com.zalriro.flypowersmart.app.MyApplication;

public class RealTimeResetFlagTask implements Runnable {
    final RealTimeActivity_20160801 activity;

    public RealTimeResetFlagTask(RealTimeActivity_20160801 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyApplication.getInstance().isFirstRun = false;
    }
}
