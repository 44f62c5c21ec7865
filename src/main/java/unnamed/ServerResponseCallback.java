/*
 * Posts a string request's outcome over EventBus as a ListItem tagged 54, logging under
 * "MyHttpUtils". A failure posts empty text with -1. Every successful reply is logged with the
 * same prefix and then posted whole, with 1 when it contains "ret":"0" and 0 otherwise.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ServerResponseCallback
extends RequestCallBack<String> {
    @Override
    public void onFailure(HttpException httpException, String message) {
        EventBus.getDefault().post(new ListItem("", -1, 54));
        Logger.log("MyHttpUtils", "连接服务器失败" + message);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            Logger.log("MyHttpUtils", "连接服务器成功" + result);
            EventBus.getDefault().post(new ListItem(result, 1, 54));
            return;
        }
        Logger.log("MyHttpUtils", "连接服务器成功" + result);
        EventBus.getDefault().post(new ListItem(result, 0, 54));
    }
}
