/*
 * Handles the reply to an add-address POST and reports it to a Handler through
 * HttpApiImpl.postResult. On ret "0" it sends what 1 with the new AddressID. On any other ret it
 * sends 0 with the raw reply. A failed request, or a reply that is not valid JSON, sends -1 with
 * the failure text or the raw reply.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AddAddressCallback extends RequestCallBack<String> {
    private final Handler handler;
    final HttpApiImpl owner;

    AddAddressCallback(HttpApiImpl owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.info("ZalriroHttpIml----addAddress", "连接服务器失败" + msg);
        this.owner.postResult(this.handler, msg, -1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            String ret = json.getString("ret");
            // errDesc is read before ret is checked, so a reply missing either key throws and ends
            // in the catch, posting -1.
            String errDesc = json.getString("errDesc");
            if ("0".equals(ret)) {
                // errDesc holds the new address as JSON only on success
                String newId = new JSONObject(errDesc).getString("AddressID");
                this.owner.postResult(this.handler, newId, 1);
            } else {
                // On a rejection the whole reply is posted, not only errDesc.
                this.owner.postResult(this.handler, result, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.postResult(this.handler, result, -1);
        }
    }
}
