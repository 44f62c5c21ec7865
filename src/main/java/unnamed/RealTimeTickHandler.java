/*
 * Each message copies the pending count into the seek bar, or cancels the timer task once the
 * count passes 1500. At 15 per RealTimeTimerTask tick, that happens on the 101st tick, at a count
 * of 1515.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;

public class RealTimeTickHandler extends Handler {
    final RealTimeActivity_20160801 activity;

    public RealTimeTickHandler(RealTimeActivity_20160801 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (RealTimeActivity_20160801.getPendingCount(activity) > 1500) {
            RealTimeActivity_20160801.getTimerTask(activity).cancel();
            return;
        }
        RealTimeActivity_20160801.setSeekBarProgress(activity,RealTimeActivity_20160801.getPendingCount(activity));
    }
}
