/*
 * Message handler of the device update screen, which branches on msg.what. Code 1111 carries a
 * percent string and can open the confirm dialog. Code 1000 aborts DFU, unregisters the DFU
 * receiver, marks the update finished and closes the screen. Any other code carries a device reply
 * packet, which either sets the firmware version or is passed to the update protocol.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.UpdateDeviceActivity;

public class UpdateDeviceHandler extends Handler {
	final UpdateDeviceActivity activity;

	public UpdateDeviceHandler(UpdateDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1111) {
			// All three must hold: the activity is not ready, the percent label still shows the
			// same text as msg.obj (for example "42" and "42"), and no acknowledgement is pending.
			// msg.obj must be a String for this code.
			if ((!UpdateDeviceActivity.isReady(activity))
					&& UpdateDeviceActivity.getPercentText(activity).getText().toString().equalsIgnoreCase((String)msg.obj)
					&& !UpdateDeviceActivity.isAwaitingAck(activity)) {
				// The values 99 and 100 never open the dialog. Setting the awaiting flag afterward
				// makes the isAwaitingAck check block further 1111 messages from opening a second
				// dialog.
				if(!((String)msg.obj).equalsIgnoreCase("100") && !((String)msg.obj).equalsIgnoreCase("99")) {
					UpdateDeviceActivity.openConfirmDialog(activity);
					UpdateDeviceActivity.setAwaitingAck(activity,true);
				}
			}
		} else if (msg.what == 1000) {
			LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
			final Intent abortIntent = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
			abortIntent.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
			manager.sendBroadcast(abortIntent);
			manager.unregisterReceiver(UpdateDeviceActivity.getDfuReceiver(activity));
			UpdateDeviceActivity.getApp(activity).dfuFinished = true;
			UpdateDeviceActivity.getPopupWindow(activity).dismiss();
			activity.finish();

		} else {
			// For all other codes, obj must be a byte array. A null array is ignored.
			byte[] returnContent = (byte[]) msg.obj;
			if (returnContent != null) {
				// The packet must be at least 3 bytes long, start with 0x5f, 0x60, 0x30, and pass
				// checkPacket to count as a version reply.
				if (returnContent[0] == (byte) 0x5f && returnContent[1] == (byte) 0x60
						&& returnContent[2] == (byte) 0x30 && ProtocolUtils.checkPacket(returnContent)) {
					String version = activity.bytesToString(returnContent);
					// The version is characters 4 to 9 of the packet's string form, so that string
					// must have at least 10 characters. The version is saved under "deviceversion"
					// and shown after the version label.
					UpdateDeviceActivity.setVersion(activity,version.substring(4, 10));
					PreferenceUtils.putString(UpdateDeviceActivity.getApp(activity), "deviceversion", UpdateDeviceActivity.getVersion(activity));
					UpdateDeviceActivity.getStatusText(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.version_label) + UpdateDeviceActivity.getVersion(activity));
				} else if (UpdateDeviceActivity.isUpdateStarted(activity) && UpdateDeviceActivity.getFirmwareData(activity) != null) {
					UpdateDeviceActivity.dispatchDeviceReply(activity,returnContent, UpdateDeviceActivity.getFirmwareData(activity), activity.fileName);
				}
			}
		}
	}
}
