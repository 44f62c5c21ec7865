/*
 * Posted two seconds after an invalid-state log line, it starts a new scan on the update activity.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

class RetryDfuTask implements Runnable {
    final DfuBroadcastReceiver receiver;

    RetryDfuTask(DfuBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        DeviceUpdateActivity.startScan(this.receiver.activity);
    }
}
