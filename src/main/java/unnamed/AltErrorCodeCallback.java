/*
 * Turns a string request's outcome into an EventBus post of a ListItem tagged 32. A body
 * containing "ret":"0" is posted with 1 and any other body with 0. A network failure posts its
 * message, also with 0, so subscribers cannot tell a failure from a non-zero ret by that flag.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AltErrorCodeCallback
extends RequestCallBack<String> {
    @Override
    public void onFailure(HttpException httpException, String message) {
        EventBus.getDefault().post(new ListItem(message, 0, 32));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new ListItem(responseInfo.result, 1, 32));
            return;
        }
        EventBus.getDefault().post(new ListItem(responseInfo.result, 0, 32));
    }
}
