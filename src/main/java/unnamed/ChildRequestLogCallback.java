/*
 * xUtils request callback that only logs: the exception text on failure and the response body on
 * success. The activity field is never read, so neither outcome changes the UI.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class ChildRequestLogCallback extends RequestCallBack<String> {
    final RealmTimeActivityFromChild1 activity;

    public ChildRequestLogCallback(RealmTimeActivityFromChild1 child) {
        this.activity = child;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.i(error.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        LogUtils.i(response.result);
    }
}
