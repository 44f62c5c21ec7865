/*
 * Reports a prize-exchange reply to a Handler via HttpApiImpl.postResult, turning known ret codes
 * into distinct what values. It sends 1 for "0", the positive 18001 to 18005 for "-18001" to
 * "-18005", and -1 for any other code or a failed request. For every reply, the whole reply text
 * is the message obj.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SubmitOrderCallback extends RequestCallBack<String> {
    private final Handler handler;
    final HttpApiImpl owner;

    SubmitOrderCallback(HttpApiImpl owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.info("ZalriroHttpIml----submitOrder", "连接服务器失败" + msg);
        this.owner.postResult(this.handler, msg, -1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Logger.log("======================", "提交结果result=" + result);
        // The substring checks run in this order. For example, a reply with "ret":"-18003" fails
        // the first two tests and posts what 18003.
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            this.owner.postResult(this.handler, result, 1);
        } else if (responseInfo.result.contains("\"ret\":\"-18001\"")) {
            this.owner.postResult(this.handler, result, 18001);
        } else if (responseInfo.result.contains("\"ret\":\"-18002\"")) {
            this.owner.postResult(this.handler, result, 18002);
        } else if (responseInfo.result.contains("\"ret\":\"-18003\"")) {
            this.owner.postResult(this.handler, result, 18003);
        } else if (responseInfo.result.contains("\"ret\":\"-18004\"")) {
            this.owner.postResult(this.handler, result, 18004);
        } else if (responseInfo.result.contains("\"ret\":\"-18005\"")) {
            this.owner.postResult(this.handler, result, 18005);
        } else {
            // Here an unknown code shares -1 with a network failure, whereas the other Handler
            // callbacks post 0 for a rejection.
            this.owner.postResult(this.handler, result, -1);
        }
    }
}
