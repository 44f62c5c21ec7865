/*
 * HTTP callback for the device rename request. It closes ModifyDeviceNameActivity only when the
 * body contains the exact text "ret":"0", and does nothing on failure.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ModifyDeviceNameActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class RenameResponseCallback extends RequestCallBack<String> {
    final ModifyDeviceNameActivity activity;

    public RenameResponseCallback(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // This is a substring test, not a JSON parse, so a body written as "ret": "0" with a space
        // would not match.
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            this.activity.finish();
        }
    }
}
