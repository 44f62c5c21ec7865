/*
 * Listens to the firmware update service's progress, error and log broadcasts for
 * DeviceUpdateActivity. Progress is forwarded with its part counters. Matching errors and
 * remote-error log lines raise a retry count kept on the activity and post its timeoutTask again.
 * Once the count is past 3, the receiver shows a failure toast, turns Bluetooth off and schedules
 * a task that turns it back on and finishes the activity. An invalid-state log line schedules a
 * new scan instead.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DfuBroadcastReceiver extends BroadcastReceiver {
    final DeviceUpdateActivity activity;

    public DfuBroadcastReceiver(DeviceUpdateActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
            int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
            // The part counters default to 1, so an update without part extras reports part 1 of
            // 1.
            int currentPart = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1);
            int totalParts = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);
            DeviceUpdateActivity.onDfuProgressFor(activity, progress, currentPart, totalParts);
        } else if("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
            int error = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
            // GATT errors: retry a few times, then restart Bluetooth and close
            if(error == 133 || error == 129) {
                // The test is <= 3, so starting from a count of 0, four retries run and the fifth
                // matching error gives up.
                if(DeviceUpdateActivity.getDfuRetryCount(activity) <= 3) {
                    DeviceUpdateActivity.setDfuRetryCount(activity, DeviceUpdateActivity.getDfuRetryCount(activity) + 1);
                    DeviceUpdateActivity.getHandler(activity).post(activity.timeoutTask);
                } else {
                    ToastUtils.showToast(DeviceUpdateActivity.getContext(activity), R.string.dfu_failed, Toast.LENGTH_SHORT);
                    BluetoothAdapter.getDefaultAdapter().disable();
                    DeviceUpdateActivity.getHandler(activity).postDelayed(new RestoreBluetoothFinishTask(this), 1000L);
                }
            }
        } else if("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG".equals(action)) {
            String logInfo = intent.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_LOG_INFO");
            // getStringExtra returns null when the extra is absent, and contains would then throw.
            // Only log lines holding the remote error marker are acted on.
            if(logInfo.contains("Remote DFU error:")) {
                if(logInfo.contains("REMOTE DFU INVALID STATE")) {
                    // This branch leaves the retry count unchanged.
                    DeviceUpdateActivity.getHandler(activity).postDelayed(new RetryDfuTask(this), 2000L);
                } else if(DeviceUpdateActivity.getDfuRetryCount(activity) <= 3) {
                    DeviceUpdateActivity.setDfuRetryCount(activity, DeviceUpdateActivity.getDfuRetryCount(activity) + 1);
                    // Unlike the error branch, this branch waits two seconds before posting
                    // timeoutTask again.
                    DeviceUpdateActivity.getHandler(activity).postDelayed(activity.timeoutTask, 2000L);
                } else {
                    ToastUtils.showToast(DeviceUpdateActivity.getContext(activity), R.string.dfu_failed, Toast.LENGTH_SHORT);
                    BluetoothAdapter.getDefaultAdapter().disable();
                    DeviceUpdateActivity.getHandler(activity).postDelayed(new RestoreBluetoothLogFinishTask(this), 1000L);
                }
            }
        }

    }
}
