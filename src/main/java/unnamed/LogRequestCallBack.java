/*
 * Response handler for a string HTTP request that only logs the outcome: on failure the message,
 * on success the response body, each with a prefix naming the callback.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LogRequestCallBack extends RequestCallBack<String> {
	final LikeRankAdapter owner;

	LogRequestCallBack(LikeRankAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.log("harlow", "onFailure" + msg);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.log("harlow", "onSuccess" + responseInfo.result);
	}
}
