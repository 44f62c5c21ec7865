/*
 * Handles a reply for AccountController. A failure toasts the library's message. A success logs
 * the body, parses it into an InfoBean with the supplied Gson, toasts its errDesc and then calls
 * callStartBackgroundLoad, whatever the ret value is.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.activity.newactivity.AccountController;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class AltAccountInfoCallback
extends RequestCallBack<String> {
    final AccountController controller;
    private final Gson gson;

    public AltAccountInfoCallback(AccountController accountController, Gson gson) {
        this.controller = accountController;
        this.gson = gson;
    }

    @Override
    public void onFailure(HttpException httpException, String message) {
        Toast.makeText(this.controller.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.log("devtag0608", "onSuccess=" + responseInfo.result);
        InfoBean infoBean = this.gson.fromJson(responseInfo.result, InfoBean.class);
        // This is a plain substring match on the JSON text: {"ret":"0"} matches, but {"ret":0} or
        // {"ret": "0"} do not. Both branches show the same toast.
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            Toast.makeText(this.controller.getApplicationContext(), infoBean.errDesc, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.controller.getApplicationContext(), infoBean.errDesc, Toast.LENGTH_SHORT).show();
        }
        AccountController.callStartBackgroundLoad(this.controller);
    }
}
