/*
 * Toggles the remembered-device setting of a SettingsListAdapter. Switching off unbinds the
 * hardware and clears the stored device address; switching on binds the current connection's
 * address if there is one. The outcome is written to REMENBER_DEVICE and the list is redrawn.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.app.MyApplication;

class RememberDeviceClickListener implements View.OnClickListener {
    final SettingsListAdapter adapter;

    RememberDeviceClickListener(SettingsListAdapter adapter) {
	this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
	if (adapter.rememberDevice) {
	    adapter.rememberDevice = false;
	    DeviceBinder.unbindHardware();
	    PreferenceUtils.put(adapter.context, "BINDDEVICEMAC", "");
	} else {
	    if (MyApplication.getInstance().connection == null) {
		Toast.makeText(adapter.context,
			R.string.activity_info_device_opendefault,
			Toast.LENGTH_SHORT).show();
		adapter.rememberDevice = false;
	    } else {
		DeviceBinder
			.bindHardware(adapter.context,
				MyApplication.getInstance().connection.address);
		// After binding, the flag is read from REMENBER_DEVICE rather than set to true. If it
		// reads false, a hint toast is shown and no address is stored.
		adapter.rememberDevice = PreferenceUtils.getBoolean(adapter.context,
			"REMENBER_DEVICE");
		if (adapter.rememberDevice) {
		    PreferenceUtils.put(adapter.context, "BINDDEVICEMAC",
			    MyApplication.getInstance().connection.address);
		} else {
		    Toast.makeText(adapter.context,
			    R.string.activity_info_device_nethint,
			    Toast.LENGTH_SHORT).show();
		}
	    }
	}

	PreferenceUtils.put(adapter.context, "REMENBER_DEVICE", adapter.rememberDevice);
	adapter.notifyDataSetChanged();
    }
}
