/*
 * Logs the outcome of an HTTP request made for StartEntry: the response body on success and the
 * exception text on failure. Nothing else changes.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.StartEntry;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class StartEntryHttpCallback extends RequestCallBack<String> {
    final StartEntry entry;

    public StartEntryHttpCallback(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.i(error.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.i(responseInfo.result);
    }
}
