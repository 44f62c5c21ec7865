/*
 * Only logs a string request's outcome under the tag "devtag", either the failure message or the
 * response body. It posts no event and hands no result to anyone.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LogOnlyCallback
extends RequestCallBack<String> {
    @Override
    public void onFailure(HttpException httpException, String message) {
        Logger.log("devtag", "连接服务器失败" + message);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.log("devtag", "连接服务器成功" + responseInfo.result);
    }
}
