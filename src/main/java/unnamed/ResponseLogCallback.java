/*
 * HTTP callback for a request made by MainActivity. On success it writes the raw response body to
 * the info log through LogUtils; on failure it does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class ResponseLogCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public ResponseLogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.i(responseInfo.result);
        responseInfo.result.contains("\"ret\":\"0\"");
    }
}
