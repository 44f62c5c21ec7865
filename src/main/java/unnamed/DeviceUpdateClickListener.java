/*
 * Decides, from the battery label and battery level shown by DeviceInfoActivity, whether a click
 * may open the firmware update screen with request code 0.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.DeviceInfoActivity;
import com.zalriro.flypowersmart.activity.DeviceUpdateActivity;

public class DeviceUpdateClickListener implements android.view.View.OnClickListener {

	final DeviceInfoActivity activity;
	public DeviceUpdateClickListener(DeviceInfoActivity deviceInfoActivity) {
		activity = deviceInfoActivity;
	}

	@Override
	public void onClick(View v) {
		String currentPower = DeviceInfoActivity.getBatteryText(activity).getText().toString().trim();
		String charging = activity.getResources().getString(R.string.battery_charging);
		String latestversion = activity.getResources().getString(R.string.firmware_is_latest);
		// When the battery label equals the charging string, the click shows the not-connected tip
		// and stops there.
		if (currentPower.equalsIgnoreCase(charging)) {
			ToastUtils.show(activity, R.string.device_not_connected_tip,
					Toast.LENGTH_SHORT);
			return;
		}
		// The update screen opens when the level is above 20 or negative. A level from 0 to 20
		// falls to the else branch; for example, 15 does not open it.
		if (DeviceInfoActivity.getBatteryLevel(activity) > 20 || DeviceInfoActivity.getBatteryLevel(activity) <0) {
			Intent intent = new Intent();
			intent.setClass(activity, DeviceUpdateActivity.class);
			activity.startActivityForResult(intent, 0);
		}else{
			// In that low-battery branch, a toast appears only if the battery label equals the
			// firmware-is-latest string; otherwise nothing happens.
			if(currentPower.equalsIgnoreCase(latestversion)){
			ToastUtils.show(activity, R.string.firmware_is_latest, Toast.LENGTH_SHORT);}
		}
	}

}
