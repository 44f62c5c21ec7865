/*
 * Handles a string request tagged 63. A failure logs the message and posts -1 with empty text. A
 * body containing "ret":"0" shows the report_sent string as a short toast and posts the body with
 * 1. Any other body posts 0 with empty text, so the server's reply reaches subscribers only on
 * success.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import de.greenrobot.event.EventBus;

import android.content.Context;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RegisterToastCallback
extends RequestCallBack<String> {
    private final Context context;

    RegisterToastCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(HttpException httpException, String message) {
        Logger.log("devtag0901", "连接服务器失败" + message);
        EventBus.getDefault().post(new ListItem("", -1, 63));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.log("devtag0901", "连接服务器成功" + responseInfo.result);
        String result = responseInfo.result;
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            ToastUtils.show(this.context, this.context.getString(R.string.report_sent), Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new ListItem(result, 1, 63));
            return;
        }
        EventBus.getDefault().post(new ListItem("", 0, 63));
    }
}
