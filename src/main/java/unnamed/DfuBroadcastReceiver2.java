/*
 * Listens for the DFU library's progress, error and log broadcasts for an UpdateDeviceActivity and
 * turns them into screen updates or recovery steps. Progress values go to the activity's
 * dispatchUpdateStatus. Error codes 133 and 129, and log lines containing "Remote DFU error:",
 * share one retry counter kept on the activity. While that counter is at most 3, the activity's
 * timeoutTask is posted again. Past that limit, Bluetooth is switched off and a restart runnable
 * turns it back on and closes the activity one second later.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;
import com.lidroid.xutils.util.LogUtils;

public class DfuBroadcastReceiver2 extends BroadcastReceiver {
	final UpdateDeviceActivity activity;
	public DfuBroadcastReceiver2(UpdateDeviceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		LogUtils.w("==========" + action);
		if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
			int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
			// Current part and total parts both default to 1, so an update that omits them is
			// reported as part 1 of 1.
			int currentPart = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1);
			int totalParts = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);
			LogUtils.i("progress===================" + progress);
			UpdateDeviceActivity.dispatchUpdateStatus(activity,progress, currentPart, totalParts);
		} else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
			int error = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
			LogUtils.i("error===================" + error);
			switch (error) {
			case 133:
			case 129:
				// A count of 3 still retries and is raised to 4. The next matching error then
				// takes the else branch.
				if (UpdateDeviceActivity.getDfuRetryCount(activity) <= 3) {
					UpdateDeviceActivity.setDfuRetryCount(activity,UpdateDeviceActivity.getDfuRetryCount(activity)+1);
					// Posted with no delay here, while the log path waits 2000 ms before retrying.
					UpdateDeviceActivity.getHandler(activity).post(activity.timeoutTask);
				} else {
					ToastUtils.show(UpdateDeviceActivity.getApp(activity), R.string.unknown_error_reset, Toast.LENGTH_SHORT);
					UpdateDeviceActivity.getApp(activity).dfuFinished = true;
					BluetoothAdapter.getDefaultAdapter().disable();
					// DfuRetryRestartRunnable re-enables the adapter and finishes the activity
					// after 1000 ms, which gives the disable call time to act first.
					UpdateDeviceActivity.getHandler(activity).postDelayed(new DfuRetryRestartRunnable(this), 1000);
				}
				break;

			default:
				break;
			}
		} else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG".equals(action)) {
			String message = intent.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_LOG_INFO");
			// Only log messages with this text count toward the retry limit. All other log lines
			// are ignored.
			if (message.contains("Remote DFU error:")) {
				if (UpdateDeviceActivity.getDfuRetryCount(activity) <= 3) {
					UpdateDeviceActivity.setDfuRetryCount(activity,UpdateDeviceActivity.getDfuRetryCount(activity)+1);
					UpdateDeviceActivity.getHandler(activity).postDelayed(activity.timeoutTask, 2000);
				} else {
					ToastUtils.show(UpdateDeviceActivity.getApp(activity), R.string.unknown_error_reset, Toast.LENGTH_SHORT);
					UpdateDeviceActivity.getApp(activity).dfuFinished = true;
					BluetoothAdapter.getDefaultAdapter().disable();
					UpdateDeviceActivity.getHandler(activity).postDelayed(new DfuLogRestartRunnable(this), 1000);
				}
			}
		}
	}
}
