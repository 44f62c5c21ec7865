/*
 * Receives the unbind reply and ignores both outcomes, so nothing changes after an unbind,
 * including HardwareBinder.bindingState.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UnbindDeviceCallback extends RequestCallBack<String> {
    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    }
}
