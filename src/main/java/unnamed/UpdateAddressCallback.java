/*
 * Reports an update-address reply to a Handler via HttpApiImpl.postResult. It sends -1 with the
 * failure text, 1 with the whole reply when that reply contains "ret":"0", and otherwise 0 with
 * the whole reply.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UpdateAddressCallback extends RequestCallBack<String> {
    private final Handler handler;
    final HttpApiImpl owner;

    UpdateAddressCallback(HttpApiImpl owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.info("ZalriroHttpIml----updateAddress", "连接服务器失败" + msg);
        this.owner.postResult(this.handler, msg, -1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // This is a raw substring test, so "ret":"0" must appear exactly, with no spaces.
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            this.owner.postResult(this.handler, result, 1);
            return;
        }
        this.owner.postResult(this.handler, result, 0);
    }
}
