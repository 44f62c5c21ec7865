/*
 * Both answers of a DFU action dialog are handled the same way. Each sends abortIntent to the DFU
 * service and unregisters the activity's DFU receiver. Each then marks the update finished on the
 * application object, clears the upgrading flag, dismisses the popup and closes the activity with
 * result code 100. The two methods differ only in the order of the popup, flag and finished steps.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class DfuCallbackImpl implements DfuActionListener {
	final UpdateDeviceActivity activity;
	public DfuCallbackImpl(UpdateDeviceActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
			LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
			final Intent abortIntent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
			abortIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
			manager.sendBroadcast(abortIntent);
			// Unregistering after the broadcast stops this activity from handling any further
			// progress or error broadcasts for the aborted update.
			manager.unregisterReceiver(UpdateDeviceActivity.getDfuReceiver(activity));
			UpdateDeviceActivity.getApp(activity).dfuFinished = true;
			UpdateDeviceActivity.setUpgrading(activity,false);
			UpdateDeviceActivity.getPopupWindow(activity).dismiss();
			// The calling screen receives result 100 whichever choice is made.
			activity.setResult(100);
			activity.finish();
	}
	@Override
	public void onCancel() {
			LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
			final Intent abortIntent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
			abortIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
			manager.sendBroadcast(abortIntent);
			manager.unregisterReceiver(UpdateDeviceActivity.getDfuReceiver(activity));
			UpdateDeviceActivity.getPopupWindow(activity).dismiss();
			UpdateDeviceActivity.setUpgrading(activity,false);
			UpdateDeviceActivity.getApp(activity).dfuFinished = true;
			activity.setResult(100);
			activity.finish();
	}
}
