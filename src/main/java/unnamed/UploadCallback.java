/*
 * Callback for a string HTTP request from the realtime screen; both outcomes are only logged, the
 * exception text on failure and the response body on success, and activity state is not touched.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.Realtime_child1Activity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UploadCallback extends RequestCallBack<String> {
	final Realtime_child1Activity activity;
	
	public UploadCallback(Realtime_child1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException e, String msg) {
		LogUtils.i(e.toString());
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
	}
}
