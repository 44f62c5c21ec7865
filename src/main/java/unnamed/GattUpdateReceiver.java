package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BleController's receiver of the BLE service's data: each notification long enough to be a swing
 * record (16 bytes or more) goes to the controller's parser, and its data listener, if any, hears
 * every broadcast.
 */
class GattUpdateReceiver extends BroadcastReceiver {

	final BleController controller;

	GattUpdateReceiver(BleController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			byte[] value = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
			if (value != null && value.length >= 16 && controller.typeId != null) {
				BleController.handleNotifyData(controller, value);
			}
		}
		if (controller.dataListener != null) {
			controller.dataListener.onBroadcastHandled(context, intent, controller.deviceAddress,
					intent.getStringExtra("com.rfstar.kevin.service.characteristic"));
		}
	}
}
