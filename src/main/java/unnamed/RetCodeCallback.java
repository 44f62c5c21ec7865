/*
 * Posts a string request's outcome over EventBus as a ListItem tagged 53. A failure posts empty
 * text with -1, so it stays distinct from a server refusal. A body containing "ret":"0" is posted
 * with 1 and any other body with 0.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RetCodeCallback
extends RequestCallBack<String> {
    @Override
    public void onFailure(HttpException httpException, String message) {
        EventBus.getDefault().post(new ListItem("", -1, 53));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            EventBus.getDefault().post(new ListItem(result, 1, 53));
            return;
        }
        EventBus.getDefault().post(new ListItem(result, 0, 53));
    }
}
