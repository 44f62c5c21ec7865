/*
 * Callback for a log upload request: the body of a successful reply is written to the log, and a
 * failure is ignored with no retry or message.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 发送日志回调
 */
public class ResponseLogCallback2 extends RequestCallBack<String> {
	
	final DeviceCotroller20160729 controller;
	
	public ResponseLogCallback2(DeviceCotroller20160729 controller){
		this.controller = controller;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		responseInfo.result.contains("\"ret\":\"0\"");
	}

}
