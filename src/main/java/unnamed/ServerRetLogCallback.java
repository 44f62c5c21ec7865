/*
 * Posts a string request's outcome over EventBus as a ListItem tagged 62. A failure is logged and
 * posts empty text with -1. A body containing "ret":"0" is logged and posted whole with 1, while
 * any other body posts empty text with 0 without being logged.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ServerRetLogCallback
extends RequestCallBack<String> {
    @Override
    public void onFailure(HttpException httpException, String message) {
        Logger.log("MyHttpUtils", "连接服务器失败" + message);
        EventBus.getDefault().post(new ListItem("", -1, 62));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            Logger.log("MyHttpUtils", "连接服务器成功" + result);
            EventBus.getDefault().post(new ListItem(result, 1, 62));
            return;
        }
        EventBus.getDefault().post(new ListItem("", 0, 62));
    }
}
