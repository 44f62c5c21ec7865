/*
 * Receives the result of the like request sent by RankAdapter2.addLike and only passes the outcome
 * to Logger.log under "devtag". Neither path changes the adapter or the like count already on
 * screen.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LikeRequestCallback extends RequestCallBack<String> {
	final RankAdapter2 adapter;

	LikeRequestCallback(RankAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException error, String message) {
		Logger.log("devtag", "onFailure"+message);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.log("devtag", "onSuccess"+responseInfo.result);
	}
}
