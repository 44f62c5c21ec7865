/*
 * Timer tick that adds 15 to the pending count on the timer thread, then sends what 1 to
 * messageHandler so that the view update runs on that handler's thread.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;

import java.util.TimerTask;

public class RealTimeTimerTask extends TimerTask {
    final RealTimeActivity_20160801 activity;

    public RealTimeTimerTask(RealTimeActivity_20160801 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RealTimeActivity_20160801.setPendingCount(activity,RealTimeActivity_20160801.getPendingCount(activity) + 15);
        activity.messageHandler.sendEmptyMessage(1);
    }
}
