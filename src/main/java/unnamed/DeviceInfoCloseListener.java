/*
 * Click listener that finishes the DeviceInfoActivity it was created with, which closes the device
 * info screen.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.DeviceInfoActivity;

public class DeviceInfoCloseListener implements View.OnClickListener {
	final DeviceInfoActivity activity;

	public DeviceInfoCloseListener(DeviceInfoActivity deviceInfoActivity) {
		activity = deviceInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
