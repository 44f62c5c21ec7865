/*
 * Reports a save-user-info reply to a Handler via HttpApiImpl.postResult. When the reply contains
 * "ret":"0", it parses errDesc as a nested JSON object and posts its firstSave value with what 1.
 * If that parsing fails, or ret is anything else, the whole reply is posted with what 0. A failed
 * request posts -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SaveUserInfoCallback extends RequestCallBack<String> {
    private final Handler handler;
    final HttpApiImpl owner;

    SaveUserInfoCallback(HttpApiImpl owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.info("ZalriroHttpIml----getOrderDetail", "连接服务器失败" + msg);
        this.owner.postResult(this.handler, msg, -1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Logger.info("ZalriroHttpIml----saveUserInfo", "result=" + result);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            try {
                // errDesc is itself a JSON string inside the reply, so the reply is parsed at two
                // levels.
                String errDesc = new JSONObject(responseInfo.result).getString("errDesc");
                this.owner.postResult(this.handler, new JSONObject(errDesc).getString("firstSave"), 1);
            } catch (JSONException e) {
                e.printStackTrace();
                this.owner.postResult(this.handler, result, 0);
            }
        } else {
            this.owner.postResult(this.handler, result, 0);
        }
    }
}
