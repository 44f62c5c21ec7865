/*
 * Self-rescheduling task that calls startDfuService on the activity, then posts itself again five
 * seconds later on the activity's handler.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class PeriodicUpdateCheckTask implements Runnable {

    final DeviceUpdateActivity activity;
    public PeriodicUpdateCheckTask(final DeviceUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startDfuService();
        DeviceUpdateActivity.getHandler(activity).postDelayed(this, 5000L);
    }
}
