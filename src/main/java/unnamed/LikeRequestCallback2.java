/*
 * Response handler for the like request sent by RankListAdapter.likeItem. Both outcomes are only
 * logged under "devtag", and the like count the adapter already updated is left as it is.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LikeRequestCallback2
        extends RequestCallBack<String> {
    final RankListAdapter adapter;

    LikeRequestCallback2(RankListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onFailure(HttpException error, String msg) {
        Logger.log("devtag", "onFailure" + msg);
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.log("devtag", "onSuccess" + responseInfo.result);
    }

}
