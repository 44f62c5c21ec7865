/*
 * Handles the reply to a MAC binding request. A reply containing "ret":"0" stores the formatted
 * MAC in preferences under BINDDEVICEMAC. Any other reply, or a failure, leaves stored data
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 绑定MAC地址回调
 */
public class BindMacCallback extends RequestCallBack<String> {
	
	final DeviceCotroller20160729 controller;
	private final Context context;
	private final String mac;
	
	public BindMacCallback(DeviceCotroller20160729 controller
	, Context context, String mac){
		this.controller = controller;
		this.context = context;
		this.mac = mac;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The check is a plain substring match on the raw body, so the body must contain exactly
		// "ret":"0" with no spaces.
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			PreferenceUtils.save(context, "BINDDEVICEMAC",DeviceCotroller20160729.formatMac(controller,mac));
		}
	}
}
