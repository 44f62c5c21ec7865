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
		UserConfigBean result2 = new Gson().fromJson(result,
				UserConfigBean.class);
		MainActivity.getApp(activity).userConfig = result2;

		PreferenceUtils.put(this.activity.getApplicationContext(), "BINDDEVICEMAC",
				DeviceBinder.stripColons(result2.errDesc.BindMac.Mac));

		this.activity.targetCode = result2.errDesc.BindMac.Mac;

	}

}
