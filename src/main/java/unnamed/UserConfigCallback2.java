/*
 * Stores the server's user configuration on the application and takes the bound device MAC from
 * it. The preference copy has its colons stripped, while the activity keeps the raw value.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.beans.UserConfigBean;
import com.google.gson.Gson;

public class UserConfigCallback2
		extends ResultHandler {
	final MainActivity activity;

	public UserConfigCallback2(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onSuccess(String result) {
		UserConfigBean userConfig = new Gson().fromJson(result,
				UserConfigBean.class);
		MainActivity.getApp(activity).userConfig = userConfig;

		// BleScanResultTask compares formatted scan addresses against this key during auto
		// scanning.
		PreferenceUtils.put(this.activity.getApplicationContext(), "BINDDEVICEMAC",
				DeviceBinder.stripColons(userConfig.errDesc.BindMac.Mac));

		this.activity.boundMac = userConfig.errDesc.BindMac.Mac;

	}

}
