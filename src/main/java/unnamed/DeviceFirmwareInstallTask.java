/*
 * Releases the app's shared device connection before a firmware install. When a connection exists,
 * it saves the connection's device address on the activity, disconnects, and clears the shared
 * field. When there is no connection, it only shows an install-failed toast.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DeviceFirmwareInstallTask implements Runnable {

	final DeviceUpdateActivity activity;
	public DeviceFirmwareInstallTask(DeviceUpdateActivity deviceUpdateActivity) {
		activity = deviceUpdateActivity;
	}

	@Override
	public void run() {
		if(DeviceUpdateActivity.getApp(activity).connection!=null){
		String deviceAddress = DeviceUpdateActivity.getApp(activity).connection.deviceAddress;
		// The address is copied before the connection is set to null, because afterwards it can no
		// longer be read from the app.
		DeviceUpdateActivity.setDeviceAddress(activity, deviceAddress);
		DeviceUpdateActivity.getApp(activity).connection.disconnect();
		DeviceUpdateActivity.getApp(activity).connection = null;
		}else{
			ToastUtils.show(DeviceUpdateActivity.getContext(activity), R.string.firmware_install_failed, Toast.LENGTH_SHORT);
		}
	}

}
