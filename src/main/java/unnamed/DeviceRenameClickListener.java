/*
 * Opens the rename screen only for the device that is currently connected. The connection's
 * address, formatted by formatMac, must equal the activity's MAC ignoring case. The device name
 * currently shown on screen is passed to ModifyDeviceNameActivity as the "fittingname" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.DeviceInfoActivity;
import com.zalriro.flypowersmart.activity.ModifyDeviceNameActivity;
import com.zalriro.flypowersmart.app.MyApplication;

public class DeviceRenameClickListener implements android.view.View.OnClickListener {

	final DeviceInfoActivity activity;
	public DeviceRenameClickListener(DeviceInfoActivity deviceInfoActivity) {
		activity = deviceInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// If there is no connection, or the connection belongs to a different device, the click
		// does nothing.
		if (MyApplication.getInstance().connection != null) {
			if(activity.formatMac(MyApplication.getInstance().connection.deviceAddress).equalsIgnoreCase(DeviceInfoActivity.getMac(activity))){
			  Intent intent = new Intent(activity,ModifyDeviceNameActivity.class);
			  intent.putExtra("fittingname", DeviceInfoActivity.getDeviceNameText(activity).getText().toString());
	          activity.startActivity(intent);
	  		}
		}
	}

}
