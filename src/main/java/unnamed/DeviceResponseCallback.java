/*
 * Receives the server reply to a device command sent by the controller; neither a failure nor a
 * success changes any state or notifies the user.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 设备命令回调Callback
 *
 */
public class DeviceResponseCallback extends RequestCallBack<String>{
	
	final DeviceCotroller20160729 controller;
	
	public DeviceResponseCallback(DeviceCotroller20160729 controller){
		this.controller = controller;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		responseInfo.result.contains("\"ret\":\"0\"");
	}

}
