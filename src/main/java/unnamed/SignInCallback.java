/*
 * Reports a sign-in reply to a Handler via HttpApiImpl.postResult. It parses ret and errDesc from
 * the JSON, then posts errDesc with what 1 for ret "0" and with 0 for ret "-1". A failed request
 * or an unparseable reply posts -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback extends RequestCallBack<String> {
    private final Handler handler;
    final HttpApiImpl owner;

    SignInCallback(HttpApiImpl owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.info("ZalriroHttpIml-------Sign", "连接服务器失败" + msg);
        this.owner.postResult(this.handler, msg, -1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            String ret = json.getString("ret");
            String errDesc = json.getString("errDesc");
            // Any ret other than "0" or "-1" posts no message, so the Handler never hears about
            // that reply.
            if ("0".equals(ret)) {
                this.owner.postResult(this.handler, errDesc, 1);
            } else if ("-1".equals(ret)) {
                this.owner.postResult(this.handler, errDesc, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Here obj is the JSON exception's message, not the reply.
            this.owner.postResult(this.handler, e.getMessage(), -1);
        }
    }
}
